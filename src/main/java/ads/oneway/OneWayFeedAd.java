/*
 * Wraps the OneWay feed SDK for FeedAdBase. The OWFeedAd is created in the constructor, and load
 * asks it to load with this object as the listener. When the SDK delivers the ad view, the view
 * replaces the container's children and success is reported. Errors, exposures and clicks are
 * forwarded to the base.
 */
package ads.oneway;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import adsdk.mediation.core.base.FeedAdBase;
import com.advert.sdk.splash.FeedRequest;
import com.advert.sdk.splash.FeedSize;
import com.advert.sdk.splash.AdError;

import mobi.oneway.export.Ad.OWFeedAd;
import mobi.oneway.export.AdListener.feed.OWFeedAdEventListener;
import mobi.oneway.export.AdListener.feed.OWFeedAdListener;

public class OneWayFeedAd extends FeedAdBase implements OWFeedAdEventListener, OWFeedAdListener {
    public OWFeedAd feedAd;

    public OneWayFeedAd(Activity activity, String slotId, FeedRequest request, ViewGroup container) {
        super(activity, slotId, request, container);

        // Created once per adapter, so every load reuses the same SDK ad.
        feedAd = new OWFeedAd(getActivity(), slotId);
    }

    @Override
    public void onBind(FeedSize feedSize) {
        super.onBind(feedSize);
    }

    @Override
    public void load() {
        loadFeed();
    }

    public final void loadFeed(){
        // Exceptions from the SDK load are caught and dropped, so such a load reports neither
        // success nor failure.
        try{
            feedAd.load(this);
        }catch (Exception e){

        }
    }

    @Override
    public void onAdLoad(View adView) {
        if (container != null) {
            // Clearing keeps only the newest view. With no container the view is not shown, but
            // success is still reported.
            container.removeAllViews();
            container.addView(adView);
        }
        notifySuccess();
    }

    @Override
    public void onError(int code, String message) {
        fail(new AdError(code, message));
    }

    @Override
    public void onExposured() {
        notifyExposure();
    }

    @Override
    public void onClicked() {
        notifyClick();
    }
}

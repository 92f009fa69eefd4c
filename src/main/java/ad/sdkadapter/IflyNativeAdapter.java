/*
 * Turns a native ad from the native ad SDK into a feed item. load() works out a width and requests
 * an ad, onAdLoaded keeps the data and reports success, and attachFeed() renders the ad into the
 * container. Rendering inflates a poster layout, binds the image URL asynchronously, replaces the
 * container's children and reports exposure at once. The close button hides the views, empties the
 * container and closes the feed through the base class. Prices are the loaded ad's price times 100
 * or the configured price, and the shared price multiplies that by the sharing rate.
 */
package ad.sdkadapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.advert.sdk.splash.AdError;
import com.shu.priory.IFLYNativeAd;
import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.listener.IFLYBaseAdListener;
import com.qml.water.hrun.R;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdContainer;

import com.advert.sdk.splash.FeedRequest;
import com.advert.sdk.splash.FeedSize;
import adsdk.mediation.core.base.FeedAdBase;
import adsdk.mediation.core.util.device.OaidHelper;

import org.json.JSONObject;

import org.xutils.x;

/**
 * Feed adapter that renders a native ad as a poster image with a close button, inside
 * container.
 */
public class IflyNativeAdapter extends FeedAdBase implements IFLYBaseAdListener<NativeDataRef> {

    public IFLYNativeAd nativeAd;
    /**
     * Null until onAdLoaded. renderAd and the poster click use it without a check, so attachFeed
     * has to follow a successful load.
     */
    public NativeDataRef nativeData;
    public SjmNativeAdContainer adContainer;
    public ImageView posterView;
    public ImageView closeView;

    /**
     * The SDK client is configured before any load, with the device OAID and a bid floor of 0.01.
     */
    public IflyNativeAdapter(Activity activity, String codeId, FeedRequest feedRequest, ViewGroup container) {
        super(activity, codeId, feedRequest, container);
        if (nativeAd == null) {
            nativeAd = new IFLYNativeAd(getActivity(), codeId, this);
        }
        nativeAd.setParameter("oaid", OaidHelper.getOAID(getActivity()));
        nativeAd.setParameter("debug_mode", true);
        nativeAd.setParameter("bid_floor", 0.01);
    }

    @Override
    public int getSharedPrice() {
        try {
            if (nativeData != null) {
                // An SDK price of 1.8 gives 180, and with sharing 0.8 the shared value is 144. The
                // scaled price also overwrites defaultPrice, which getBidPrice returns.
                defaultPrice = (int) (nativeData.getPrice() * 100.0);
            }
        } catch (Throwable ignore) {
        }
        return (int) (defaultPrice * sharing);
    }

    @Override
    public int getBidPrice() {
        try {
            if (nativeData != null) {
                defaultPrice = (int) (nativeData.getPrice() * 100.0);
            }
        } catch (Throwable e) {
        }
        return defaultPrice;
    }
    @Override
    public void notifyWin() {
        if (nativeData != null) {
            nativeData.onBiddingSuccess();
        }
    }
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // The flag is stored in this class as well as passed to the base class.
        this.visible = visible;
    }


    @Override
    public void attachFeed() {
        super.attachFeed();
        // The ad renders only after the base feed step has run.
        renderAd(container);
    }

    @Override
    public void onBind(FeedSize size) {
        super.onBind(size);
    }

    /**
     * Width in dp chosen by loadNativeAd. Once set, it is kept across loads unless feedSize
     * supplies a new positive width.
     */
    public int adWidth = 0;

    public final void loadNativeAd() {
        if (feedSize != null) {
            if (feedSize.getWidth() > 0) adWidth = feedSize.getWidth();

            // the height is read but not used
            if (feedSize.getHeight() > 0) feedSize.getHeight();
        }
        if (adWidth == 0) {//宽度没有透传
            // Falls back to the screen width in dp when feedSize gave no positive width.
            adWidth = getScreenWidthDp(getActivity());
        }
        nativeAd.loadAd();
    }

    public final void renderAd(ViewGroup group) {
        // A fresh view tree is inflated on each render, and the fields below point at the newest
        // one.
        View expressView = LayoutInflater.from(getActivity()).inflate(R.layout.sjm_express_view, null);
        adContainer = expressView.findViewById(R.id.sjm_nativeAdContainer);
        posterView = expressView.findViewById(R.id.sjm_img_poster);
        closeView = expressView.findViewById(R.id.sjm_close_iv);
        adContainer.setVisibility(View.VISIBLE);
        posterView.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.VISIBLE);
        posterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler only informs the SDK. The mediation click is reported in onAdClick.
                nativeData.onClick(view);
                nativeData.showIntroduce();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAd(IflyNativeAdapter.this);
            }
        });
        // Binding is asynchronous, so exposure below may be reported before the image appears.
        x.image().bind(posterView, nativeData.getImgUrl());
        // Clearing the group first leaves this ad view as its only child.
        group.removeAllViews();
        group.addView(expressView);
        nativeData.onExposure(posterView);
        notifyExposure();
    }

    public static void closeAd(IflyNativeAdapter adapter) {
        adapter.hideAd();
    }

    /**
     * The views are hidden and the container emptied before closeFeed reports the close.
     */
    public final void hideAd() {
        adContainer.setVisibility(View.GONE);
        posterView.setVisibility(View.GONE);
        closeView.setVisibility(View.GONE);
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        closeFeed();
    }

    public static int getScreenWidthDp(Context context) {
        // Dividing pixels by density gives dp, and adding 0.5 before truncating rounds to the
        // nearest value. For example, 1080 px at density 2.75 is 392.7 dp, which becomes 393.
        float widthDp = context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density;
        return (int) (widthDp + 0.5f);  // 四舍五入
    }

    @Override
    public void load() {
        // Delegates entirely to loadNativeAd. The base load step is not called and the container
        // is not cleared first.
        loadNativeAd();
    }

    @Override
    public void notifyBidFailure(int rank, int winPrice, String winner) {
        if (nativeData != null) {
            // rank 0 reports code 105, "no data". Otherwise it reports code 101 with winPrice as
            // text.
            if (rank == 0) {
                nativeData.onBiddingFailure(105, "no data");
            } else {
                nativeData.onBiddingFailure(101, "" + winPrice);
            }
        }
    }

    @Override
    public void parseConfig(JSONObject json) {
        // Base parsing runs first, then sharing and price are read from the same JSON.
        super.parseConfig(json);
        try {
            // A missing key gives 0.8. An unparsable value keeps the previous sharing.
            sharing = Float.parseFloat(json.optString("sharing", "0.8"));
        } catch (Throwable ignore) {
        }
        try {
            // optInt gives 400 when the key is missing or not numeric.
            defaultPrice = json.optInt("price", 400);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onAdLoaded(NativeDataRef result) {
        // The data is stored before notifying, so pricing and rendering after success can use it.
        nativeData = result;
        notifySuccess();
    }

    @Override
    public void onAdFailed(int code, String message) {
        fail(new AdError(code, message));
    }

    @Override
    public void onAdClick() {
        notifyClick();
    }
}

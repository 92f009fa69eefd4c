/*
 * Turns a native ad from the native ad SDK into a banner. Each load() clears the container and
 * requests an ad, onAdLoaded keeps the data and reports success, and attachBanner() renders the ad
 * into the container. Rendering inflates a poster layout and binds the image URL asynchronously.
 * It then replaces the container's children and reports exposure right away rather than waiting
 * for the image. The close button hides the views, empties the container and reports the close.
 * Prices are the loaded ad's price times 100, falling back to the configured price, and the shared
 * price scales that by the sharing rate.
 */
package ad.sdkadapter;

import android.app.Activity;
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

import com.advert.sdk.splash.BannerRequest;
import adsdk.mediation.core.base.BannerAdBase;
import adsdk.mediation.core.util.device.OaidHelper;

import org.json.JSONObject;

import org.xutils.x;

/**
 * Banner adapter that renders a native ad as a single poster image with a close button, inside
 * container.
 */
public class IflyExpressAdapter extends BannerAdBase implements IFLYBaseAdListener<NativeDataRef> {

    public IFLYNativeAd nativeAd;
    /**
     * Null until onAdLoaded. renderAd and the poster click use it without a check, so attachBanner
     * has to follow a successful load.
     */
    public NativeDataRef nativeData;
    /**
     * These three views are set by renderAd and read by hideAd, so hideAd only works after a
     * render.
     */
    public SjmNativeAdContainer adContainer;
    public ImageView posterView;
    public ImageView closeView;


    public IflyExpressAdapter(Activity activity, String codeId, BannerRequest bannerRequest) {
        super(activity, codeId, bannerRequest);
        if (nativeAd == null) {
            nativeAd = new IFLYNativeAd(getActivity(), codeId, this);
        }
        nativeAd.setParameter("oaid", OaidHelper.getOAID(getActivity()));
        nativeAd.setParameter("debug_mode", true);
        nativeAd.setParameter("bid_floor", 0.01);
    }

    /**
     * Same setup as the other constructor, but also passes the container that attachBanner later
     * renders into.
     */
    public IflyExpressAdapter(Activity activity, String codeId, BannerRequest bannerRequest, ViewGroup container) {
        super(activity, codeId, bannerRequest, container);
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
                // An SDK price of 2.5 gives 250, and with sharing 0.8 the shared value is 200.
                // Without loaded data, the default 400 gives 320.
                defaultPrice = (int) (nativeData.getPrice() * 100.0);
            }
        } catch (Throwable ignore) {
        }
        // The shared value. getBidPrice returns the same ecpm without the sharing rate.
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
        // Before any bid arrives, this is the configured "price" from parseConfig, which defaults
        // to 400.
        return defaultPrice;
    }
    @Override
    public void notifyWin() {
        if (nativeData != null) {
            nativeData.onBiddingSuccess();
        }
    }


    @Override
    public void attachBanner() {
        // The container is the one held by the base class, supplied through a constructor or
        // attachContainer.
        renderAd(container);
    }

    @Override
    public void setLayoutMode(int layoutMode) {
        super.setLayoutMode(layoutMode);
    }

    public final void renderAd(ViewGroup group) {
        // A new view tree is inflated on each render, and the fields are replaced with views from
        // it.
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
                closeAd(IflyExpressAdapter.this);
            }
        });
        // Binding is asynchronous, so the poster may still be empty when exposure is reported
        // below.
        x.image().bind(posterView, nativeData.getImgUrl());
        // Removing the old children first leaves this ad view as the group's only child.
        group.removeAllViews();
        group.addView(expressView);
        // Exposure goes first to the SDK with the poster view, then to the mediation layer.
        nativeData.onExposure(posterView);
        notifyExposure();
    }

    public static void closeAd(IflyExpressAdapter adapter) {
        adapter.hideAd();
    }

    /**
     * Each view is hidden and the container cleared before the close is reported, so the slot is
     * left empty.
     */
    public final void hideAd() {
        adContainer.setVisibility(View.GONE);
        posterView.setVisibility(View.GONE);
        closeView.setVisibility(View.GONE);
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        notifyClose();
    }

    public final void removeAdViews() {
        // Clears the container only when both the container and the SDK client exist. It is called
        // before each request, so an old ad does not stay visible while the new one loads.
        if (container != null && nativeAd != null) {
            container.removeAllViews();
        }
    }

    @Override
    public void attachContainer(ViewGroup container) {
        super.attachContainer(container);
    }

    @Override
    public void load() {
        // The base load step runs first, then the views are cleared and the new request is sent.
        super.load();
        removeAdViews();
        nativeAd.loadAd();
    }

    @Override
    public void notifyBidFailure(int rank, int winPrice, String winner) {
        if (nativeData != null) {
            if (rank == 0) {
                // rank 0 reports code 105, "no data". Otherwise it reports code 101 with winPrice
                // as text, for example "3".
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

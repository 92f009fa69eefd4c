/*
 * Shows a native ad from the native ad SDK as an interstitial. The constructor builds the SDK
 * client, load() requests an ad, and onAdLoaded stores the returned data and reports success.
 * showAd() then inflates a layout, fills in the title and description, and loads the main image
 * with the xUtils image loader. Only when that image arrives is the dialog shown and exposure
 * reported. The bid price comes from the loaded data when present and otherwise from the
 * configured price, and bidding outcomes are passed back to that same data object.
 */
package ad.sdkadapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.shu.priory.IFLYNativeAd;
import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.listener.IFLYBaseAdListener;
import com.qml.water.hrun.R;
import com.torrino.sjmsdk.utils.SjmCommonDialog;

import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdRequest;
import adsdk.mediation.core.base.InterstitialAdBase;
import adsdk.mediation.core.util.device.OaidHelper;


import org.json.JSONObject;

import org.xutils.common.Callback;
import org.xutils.x;

public class BaiduFeedAdapter extends InterstitialAdBase implements IFLYBaseAdListener<NativeDataRef> {

    /**
     * SDK client created once per adapter, with this adapter as its listener, so each load ends in
     * onAdLoaded or onAdFailed.
     */
    public IFLYNativeAd nativeAd;
    /**
     * Set by onAdLoaded and null until then. showAd, the pricing method and the bid callbacks
     * check it before use.
     */
    public NativeDataRef nativeData;
    public View adView;
    /**
     * Created only when the main image loads successfully. The close button cancels it and clears
     * this field.
     */
    public SjmCommonDialog dialog;


    public BaiduFeedAdapter(Activity activity, String codeId, AdRequest requestParam) {
        super(activity, codeId, requestParam);
        if (nativeAd == null) {
            nativeAd = new IFLYNativeAd(getActivity(), codeId, this);
        }
        // These parameters are set before any loadAd call, so every request carries the device
        // OAID and a bid floor of 0.01.
        nativeAd.setParameter("oaid", OaidHelper.getOAID(getActivity()));
        nativeAd.setParameter("debug_mode", true);
        nativeAd.setParameter("bid_floor", 0.01);
    }

    @Override
    public int getBidPrice() {
        try {
            if (nativeData != null) {
                // The SDK price is scaled by 100 and truncated, so 1.234 gives 123. The result is
                // also stored in configuredPrice, so a later call returns it even if the SDK call
                // throws.
                configuredPrice = (int) (nativeData.getPrice() * 100.0);
            }
        } catch (Throwable e) {
        }
        return configuredPrice;
    }
    @Override
    public void notifyWin() {
        if (nativeData != null) {
            nativeData.onBiddingSuccess();
        }
    }

    @Override
    public void showAd() {
        // With no loaded ad data there is nothing to render, so the show is reported as failed.
        if (nativeData != null) {
            renderAd(getActivity());
        } else {
            notifyNotReady();
        }
    }

    public void renderAd(Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent. It is only displayed once the dialog wraps it after the image
        // loads.
        adView = inflater.inflate(R.layout.sjm_bd_feed_native_ad, null, false);
        TextView title_tv = adView.findViewById(R.id.sjm_native_title);
        TextView desc_tv = adView.findViewById(R.id.sjm_native_text);
        ImageView logo_iv = adView.findViewById(R.id.sjm_native_baidulogo);
        ImageView image_iv = adView.findViewById(R.id.sjm_native_main_image);
        ImageButton close_iv = adView.findViewById(R.id.sjm_button_close);
        FrameLayout click_fl = adView.findViewById(R.id.sjm_bd_fl);

        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the base class is told the interstitial closed.
                dialog.cancel();
                dialog = null;
                closeInterstitial();
            }
        });

        title_tv.setText(nativeData.getTitle());
        desc_tv.setText(nativeData.getDesc());

        // An empty image URL fails the show before any image request, so no dialog, exposure or
        // click handler follows.
        if (TextUtils.isEmpty(nativeData.getImgUrl())) {
            fail(new AdError(10500, "广告素材为空"));
            return;
        }
        // Loading is asynchronous, and the dialog is built in onSuccess, so nothing is shown if
        // the image fails or is cancelled.
        x.image().bind(image_iv, nativeData.getImgUrl(), new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable result) {
                dialog = new SjmCommonDialog(activityOf(BaiduFeedAdapter.this), adView);
                dialog.show();
                // Exposure goes first to the SDK with the image view, then to the mediation layer.
                nativeData.onExposure(adView.findViewById(R.id.sjm_native_main_image));
                reportExposure(BaiduFeedAdapter.this);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed image becomes an ad failure with code 10501. Cancellation and
                // completion report nothing.
                reportError(BaiduFeedAdapter.this, new AdError(10501, "素材加载失败"));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


        //绑定点击事件
        click_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is reported to the mediation layer first, then passed to the SDK
                // through onClick and showIntroduce.
                reportClick(BaiduFeedAdapter.this);
                nativeData.onClick(view);
                nativeData.showIntroduce();
            }
        });

    }

    /**
     * Static helpers called from the anonymous listeners with the adapter reference. Each one only
     * forwards to the matching base-class method.
     */
    public static Activity activityOf(BaiduFeedAdapter adapterRef) {
        return adapterRef.getActivity();
    }

    public static void reportExposure(BaiduFeedAdapter adapterRef) {
        adapterRef.notifyExposure();
    }

    public static void reportClick(BaiduFeedAdapter adapterRef) {
        adapterRef.notifyClick();
    }

    public static void reportError(BaiduFeedAdapter adapterRef, AdError error) {
        adapterRef.fail(error);
    }

    @Override
    public void load() {
        // Results arrive asynchronously through onAdLoaded or onAdFailed.
        nativeAd.loadAd();
    }

    @Override
    public void notifyBidFailure(int rank, int winPrice, String winner) {
        // Bid outcomes are forwarded only when an ad was loaded, because there is no data object
        // to notify otherwise.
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
        // Base parsing runs first, then the price key sets configuredPrice.
        super.parseConfig(json);
        try {
            // the parsed sharing rate is not kept
            Float.parseFloat(json.optString("sharing", "0.8"));
        } catch (Throwable ignore) {
        }
        try {
            // Becomes the interstitial ecpm, defaulting to 400, until a bid price overwrites it in
            // getBidPrice.
            configuredPrice = json.optInt("price", 400);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public void onAdLoaded(NativeDataRef result) {
        // The data is stored before notifying, so a showAd or getBidPrice triggered by the success
        // sees it.
        nativeData = result;
        notifySuccess();
    }

    @Override
    public void onAdFailed(int code, String message) {
        // Load failures keep the SDK's own code and message.
        fail(new AdError(code, message));
    }

    @Override
    public void onAdClick() {
        // the click area reports the click itself (reportClick)
    }
}

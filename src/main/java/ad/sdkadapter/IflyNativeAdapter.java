package ad.sdkadapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shu.priory.IFLYNativeAd;
import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.listener.IFLYBaseAdListener;
import com.qml.water.hrun.R;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdContainer;

import adsdk.mediation.core.api.FeedRequest;
import adsdk.mediation.core.api.FeedSize;
import adsdk.mediation.core.base.FeedAdBase;
import adsdk.mediation.core.util.device.OaidHelper;

import org.json.JSONObject;

import sjm.xuitls.x;

/**
 * Feed adapter that renders a native ad as a poster image with a close button, inside
 * feedContainer.
 */
public class IflyNativeAdapter extends FeedAdBase implements IFLYBaseAdListener<NativeDataRef> {

    public IFLYNativeAd nativeAd;
    public NativeDataRef nativeData;
    public SjmNativeAdContainer adContainer;
    public ImageView posterView;
    public ImageView closeView;

    public IflyNativeAdapter(Activity activity, String codeId, FeedRequest feedRequest, ViewGroup container) {
        super(activity, codeId, feedRequest, container);
        if (nativeAd == null) {
            nativeAd = new IFLYNativeAd(getHostActivity(), codeId, this);
        }
        // These parameters must be set before loadAd for the request to carry them.
        nativeAd.setParameter("oaid", OaidHelper.getOAID(getHostActivity()));
        nativeAd.setParameter("debug_mode", true);
        nativeAd.setParameter("bid_floor", 0.01);
    }

    @Override
    public int getEcpm() {
        // Once a bid exists, its price replaces the configured ecpm. For example, a price of 2.0
        // becomes 200, and at a sharing rate of 0.8 this returns 160.
        try {
            if (nativeData != null) {
                String s = "adInfo.geteCPM()=" + nativeData.getPrice() * 100.0;
                ecpm = (int) (nativeData.getPrice() * 100.0);
            }
        } catch (Throwable ignore) {
        }
        return (int) (ecpm * sharingRate);
    }

    @Override
    public int getRealEcpm() {
        try {
            if (nativeData != null) {
                String s = "adInfo.getRealEcpm()=" + nativeData.getPrice() * 100.0;
                ecpm = (int) (nativeData.getPrice() * 100.0);
            }
        } catch (Throwable e) {
            String s = "adInfo.getRealEcpm().e=" + e.getMessage();
        }
        // Without a bid, this is the configured "price", which defaults to 400.
        return ecpm;
    }
    @Override
    public void biddingSuccess() {
        if (nativeData != null) {
            nativeData.onBiddingSuccess();
        }
    }
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Keeps a local copy of the flag next to the base class's own handling.
        this.visible = visible;
    }


    @Override
    public void onRenderAd() {
        super.onRenderAd();
        renderAd(feedContainer);
    }

    @Override
    public void setFeedSize(FeedSize size) {
        super.setFeedSize(size);
    }

    /**
     * Zero means no width is known yet. Once set, the value stays across requests unless feedSize
     * supplies a new positive width.
     */
    public int adWidth = 0;

    public final void loadNativeAd() {
        if (feedSize != null) {
            if (feedSize.getWidth() > 0) adWidth = feedSize.getWidth();

            // the height is read but not used
            if (feedSize.getHeight() > 0) feedSize.getHeight();
        }
        // Falls back to the screen width in dp only when no width was passed in.
        if (adWidth == 0) {//宽度没有透传
            adWidth = getScreenWidthDp(getHostActivity());
        }
        nativeAd.loadAd();
    }

    /**
     * Requires nativeData to be loaded: the image URL, the click handler and exposure all read it.
     */
    public final void renderAd(ViewGroup group) {
        View expressView = LayoutInflater.from(getHostActivity()).inflate(R.layout.sjm_express_view, null);
        adContainer = expressView.findViewById(R.id.sjm_nativeAdContainer);
        posterView = expressView.findViewById(R.id.sjm_img_poster);
        closeView = expressView.findViewById(R.id.sjm_close_iv);
        adContainer.setVisibility(View.VISIBLE);
        posterView.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.VISIBLE);
        posterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        x.image().bind(posterView, nativeData.getImgUrl());
        // Clears the group first, so only one ad view is ever attached.
        group.removeAllViews();
        group.addView(expressView);
        // Exposure is reported only after the view is in the group.
        nativeData.onExposure(posterView);
        notifyExposure();
    }

    public static void closeAd(IflyNativeAdapter feedActivityRef) {
        feedActivityRef.hideAd();
    }

    /**
     * Requires renderAd to have run, since the three views are only assigned there. The close is
     * reported after the container has been emptied.
     */
    public final void hideAd() {
        adContainer.setVisibility(View.GONE);
        posterView.setVisibility(View.GONE);
        closeView.setVisibility(View.GONE);
        if (feedContainer.getChildCount() > 0) {
            feedContainer.removeAllViews();
        }
        notifyClose();
    }

    public static int getScreenWidthDp(Context context) {
        // Converts pixels to dp and rounds to the nearest whole number. For example, 1080 px at
        // density 2.75 gives 392.7, which becomes 393.
        float densityDpi = context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density;
        return (int) (densityDpi + 0.5f);  // 四舍五入
    }

    @Override
    public void requestAd() {
        loadNativeAd();
    }

    @Override
    public void biddingFail(int winNum, int lossNum, String str) {
        if (nativeData != null) {
            // winNum 0 reports code 105, "no data". Otherwise it reports code 101 with lossNum as
            // text.
            if (winNum == 0) {
                nativeData.onBiddingFailure(105, "no data");
            } else {
                nativeData.onBiddingFailure(101, "" + lossNum);
            }
        }
    }

    @Override
    public void applyConfig(JSONObject json) {
        super.applyConfig(json);
        try {
            // A missing key gives 0.8. An unparsable value keeps the previous sharingRate.
            sharingRate = Float.parseFloat(json.optString("sharing", "0.8"));
        } catch (Throwable ignore) {
        }
        try {
            ecpm = json.optInt("price", 400);
        } catch (Throwable ignore) {
        }
    }
}

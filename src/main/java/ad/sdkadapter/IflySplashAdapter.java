package ad.sdkadapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.advert.sdk.splash.AdError;
import com.shu.priory.IFLYSplashAd;
import com.shu.priory.conn.SplashDataRef;
import com.shu.priory.listener.IFLYSplashListener;

import com.advert.sdk.splash.AdSlotParams;
import adsdk.mediation.core.base.FullScreenAdapterBase;
import adsdk.mediation.core.util.device.OaidHelper;

import org.json.JSONObject;

/**
 * Splash adapter. It loads either for immediate display or ahead of time for bidding, and shows
 * into the given container.
 */
public class IflySplashAdapter extends FullScreenAdapterBase implements IFLYSplashListener {

    public IFLYSplashAd splashAd;
    public SplashDataRef splashData;

    public IflySplashAdapter(Activity activity, AdSlotParams slotParams, String codeId, int timeout) {
        super(activity, slotParams, codeId, timeout);
        splashAd = new IFLYSplashAd(getActivity(), codeId, this);
        // These parameters must be set before loadAd for the request to carry them.
        splashAd.setParameter("oaid", OaidHelper.getOAID(getActivity()));
        splashAd.setParameter("count_down", 5);
        splashAd.setParameter("download_alert", true);
        splashAd.setParameter("debug_mode", true);
        splashAd.setParameter("bid_floor", 0.01);
    }

    @Override
    public void parseConfig(JSONObject json) {
        super.parseConfig(json);
        try {
            // the parsed sharing rate is not kept
            Float.parseFloat(json.optString("sharing", "0.8"));
        } catch (Throwable ignore) {
        }
        try {
            // The default price of 200 stands until a bid price overwrites it in getBidPrice.
            price = json.optInt("price", 200);
        } catch (Throwable ignore) {
        }
    }

    @Override
    public int getBidPrice() {
        try {
            // A bid price of 1.5 becomes a price of 150. Without a bid, the configured value
            // is returned unchanged.
            if (splashData != null) {
                price = (int) (splashData.getPrice() * 100.0);
            }
        } catch (Throwable e) {
        }
        return price;
    }

    @Override
    public void notifyWin() {
        if (splashData != null) {
            splashData.onBiddingSuccess();
        }
    }

    @Override
    public void loadSplash(ViewGroup container) {
        super.loadSplash(container);
        // Same SDK load as load(). The difference lies only in the base-class step that runs
        // first.
        splashAd.loadAd();
    }

    @Override
    public void showSplash(ViewGroup container) {
        super.showSplash(container);
        // Expects an ad that was already loaded through load().
        splashAd.showAd(container);
    }

    @Override
    public void load() {
        super.load();
        splashAd.loadAd();
    }

    @Override
    public void notifyBidFailure(int rank, int winPrice, String winner) {
        if (splashData != null) {
            // rank 0 reports code 105, "no data". Otherwise it reports code 101 with winPrice as
            // text.
            if (rank == 0) {
                splashData.onBiddingFailure(105, "no data");
            } else {
                splashData.onBiddingFailure(101, "" + winPrice);
            }
        }
    }

    @Override
    public void onAdLoaded(SplashDataRef result) {
        splashData = result;
        notifySuccess();
        if (!loadOnly) {
            splashAd.showAd(container);
        }
    }

    @Override
    public void onAdFailed(int code, String message) {
        fail(new AdError(code, message));
    }

    @Override
    public void onAdExposure() {
        notifyExposure();
    }

    @Override
    public void onAdClick() {
        notifyClick();
    }

    @Override
    public void onAdSkip() {
        notifySkip();
    }

    @Override
    public void onAdTimeOver() {
        notifyClose();
    }
}

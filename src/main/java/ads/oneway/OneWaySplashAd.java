/*
 * Adapts the OneWay splash SDK to FullScreenAdapterBase. loadSplash and showSplash both run the
 * base method, then build and load a new OWSplashAd with this object as its listener and the
 * timeout converted to milliseconds. SDK callbacks map to success, exposure, click, close on
 * finish, and failure.
 */
package ads.oneway;

import android.app.Activity;
import android.view.ViewGroup;

import adsdk.mediation.core.base.FullScreenAdapterBase;
import com.advert.sdk.splash.AdSlotParams;
import com.advert.sdk.splash.AdError;

import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.AdListener.OWSplashAdListener;

public class OneWaySplashAd extends FullScreenAdapterBase implements OWSplashAdListener {

    public OWSplashAd splashAd;
    public OneWaySplashAd(Activity activity, AdSlotParams slot, String slotId, int timeout) {
        super(activity, slot, slotId, timeout);
    }

    @Override
    public void load() {
        super.load();
    }

    @Override
    public void loadSplash(ViewGroup container) {
        super.loadSplash(container);

        // Timeout is configured in seconds, the SDK expects milliseconds.
        splashAd = new OWSplashAd(getActivity(), slotId, this, timeout * 1000);
        splashAd.loadSplashAd();
    }

    @Override
    public void showSplash(ViewGroup container) {
        super.showSplash(container);

        // Builds and loads a new splash rather than reusing the one from loadSplash; a timeout of
        // 5 again becomes 5000 ms.
        splashAd = new OWSplashAd(getActivity(), slotId, this, timeout * 1000);
        splashAd.loadSplashAd();
    }

    @Override
    public void onAdReady() {
        notifySuccess();
    }

    @Override
    public void onAdShow() {
        notifyExposure();
    }

    @Override
    public void onAdClick() {
        notifyClick();
    }

    @Override
    public void onAdFinish() {
        notifyClose();
    }

    @Override
    public void onSdkError(int code, String message) {
        fail(new AdError(code, message));
    }
}

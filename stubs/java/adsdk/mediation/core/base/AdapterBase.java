/*
 * Stand-in for the ad aggregator's mediation framework (adsdk.mediation.core): what every format adapter
 * has for the aggregator's bidding. The aggregator reads the config (parseConfig), loads, reads
 * getBidPrice, tells the winner notifyWin and the others notifyBidFailure(rank, winner's price, winner).
 */
package adsdk.mediation.core.base;

import android.app.Activity;

import org.json.JSONObject;

public abstract class AdapterBase {

    public final String slotId;
    private final Activity activity;

    protected AdapterBase(Activity activity, String slotId) {
        this.activity = activity;
        this.slotId = slotId;
    }

    public Activity getActivity() {
        return activity;
    }

    public void parseConfig(JSONObject config) {
    }

    public abstract int getBidPrice();

    public void notifyWin() {
    }

    public void notifyBidFailure(int rank, int winPrice, String winner) {
    }
}

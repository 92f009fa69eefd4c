/*
 * Stand-in for the ad aggregator's mediation framework (adsdk.mediation.core): the base of the plain ads that
 * keep their own activity and listener (the voice ad): load(), show(), and reportEvent, which hands an event
 * to the aggregator (here: the log). They bid at the price 0 unless they say otherwise.
 */
package adsdk.mediation.core.base;

import android.app.Activity;
import android.util.Log;

import adsdk.mediation.core.ad.report.EventReporter;

public abstract class AdBase extends AdapterBase {

    protected AdBase() {
        super(null, null);
    }

    public void load() {
    }

    public void show() {
    }

    @Override
    public int getBidPrice() {
        return 0;
    }

    public void reportEvent(Activity activity, EventReporter reporter) {
        Log.i("AdEvent", String.valueOf(reporter));
    }
}

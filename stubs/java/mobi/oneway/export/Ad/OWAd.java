/*
 * Stand-in for the OneWay ad SDK (mobi.oneway.export.Ad): what its ads share: a plain placeholder ad, loaded on the main thread; an unconfigured SDK or empty placement fails with 1001.
 */
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

abstract class OWAd {

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final Activity activity;
    final String placementId;

    OWAd(Activity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    boolean canLoad() {
        return OnewaySdk.isConfigured() && placementId != null && !placementId.isEmpty();
    }

    TextView placeholder() {
        TextView view = new TextView(activity);
        view.setText("广告");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A));
        view.setMinimumHeight(120);
        return view;
    }
}

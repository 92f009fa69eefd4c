/*
 * Stand-in for the OneWay ad SDK (mobi.oneway.export.AdListener.feed): the feed load listener: the ad view, or an error.
 */
package mobi.oneway.export.AdListener.feed;

import android.view.View;

public interface OWFeedAdListener {
    void onAdLoad(View adView);

    void onError(int code, String message);
}

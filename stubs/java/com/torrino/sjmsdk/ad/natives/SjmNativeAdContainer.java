/*
 * Stand-in for the ad aggregator's native ad container (com.torrino.sjmsdk.ad.natives): a plain FrameLayout
 * that native ads are put in.
 */
package com.torrino.sjmsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SjmNativeAdContainer extends FrameLayout {

    public SjmNativeAdContainer(Context context) {
        super(context);
    }

    public SjmNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

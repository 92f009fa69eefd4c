/*
 * Stand-in for the ad aggregator's dialog (com.torrino.sjmsdk.utils): a plain dialog holding the given view.
 */
package com.torrino.sjmsdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class SjmCommonDialog extends Dialog {

    public SjmCommonDialog(Activity activity, View view) {
        super(activity);
        setContentView(view);
    }
}

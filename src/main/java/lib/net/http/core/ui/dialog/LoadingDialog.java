/*
 * Keeps at most one progress dialog in a static field. Each show dismisses the previous dialog
 * first, and dismiss clears the field even when nothing was showing.
 */
package lib.net.http.core.ui.dialog;

import android.content.Context;

import cc.fenvatec.ui.dialog.ProgressDialog;

/**
 * The one loading dialog shown while a request runs.
 */
public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void show(Context context) {
        show(context, "加载中...");
    }

    public static void show(Context context, String msg) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.showProgress(msg);
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}

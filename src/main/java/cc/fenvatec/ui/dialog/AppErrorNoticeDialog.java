/*
 * Shows an error notice dialog from the dialog_error layout that cannot be cancelled, and lets the
 * caller set the confirm view's click handler.
 */
package cc.fenvatec.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qml.water.hrun.R;

public class AppErrorNoticeDialog extends Dialog {
    public TextView confirmView;

    public AppErrorNoticeDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    /**
     * confirmView is only assigned in onCreate, so call this after the dialog has been created,
     * for example after show().
     */
    public void setConfirmListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_error);
        TextView message = findViewById(R.id.tv_update_msg);
        confirmView = findViewById(R.id.tv_update);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}

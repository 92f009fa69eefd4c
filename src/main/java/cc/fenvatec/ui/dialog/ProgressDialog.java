/*
 * A progress dialog with an animated indeterminate bar and an optional text message; show and hide
 * start and stop the bar's animation. The views exist only after onCreate, so the message is kept
 * in a field. onCreate then applies it when showProgress was called before the dialog was first
 * created.
 */
package cc.fenvatec.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.qml.water.hrun.R;
import com.uex.robot.core.view.IndeterminateProgressBar;

public class ProgressDialog extends Dialog{
    
    public IndeterminateProgressBar progressBar;
    public TextView messageView;
    public String message;
    public ProgressDialog(Context context) {
        super(context,R.style.Dialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
    @Override
    public void hide() {
        if (null != progressBar) progressBar.stopAnimation();
        super.hide();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.progress_dialog);
        progressBar = findViewById(R.id.progressbar);
        messageView = findViewById(R.id.message);

        // Null when showProgress has not been called, in which case the layout's own text stays.
        if(message != null){
            messageView.setText(message);
        }
    }

    /**
     * Shows the dialog with msg, also when it was created before.
     */
    public void showProgress(String msg) {
        message = msg;
        if (messageView != null) messageView.setText(msg);
        show();
    }

    @Override
    public void show() {
        if (null != progressBar) progressBar.startAnimation();
        super.show();
    }
}

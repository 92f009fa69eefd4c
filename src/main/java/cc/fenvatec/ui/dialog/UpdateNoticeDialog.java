/*
 * A non-cancellable update notice that renders its message from HTML into a TextView; the caller
 * supplies the update button's action. The dismiss button is hidden when
 * ChannelUtil.isPlatformEnabled() returns true. The views are looked up in onCreate, so
 * setUpdateClickListener and setMessage work only once the dialog has been created, for example
 * after show().
 */
package cc.fenvatec.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.qml.water.hrun.R;

import app.util.ChannelUtil;

public class UpdateNoticeDialog extends Dialog {

    public TextView updateButton;
    public TextView messageView;
    public TextView dismissButton;

    public UpdateNoticeDialog(Context context) {
        super(context, R.style.loadDialog);
    }


    public void setUpdateClickListener(View.OnClickListener listener) {
        updateButton.setOnClickListener(listener);
    }

    public void setMessage(String htmlText) {
        Spanned spannedText;
        // The flag-taking Html.fromHtml exists from API 24 on; older versions use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannedText = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spannedText = Html.fromHtml(htmlText);
        }
        messageView.setText(spannedText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_update_scan);
        messageView = findViewById(R.id.tv_update_msg);
        dismissButton = findViewById(R.id.tv_update_iss);

        if(ChannelUtil.isPlatformEnabled()){
            dismissButton.setVisibility(View.GONE);
        }else {
            dismissButton.setVisibility(View.VISIBLE);
        }

        updateButton = findViewById(R.id.tv_update);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Back presses and outside touches cannot close it, so the buttons are the only way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}

/*
 * Notice dialog that cannot be cancelled, showing HTML text, a confirm view wired by the caller,
 * and a checkbox whose state is stored through SpUtils under "isNoticeChecked". onCreate reads the
 * stored state to pick the checkbox image. Each click on the checkbox row flips the state, swaps
 * the image and writes the new state back, so the choice outlives the dialog. messageView and
 * confirmView are set in onCreate, so setMessage and setConfirmListener must come after the dialog
 * is created.
 */
package cc.fenvatec.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qml.water.hrun.R;

import app.util.SpUtils;

public class NoticeDialog extends Dialog {
    public ImageView checkboxImage;
    public LinearLayout checkboxLayout;
    public boolean        checked;
    public TextView confirmView;
    public TextView messageView;

    public NoticeDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }

    /**
     * On API 24 and above the HTML is parsed in legacy mode; older releases use the one-argument
     * overload.
     */
    public void setMessage(String html) {
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(html);
        }
        messageView.setText(spanned);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        messageView = findViewById(R.id.tv_update_msg);
        confirmView = findViewById(R.id.tv_update);
        checkboxLayout = findViewById(R.id.ll_select_checkbox);
        checkboxImage = findViewById(R.id.im_checkbox);


        checked = SpUtils.getBoolean("isNoticeChecked");

        if (checked) {
            checkboxImage.setImageResource(R.drawable.ic_live_checkbox_selected);
        } else {
            checkboxImage.setImageResource(R.drawable.ic_live_checkbox_normal);
        }

        checkboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckboxClicked();
            }
        });


        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    /**
     * The image and the flag change together, and the new value is saved at once: an unchecked box
     * becomes checked and true is stored.
     */
    public final void onCheckboxClicked() {
        if (checked) {
            checkboxImage.setImageResource(R.drawable.ic_live_checkbox_normal);
            checked = false;
        } else {
            checkboxImage.setImageResource(R.drawable.ic_live_checkbox_selected);
            checked = true;
        }

        SpUtils.putBoolean("isNoticeChecked", checked);
    }
}

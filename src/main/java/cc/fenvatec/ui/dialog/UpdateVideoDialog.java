/*
 * A non-cancellable dialog built from dialog_update_video whose update button dismisses it. Both
 * constructors apply the same loadDialog style and nothing else.
 */
package cc.fenvatec.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.fenvatec.bean.response.VideoInfo;

import com.qml.water.hrun.R;

public class UpdateVideoDialog extends Dialog {

    public TextView updateButton;
    public TextView advButton;

    public UpdateVideoDialog(Context context, VideoInfo video) {
        super(context, R.style.loadDialog);
    }
    public UpdateVideoDialog(Context context) {
        super(context, R.style.loadDialog);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_update_video);

        // The buttons are looked up in onCreate, so the public fields stay null until the dialog
        // is first created.
        updateButton = findViewById(R.id.tv_update);
        advButton = findViewById(R.id.tv_get_adv);

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        advButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Only the update button closes it; back presses and outside touches are ignored.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


}

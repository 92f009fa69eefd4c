/*
 * Dialog that cannot be cancelled, with a number input, a confirm view handled by the caller and a
 * cancel view that dismisses it. The views exist only after onCreate, so setValue, getValue and
 * setConfirmListener need the dialog created first.
 */
package cc.fenvatec.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qml.water.hrun.R;

public class JumpOverDialog extends Dialog {
    public TextView confirmView, cancelView;
    public EditText inputEdit;

    public JumpOverDialog(Context context) {
        super(context, R.style.loadDialog);
    }

    /**
     * Empty text gives 0; otherwise the text is parsed as a decimal int, so "42" gives 42, while
     * non-digits or values beyond int range throw NumberFormatException.
     */
    public int getValue() {
        if (inputEdit.getText().toString().length() == 0) {
            return 0;
        }
        return Integer.parseInt(inputEdit.getText().toString());
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }

    /**
     * Writes the number as text, so 7 becomes "7", which getValue reads back as 7.
     */
    public void setValue(int value) {
        inputEdit.setText(value + "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jump_over);
        TextView message = findViewById(R.id.tv_update_msg);
        confirmView = findViewById(R.id.tv_update);
        cancelView = findViewById(R.id.tv_update_iss);
        inputEdit = findViewById(R.id.ed_post);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpOverDialog.this.dismiss();
            }
        });
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }
}

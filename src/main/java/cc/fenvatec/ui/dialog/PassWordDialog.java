/*
 * Password gate dialog: initViews loads notice 12, whose name becomes the message text and whose
 * remark replaces the default password. Confirm compares the trimmed input with that password. A
 * match dismisses the dialog and starts an explicit launcher activity in another package; a
 * mismatch only shows a toast. Cancel just dismisses.
 */
package cc.fenvatec.ui.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.bean.response.NoticeBean;

import com.qml.water.hrun.R;

public class PassWordDialog extends BaseDialogView {

    /**
     * Kept if App.getNotice(12) returns null; otherwise replaced by that notice's remark.
     */
    public String password = "#########";

    @Override
    public int getLayoutId() {

        return R.layout.pwd_dialog;
    }

    public PassWordDialog(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {

        NoticeBean noticeBean = App.getNotice(12);
        // 设置控件的监听，可以根据需要自行处理
        TextView message = dialog.findViewById(R.id.tv_update_msg);
        TextView confirmView = dialog.findViewById(R.id.tv_update);
        TextView cancelView = dialog.findViewById(R.id.tv_diss);
        final EditText pwdEdit = dialog.findViewById(R.id.ed_pwd);

        if (noticeBean != null) {
            password = noticeBean.remark;
            message.setText(noticeBean.name);

        }


        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming means spaces around the input are ignored, so " abc " matches a
                // password "abc", while the stored password is compared as it is.
                String pwdNow = pwdEdit.getText().toString().trim();
                if (pwdNow.equals(password)) {
                    dialog.dismiss();
                    // Starting a component that is not installed throws, and the catch then shows
                    // a LibDialog, which offers the download page from notice 34.
                    try {
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        ComponentName cn = new ComponentName("com.example.newapp_1", "com.example.newapp.activity.FuliAc");
                        intent.setComponent(cn);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        new LibDialog(context).show2();
                    }
                } else {
                    BaseApplication.showToast("密码错误");
                }

            }
        });


    }
}

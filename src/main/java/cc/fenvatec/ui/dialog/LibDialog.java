package cc.fenvatec.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cc.fenvatec.app.App;
import cc.fenvatec.bean.response.NoticeBean;

import com.qml.water.hrun.R;

public class LibDialog extends BaseDialogView {
    @Override
    public int getLayoutId() {

        return R.layout.lib_dialog;
    }

    public LibDialog(Context context) {
        super(context);
        initViews();
    }

    /**
     * The cancel view only closes the dialog. The download view parses notice.remark as a URI and
     * opens it with ACTION_VIEW through the caller's context; without the notice it only closes.
     */
    public final void initViews() {

        final NoticeBean notice = App.getNotice(34);
        // 设置控件的监听，可以根据需要自行处理
        TextView downloadView = dialog.findViewById(R.id.tv_update);
        final TextView cancelView = dialog.findViewById(R.id.tv_diss);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without notice 34 there is no download page to open.
                if (notice == null) {
                    dialog.dismiss();
                    return;
                }
                Uri uri = Uri.parse(notice.remark);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);

            }
        });


    }
}

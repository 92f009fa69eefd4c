/*
 * Base for dialogs built in the constructor: initDialog creates a Dialog with the subclass's
 * layout and stretches its window to the screen width, and show2 displays it.
 */
package cc.fenvatec.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.qml.water.hrun.R;

/**
 * 功能描述: 弹框
 */
public abstract class BaseDialogView {

    public Context context;
    public boolean cancelOnTouchOutside;
    public WindowManager.LayoutParams layoutParams;

    public Dialog dialog;

    public BaseDialogView(Context context) {
        this.context = context;
        initDialog();
    }


    /**
     * Runs from the base constructor, so cancelOnTouchOutside is still false here, and getLayoutId
     * runs before any subclass field initializer or constructor body.
     */
    public void initDialog() {
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.getWindow().setContentView(getLayoutId());

        WindowManager windowManager = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE));
        Display display = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
        layoutParams = dialog.getWindow().getAttributes();

        layoutParams.width = display.getWidth();

        dialog.getWindow().setAttributes(layoutParams);

    }

    public void show2() {
        if (this.dialog != null) {
            this.dialog.show();
        }
    }

    public abstract int getLayoutId();

}

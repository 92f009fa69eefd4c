/*
 * Password gate dialog like PassWordDialog, with an optional way to get the password by watching a
 * reward ad. initViews reads notice 12 for the message and password, and notice 11 to decide
 * whether the check-password view is shown. Confirm with a matching trimmed input calls
 * launchFuli. The check-password view opens a confirmation AlertDialog whose positive button calls
 * requestPassword, and the ad's reward or completion callback writes the password into pwdEdit.
 * launchFuli dismisses the dialog, clears the input and starts an explicit activity in another
 * package, falling back to LibDialog when that fails.
 */
package cc.fenvatec.ui.dialog;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.bean.response.NoticeBean;

import com.qml.water.hrun.R;

import app.util.AdUtils;
import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdRequestParams;
import com.advert.sdk.splash.RewardVideoAd;

public class PassWordDialogNew extends BaseDialogView {

    /**
     * Replaced by each requestPassword call; onAdReady uses it to show the ad that was just built.
     */
    public RewardVideoAd adHandle;
    public FrameLayout container;
    /**
     * Default kept when notice 12 is missing; otherwise initViews replaces it with that notice's
     * remark.
     */
    public String    password = "#########";
    public NoticeBean noticeBean;
    public EditText pwdEdit;
    public boolean adLoaded;

    @Override
    public int getLayoutId() {

        return R.layout.pwd_dialog_new;
    }

    public PassWordDialogNew(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {

        noticeBean = App.getNotice(12);
        NoticeBean    update        = App.getNotice(11);


        // update.remark must contain at least one '-'. The part after the first '-' controls the
        // check-password view: "x-0" hides it, "x-1" shows it. Without a '-', strings[1] throws
        // ArrayIndexOutOfBoundsException. Without notice 11 the view is hidden.
        String[] strings = update == null ? new String[]{"", "0"} : update.remark.split("-");

        // 设置控件的监听，可以根据需要自行处理
        TextView message = dialog.findViewById(R.id.tv_update_msg);
        TextView confirmView = dialog.findViewById(R.id.tv_update);
        TextView cancelView = dialog.findViewById(R.id.tv_diss);
        final TextView checkPwd = dialog.findViewById(R.id.tv_check_pwd);

        // Only an exact "0" hides the view; any other second part, such as "1" or "2", shows it.
        if (strings[1].equals("0")) {
            checkPwd.setVisibility(View.GONE);
        } else {
            checkPwd.setVisibility(View.VISIBLE);
        }
        pwdEdit = dialog.findViewById(R.id.ed_pwd);
        container = dialog.findViewById(R.id.fl_cont);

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

                // Spaces around the input are dropped before the exact comparison.
                String pwdNow = pwdEdit.getText().toString().trim();
                if (pwdNow.equals(password)) {
                    launchFuli();
                } else {
                    BaseApplication.showToast("密码错误");
                }

            }
        });
        checkPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showAdTip();
            }
        });


    }



    /**
     * Builds a new reward ad on every call and shows it as soon as it loads. A reward fills
     * pwdEdit with the password (notice 12's, or the default without it). The user still has
     * to press confirm.
     */
    public final void requestPassword() {


        adHandle = AdUtils.createRewardAd(context, new AdRequestParams() {
            @Override
            public void onAdClose() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdError(AdError error) {
                // An error both clears adLoaded and shows the SDK's error code and message as a
                // toast.
                adLoaded       = false;
             BaseApplication.showToast(error.getErrorCode() + " " + error.getErrorMsg());
            }

            @Override
            public void onAdLoaded(String token) {
                // adLoaded becomes true when the ad has loaded. Reward and error callbacks set
                // it back to false.
                adLoaded = true;

            }

            @Override
            public void onAdClick() {
            }


            // onAdVideoComplete and onAdReward fill in the password the same way, so either
            // callback alone is enough to deliver it.
            @Override
            public void onAdVideoComplete() {
                adLoaded       = false;
                pwdEdit.setText(password);
                BaseApplication.showToast("获取密码成功,已经自动帮你输入,请点击确定");
            }

            @Override
            public void onAdShowError(AdError error) {
                BaseApplication.showToast(error.getErrorCode() + " " + error.getErrorMsg());
            }

            // Closing the ad early gives no password; the user has to start a new request from the
            // check-password view.
            @Override
            public void onAdIncomplete() {
                BaseApplication.showToast("开发不易:没有看完广告 请重新观看");
            }

            @Override
            public void onAdReady() {
                // The ad is shown as soon as the SDK reports it ready, without checking the
                // adLoaded flag.
                adHandle.showAd();
            }

            @Override
            public void onAdReward(String code, String msg) {
                adLoaded       = false;
                pwdEdit.setText(password);
                BaseApplication.showToast("获取密码成功,已经自动帮你输入,请点击确定");
            }

            @Override
            public void onAdTradeId(String code, String msg, boolean serverError) {
            }
        });
    }
    /**
     * 展示广告弹窗
     */
    public final void showAdTip() {
        AlertDialog.Builder normalHint = new AlertDialog.Builder(context);
        normalHint.setMessage("为了减小服务器的压力，请观看30s的广告后自动获取密码。\n【广告观看完后,密码会自动输入,自动输入后,请点击确认即可.】");


        // Only the positive button starts an ad request; the negative one just closes this prompt
        // and leaves the password dialog open.
        normalHint.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                requestPassword();

            }
        });
        normalHint.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                dialog.dismiss();
            }
        });

         // 帮助提示框
        normalHint.create().show();

    }

    public final void launchFuli() {
        dialog.dismiss();
        try {
            // Clearing the input keeps a password filled in by the ad from showing if this dialog
            // is shown again.
            pwdEdit.setText("");
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName("com.example.newapp_1", "com.example.newapp.activity.FuliAc");
            intent.setComponent(cn);
            context.startActivity(intent);
        } catch (Exception e) {
            new LibDialog(context).show2();
        }
    }
}

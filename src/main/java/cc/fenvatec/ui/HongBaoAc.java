/*
 * Promotes a red-packet offer in a payment app. On start the screen copies a fixed code to the
 * clipboard, shows a toast, and renders HTML instructions with red highlighted parts into tv_nr.
 * Its one button launches the app named by package in onClick and falls back to a toast when that
 * fails. The toolbar with its up button is set up in initSubViews, and the home item closes the
 * screen.
 */
package cc.fenvatec.ui;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.app.BaseApplication;

import com.qml.water.hrun.R;

import app.advert.bean.EventMessage;

public class HongBaoAc extends BaseActivity {

    @BindView(R.id.tv_nr)
    public TextView tv_nr;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    public int intView() {
        return R.layout.ac_hongbao;
    }

    @Override
    public void initData() {

        // This is the older android.text.ClipboardManager, and its setText replaces whatever text
        // the clipboard held.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText("123456789");
        toast("【123456789】 已经复制成功，请点击界面按钮 进入支付宝领红包");
        StringBuffer sb = new StringBuffer();
        sb.append("最近支付宝搞活动,最高可以领<font color='red'>4888元的红包</font>【看运气】,每天都可以领\n");
        sb.append("打开支付宝首页搜索“<font color='red'>123456789</font>”立即领红包【每日都可以领取】支付宝发红包啦！还有机会获得最高4888元大红包！");
        // Html.fromHtml turns the font tags into red colored spans in the displayed text.
        tv_nr.setText(Html.fromHtml(sb.toString()));
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void getActivityMsgEvent(EventMessage eventMessage) {

    }

    @Override
    public void initSubViews() {
        initImmersionBar();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @OnClick({R.id.btn_jr})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_jr:
                // getLaunchIntentForPackage returns null when no launchable app has that package.
                // A failure to start it, or any other exception here, falls to the catch and its
                // toast.
                try {
                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
                    startActivity(intent);
                } catch (Exception e) {
                    BaseApplication.showToast("没有安装支付宝，不能领取");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

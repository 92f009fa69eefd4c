/*
 * Registration screen: the user enters an account and a password twice, the click handler checks
 * them locally, and apiRegister posts them to the register endpoint. On success the screen closes
 * after a one-second delay and posts event 3001 with the account and password. On a server-side
 * rejection the server's message is shown. The BaseActivity hooks set the layout, the status bar
 * and the toolbar's back arrow.
 */
package cc.fenvatec.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.app.BaseApplication;

import com.qml.water.hrun.R;

import app.advert.bean.EventMessage;
import app.bean.pair.ContentPair;
import app.bean.response.UserVO;
import app.network.ApiResponse;
import app.network.JsonCallback;

import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.FailureCallback;

import java.util.HashMap;

/**
 * @Description 注册
 */
public class RegistAc extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.et_account)
    public EditText etAccount;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.et_password_2)
    public EditText etPassword2;
    @BindView(R.id.btn_regist)
    public TextView btnRegist;

    @OnClick({R.id.btn_regist})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_regist:
                // Accounts need at least 7 characters and passwords at least 6. These checks count
                // the raw text, while apiRegister sends trimmed values.
                if (etAccount.length() <= 6) {
                    toast("请输入大于6位数的账号");
                    return;
                }
                if (etPassword.length() <= 5) {
                    toast("请输入大于6位数的密码");
                    return;
                }
                // The confirmation must match exactly, untrimmed, or the request is never sent.
                if (!etPassword.getText().toString().equals(etPassword2.getText().toString())) {
                    toast("两次密码不一样");
                    return;
                }
                apiRegister();
                break;
        }
    }

    @Override
    public int intView() {
        return R.layout.ac_regist;
    }

    @Override
    public void initData() {
        initImmersionBar();
    }

    @Override
    public void getActivityMsgEvent(EventMessage event) {

    }

    @Override
    public void initSubViews() {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above, so these calls must stay
        // after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen, and the item is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initEvent() {

    }

    public void apiRegister() {
        // The progress dialog opened here is closed in both the success and the failure callback.
        progress("加载中...");
        HashMap<String, Object> params = new HashMap<>();
        params.put("account", etAccount.getText().toString().trim());
        // Only account and passWord come from the form; name, email and channel are fixed values.
        params.put("name", "示例VIP用户3.0|永久使用");
        params.put("passWord", etPassword.getText().toString().trim());
        params.put("email", "888888");
        params.put("channel", 27);
        RequestBuilder builder = HttpClient.builder();
        builder.url("dev_webvip/v1/app/regist");
        builder.params(params);
        builder.success(new JsonCallback<ApiResponse<UserVO>>() {
            @Override
            public void handleResult(ApiResponse<UserVO> response) {
                hideProgress();
                if (response.isSuccess()) {
                    RegistAc.this.toast("注册成功");
                    // The close runs 1000 ms later through the button's message queue. The event
                    // carries the field text as it stands then, untrimmed, not the trimmed values
                    // that were sent.
                    btnRegist.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(3001, new ContentPair(etAccount.getText().toString(), etPassword.getText().toString())));
                        }
                    }, 1000);
                } else {
                    BaseApplication.showToast(response.message);
                }
            }
        });
        builder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                BaseApplication.showToast("加载失败");
                hideProgress();
            }
        });
        builder.build().execute();
    }

}

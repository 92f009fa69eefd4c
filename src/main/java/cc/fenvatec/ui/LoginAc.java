/*
 * Logs a user in with an account and password and closes on success. The login button checks field
 * lengths and then calls apiLogin. apiLogin posts account and passWord to the login endpoint and
 * shows a progress indicator that each callback hides. On success the returned UserVO is stored
 * through App.setUserInfo, event 3002 is posted on EventBus, and the screen finishes; a rejected
 * login shows the server message both as a toast and in tvMsg. An incoming event 3001 carrying a
 * ContentPair fills both fields and logs in directly.
 */
package cc.fenvatec.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cc.fenvatec.app.App;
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
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class LoginAc extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.btn_login)
    public TextView btnLogin;
    @BindView(R.id.tv_forget_password)
    public TextView tvForgetPassword;
    @BindView(R.id.tv_msg)
    public TextView tvMsg;


    @Override
    public void getActivityMsgEvent(EventMessage msg) {
        // Only code 3001 is handled; its payload is cast to ContentPair, using primary as the
        // account and secondary as the password, and other codes are ignored.
        if (msg.code == 3001) {
            ContentPair contentPair = (ContentPair)msg.payload;
            etPhone.setText(contentPair.primary);
            etPassword.setText(contentPair.secondary);
            // This path skips the length checks that the login button applies.
            apiLogin(contentPair.primary, contentPair.secondary);
        }
    }

    public void apiLogin(String account, String password) {
        // Clears the previous attempt's message before starting a new request.
        tvMsg.setText("");
        progress("加载中...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("account", account);
        // The server expects the password under the key "passWord", with this capitalisation.
        map.put("passWord", password);

        RequestBuilder builder = HttpClient.builder();
        builder.url("dev_webvip/v1/app/login");
        builder.params(map);
        builder.success(new JsonCallback<ApiResponse<UserVO>>() {
            @Override
            public void handleResult(ApiResponse<UserVO> userVOApiResponse) {
                hideProgress();
                if (userVOApiResponse.isSuccess()) {
                    toast("登录成功");
                    // The user is saved before event 3002 is posted on EventBus and the screen
                    // finishes, so anything acting on 3002 can already read the saved user.
                    App.setUserInfo(userVOApiResponse.data);
                    EventBus.getDefault().post(new EventMessage(3002, null));
                    finish();
                } else {
                    BaseApplication.showToast(userVOApiResponse.message);
                    tvMsg.setText(userVOApiResponse.message);
                }
            }
        });
        builder.error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                // Error responses show their code in tvMsg, and both code and message in the
                // toast.
                BaseApplication.showToast("加载失败:code" + code + "msg:" + msg);
                tvMsg.setText("加载失败:" + code);
                hideProgress();
            }
        });
        builder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                // A failure only toasts; tvMsg stays empty after the clear at the start of
                // apiLogin.
                BaseApplication.showToast("加载失败");
                hideProgress();
            }
        });

        builder.build().execute();
    }

    @Override
    public int intView() {
        return R.layout.ac_login;
    }

    @Override
    public void initSubViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData() {
        initImmersionBar();
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens RegistAc with no payload.
                GoIntentSerializable(LoginAc.this, RegistAc.class, null);
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // length() counts the characters entered; a 5-character account is rejected and a
                // 6-character one passes.
                if (etPhone.length() < 6) {
                    toast("请输入6位数以上的账号或者11位的手机号码");
                    return;
                }
                // Passwords of 5 characters or fewer are rejected, so 6 characters is the shortest
                // that passes.
                if (etPassword.length() <= 5) {
                    toast("请输入大于6位数的密码");
                    return;
                }
                apiLogin(etPhone.getText().toString(), etPassword.getText().toString());

            }
        });
    }

    @Override
    public void initEvent() {

    }
}

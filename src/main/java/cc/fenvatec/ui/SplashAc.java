/*
 * A startup screen that resolves the server base URL and then loads notices before moving on. On
 * every resume it fetches a page over OkHttp and gives HostManager the text of the element with id
 * LC1 as the base URL, falling back to a fixed address on any error. It then requests notices
 * through the app's HttpClient. A successful response is stored in App, and after two seconds the
 * content of notice 31 chooses between WelcomeAc and MainActivity. A failed response enables
 * tvLoading, whose click opens a download page in the browser.
 */
package cc.fenvatec.ui;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.advert.bean.EventMessage;
import app.network.ApiResponse;
import app.network.JsonCallback;

import cc.fenvatec.MainActivity;
import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.bean.app.NoticetList;
import cc.fenvatec.bean.response.NoticeBean;

import com.network.http.core.config.HostManager;
import com.qml.water.hrun.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.interceptor.RedirectInterceptor;

import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.FailureCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SplashAc extends BaseActivity {


    @BindView(R.id.tv_loading)
    public TextView tvLoading;
    @BindView(R.id.im_app)
    public ImageView im_app;
    @BindView(R.id.im_app_name)
    public TextView tv_app_name;
    public String TAG = "SplashAc";
    /**
     * Shown on tvLoading when loading fails. It is paired with enabling tvLoading, so a tap then
     * opens the download link.
     */
    public String msg = "加载服务器失败, 点击下载最新版本";
    public boolean tag;

    private String[] premissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    public RxPermissions rxPermissions = new RxPermissions(this);

    @Override
    public void initData() {
        // Picks the icon and title by app variant. Any variant other than VARIANT_XX falls into
        // the second branch.
        if (App.getInstance().getAppVariant().equals(App.VARIANT_XX)) {
            im_app.setImageResource(R.drawable.icon_xx_1);
            tv_app_name.setText("小熊影视全新版本");
        } else {
            im_app.setImageResource(R.drawable.icon_dm_200);
            tv_app_name.setText("端木影视3.4全新版本 永久免费");
        }
    }

    @Override
    public void initEvent() {
        // tvLoading starts disabled, so the download link cannot open until a failure path enables
        // it.
        tvLoading.setEnabled(false);
        tvLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://download.example/latest");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });
    }


    @Override
    public void getActivityMsgEvent(EventMessage msg) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one, so coming back to this screen repeats both
        // the host lookup and the notice request.
        apiGetHost();
    }


    private void apiGetHost() {
        OkHttpClient           client  = new OkHttpClient.Builder().addInterceptor(new RedirectInterceptor()).build();
        final Request.Builder  builder = new Request.Builder();
        final Request          request = builder.url("https://git.example/app/post/blob/master/host").get().build();
        final Call             call    = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread, so this failure path moves its view
                // updates onto the UI thread. It still falls back to the fixed host and goes on to
                // the notice request, while leaving tvLoading disabled.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvLoading.setText(msg);
                        HostManager.getInstance().setBaseUrl("http://203.0.113.10:8899/");
                        getApiNotice();
                        tvLoading.setEnabled(false);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A failure anywhere in reading the body, parsing it or finding LC1 falls back to
                // the fixed host. In that last case getElementById returns null, so text() throws.
                try {
                    Document document = Jsoup.parse(response.body().string());
                    String baseUrl = document.getElementById("LC1").text();
                    HostManager.getInstance().setBaseUrl(baseUrl);
                } catch (Exception e) {
                    HostManager.getInstance().setBaseUrl("http://203.0.113.10:8899/");
                }
                // Reached after either outcome of the parse. It runs on OkHttp's callback thread,
                // unlike the failure path.
                getApiNotice();
            }
        });
    }


    @Override
    public void initSubViews() {


    }


    public void getApiNotice() {
        // The request uses a relative path and an empty parameter map.
        final HashMap<String, Object> fieldMap   = new HashMap<>();
        RequestBuilder                builder = HttpClient.builder();
        builder.url("/dev_webvip/v1/app/getNotice");
        builder.params(fieldMap);
        builder.success(
                new JsonCallback<ApiResponse<List<NoticeBean>>>() {
                    @Override
                    public void handleResult(ApiResponse<List<NoticeBean>> response) {
                        // The notices are stored in App before the delay, so the next screen can
                        // read them. WelcomeAc reads index 31 of this same list.
                        if (response.isSuccess()) {
                            BaseApplication.showToast("加载服务器成功...");
                            NoticetList noticeList = new NoticetList();
                            noticeList.noticeBeans = response.data;
                            App.setNoticeList(noticeList);
                            tvLoading.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // If notice 31 has content "1", navigation goes to WelcomeAc;
                                    // any other content goes straight to MainActivity. finish then
                                    // takes the splash off the back stack.
                                    Intent intent = noticeList.noticeBeans.get(31).content.equals("1") ? new Intent(SplashAc.this, WelcomeAc.class):new Intent(SplashAc.this,MainActivity.class) ;
                                    startActivity(intent);
                                    finish();
                                }
                            }, 2000);

                        } else {
                            // On an unsuccessful response the server's msg is shown as a toast,
                            // and tvLoading becomes clickable for the download link.
                            BaseApplication.showToast(response.msg);
                            tvLoading.setEnabled(true);
                        }
                    }


                }
        );
        // On request failure the label switches to msg and the download link is enabled.
        builder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                BaseApplication.showToast("加载失败 ");
                tvLoading.setText(msg);
                tvLoading.setEnabled(true);
            }
        });

        builder.build().execute();
    }

    @Override
    public int intView() {
        return R.layout.ac_splash;
    }


}

/*
 * Base for screens built on AppCompatActivity. onCreate sets the intView layout, colors the
 * navigation bar white, binds ButterKnife, registers with the default EventBus and creates the
 * progress dialog. It then runs init, which calls initSubViews, initData and initEvent in that
 * order. Each EventMessage reaches getActivityMsgEvent on the main thread until onDestroy
 * unregisters.
 */
package cc.fenvatec.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qml.water.hrun.R;
import cc.fenvatec.ui.dialog.ProgressDialog;

import app.advert.bean.EventMessage;

import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe: Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity
{
    /**
     * Created in onCreate before init runs; progress, hideProgress and isProgressShow dereference
     * it, so they throw NullPointerException if called before onCreate.
     */
    private ProgressDialog progressDialog;

    /**
     * Window.setStatusBarColor exists from API 21 (Lollipop); on older devices the call is skipped
     * and the color stays as it was.
     */
    public static void setStatusBarColor(Activity activity, int color){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Each entry becomes a string extra, attached only for a non-empty map; the passed activity is
     * then finished, so Back does not return to it.
     */
    public void GoIntent(Activity activity, Class<?> gotoClass,Map<String,String> params){
        Intent intent = new Intent(activity,gotoClass);
        Bundle bundle = new Bundle();
        if (params!=null&&params.size()>0){
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Same as GoIntent but puts each pair directly on the intent, prints it to standard output,
     * and leaves the calling activity open.
     */
    public void GoIntentNoFinish(Activity activity, Class<?> gotoClass,Map<String,String> params){
        Intent intent = new Intent(activity,gotoClass);
        if (params != null && params.size() > 0)
        {
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry<String, String> entry = it.next();
                String key = entry.getKey();
                String value = entry.getValue();
                intent.putExtra(key, value);
                System.out.println("key=" + key + " value=" + value);
            }
        }
        activity.startActivity(intent);
    }

    /**
     * Each value is cast to Serializable, so a non-Serializable value throws ClassCastException;
     * the bundle is attached even when empty.
     */
    public void GoIntentSerializable(Activity activity, Class<?> gotoClass,Map<String,Object> params){
        Intent intent = new Intent(activity,gotoClass);
        Bundle bundle = new Bundle();
        if (params != null && params.size() > 0)
        {
            Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator();
            while (it.hasNext())
            {
                Map.Entry<String, Object> entry = it.next();
                String key = entry.getKey();
                Object value = entry.getValue();
                bundle.putSerializable(key, (Serializable) value);
                System.out.println("key=" + key + " value=" + value);
            }
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * viewId must exist in the current layout, since findViewById returns null otherwise and
     * setting the listener throws; a click then finishes this activity.
     */
    public void finishAc(int viewId){
        findViewById(viewId).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        } );
    }
    /**
     * Looks up the platform dimen by name; getIdentifier returns 0 when it is absent, and the
     * height is then reported as 0 px.
     */
    public int getStatusBarHeight(){
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Yields the string extra, or "" when extras, key or value are missing or the value is empty;
     * never null.
     */
    public String getStringIntData(String key) {
        if(getIntent().getExtras() != null && getIntent().getExtras().getString(key) != null && !"".equals(getIntent().getExtras().getString(key)))
            return getIntent().getExtras().getString(key);
        return "";
    }

    public void hideProgress() {
        progressDialog.dismiss();
    }

    public void init() {
        initSubViews();
        initData();
        initEvent();
    }

    /**
     * Both branches make R.id.toolbar the title bar and enable keyboard handling; dark status bar
     * text only where ImmersionBar reports support.
     */
    public void initImmersionBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.titleBar(R.id.toolbar);
            mImmersionBar.keyboardEnable(true);
            mImmersionBar.statusBarDarkFont(true);
            mImmersionBar.init();
        }else{
            ImmersionBar mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.titleBar(R.id.toolbar);
            mImmersionBar.keyboardEnable(true);
            mImmersionBar.init();
        }
    }

    public abstract void initData();

    public abstract void initEvent();

    public abstract void initSubViews();

    /**
     * Null, "" and the literal "null" become ""; e.g. isNull("null") gives "" while isNull("0")
     * gives "0".
     */
    public String isNull(String text) {
        if (text != null && !"".equals(text)){
            if (text.equals("null")){
                return "";
            }
            return text;
        }else{
            return "";
        }
    }

    public abstract int intView();

    public boolean isProgressShow()
    {
        return this.progressDialog.isShowing();
    }

    /**
     * ThreadMode.MAIN delivers on the main thread whatever thread posted, so getActivityMsgEvent
     * implementations may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllEvent(EventMessage eventMessage) {
        getActivityMsgEvent(eventMessage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks fields up in it, and before
        // init, whose steps run against these views.
        setContentView(intView());
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.navigationBarColor(R.color.white);
        mImmersionBar.init();

        ButterKnife.bind(this);
        // The check avoids the exception EventBus throws when an already registered subscriber
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (this.progressDialog == null)
            this.progressDialog = new ProgressDialog(this);
        init();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Callable from a background thread: the dialog is shown through runOnUiThread.
     */
    public void postProgress(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseActivity.this.progress(msg);
                return;
            }

        });
    }

    public void progress(String msg)
    {
        this.progressDialog.showProgress(msg);
    }

    public void setText(TextView txt, String content) {
        txt.setText(isNull(content));
    }

    /**
     * The view gets full width (MATCH_PARENT) and the status bar's height.
     * FLAG_TRANSLUCENT_STATUS needs KitKat (API 19); on older versions the spacer is hidden.
     */
    public void statusBar(TextView view) {
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
                view.setVisibility(View.VISIBLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);/*透明状态栏*/
                return;
            }
            view.setVisibility(View.GONE);
        }
    }

    public void toast(final String msg) {
        BaseApplication.showToast(msg);
    }


    public abstract void getActivityMsgEvent(EventMessage event);
}

/*
 * Base for fragments. onCreate keeps the host activity in context and registers with the default
 * EventBus. onCreateView inflates the initView layout, binds ButterKnife and hands any
 * R.id.toolbar to ImmersionBar, and onActivityCreated then runs initEvent before initData.
 * onDestroyView releases the bindings and onDestroy unregisters, while each EventMessage is
 * forwarded on the main thread to getActivityMsgEvent.
 */
package cc.fenvatec.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qml.water.hrun.R;

import app.advert.bean.EventMessage;

import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe: Fragment基类
 */

public abstract class BaseFragment extends Fragment
{
    /**
     * Host activity from onCreate; null until then, and it is the context the layout is inflated
     * with.
     */
    public Activity context;
    /**
     * Null when the layout has no R.id.toolbar.
     */
    public Toolbar toolbar;
    /**
     * Set in onCreateView and used in onDestroyView, so onDestroyView relies on onCreateView
     * having run.
     */
    private Unbinder unbinder;

    /**
     * Applied to this fragment rather than to its activity. The two branches differ only in
     * statusBarDarkFont(true).
     */
    public void initImmersionBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarColorTransformEnable(false);
            mImmersionBar.keyboardEnable(false);
            mImmersionBar.statusBarDarkFont(true);
            mImmersionBar.navigationBarColor(R.color.white);
            mImmersionBar.init();
        }else{
            ImmersionBar mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarColorTransformEnable(false);
            mImmersionBar.keyboardEnable(false);
            mImmersionBar.navigationBarColor(R.color.white);
            mImmersionBar.init();
        }
    }

    /**
     * Unlike BaseActivity.GoIntent, the bundle is attached even when empty and the calling
     * activity is not finished.
     */
    public void GoIntent(Activity activity, Class<?> gotoClass,Map<String,String> params){
        Intent intent = new Intent(activity,gotoClass);
        Bundle bundle = new Bundle();
        if (params!=null&&params.size()>0){
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Pairs go straight onto the intent and are printed to standard output.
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
     * A value that is not Serializable fails the cast with ClassCastException.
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
     * 事件的执行
     * @param event 需要接受的实体类参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllEvent(EventMessage event) {
        getActivityMsgEvent(event);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Note the order: initEvent before initData, the reverse of BaseActivity.init.
        initEvent();
        initData();
    }

    //订阅事件
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Guards against the exception EventBus throws on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    //初始化View
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the inflated layout's own root layout params are not resolved against
        // container.
        View view = View.inflate(context, initView(), null);
        unbinder = ButterKnife.bind(this, view);
        toolbar = view.findViewById(com.qml.water.hrun.R.id.toolbar);
        // Only layouts that contain a toolbar id get the toolbar passed to ImmersionBar.setTitleBar.
        if (toolbar != null) ImmersionBar.setTitleBar(this, toolbar);
        return view;
    }
    //取消订阅事件
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the ButterKnife view fields once the view hierarchy is gone, while the
        // fragment itself may live on.
        unbinder.unbind();
    }

    //发送消息事件
    public void sendMessage(EventMessage eventMessage){
        // Every registered EventMessage subscriber gets the event, this fragment included, so its
        // own getActivityMsgEvent also sees what it sends.
        EventBus.getDefault().post(eventMessage);
    }
    /**
     * 获取到当前页面的事件
     *
     * @param event
     */
    public abstract void getActivityMsgEvent(EventMessage event);

    /**
     * Empty default; subclasses override initData and initEvent only when they need them.
     */
    public void initData() {
    }

    public void initEvent() {
    }

    //获取布局
    public abstract int initView();
}

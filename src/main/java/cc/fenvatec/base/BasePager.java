/*
 * Base for pages that are plain objects rather than fragments. The constructor registers with the
 * default EventBus and unregisters on ON_DESTROY when the context is a LifecycleOwner. It then
 * builds contentView via createView and makes the progress dialog, leaving initData to the caller.
 * Each EventMessage reaches handleMessageEvent on the main thread.
 */
package cc.fenvatec.base;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cc.fenvatec.ui.dialog.ProgressDialog;

import app.advert.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe: 基类
 */
public abstract class BasePager
{
    public final Context context;
    public View contentView;
    public ProgressDialog progressDialog;

    public BasePager(Context context) {
        EventBus.getDefault().register(this);
        // Unregistered when the owning screen is destroyed, so a discarded pager hears no later events.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (owner, lifecycleEvent) -> {
                if (lifecycleEvent == Lifecycle.Event.ON_DESTROY) EventBus.getDefault().unregister(this);
            });
        }
        this.context = context;
        // createView runs inside this constructor, before subclass field initializers: context is
        // usable, but a subclass field with an initializer would overwrite what createView
        // assigned to it.
        contentView = createView();
        if (this.progressDialog == null)
            this.progressDialog = new ProgressDialog(context);
    }

    //初始化布局
    public abstract View createView();

    //初始化数据
    public void initData() {
    }

    /**
     * 事件的执行
     * @param event 需要接受的实体类参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllEvent(EventMessage event) {
        handleMessageEvent(event);
    }

    /**
     * 获取到当前页面的事件
     *
     * @param event
     */
    public abstract void handleMessageEvent(EventMessage event);

}

/*
 * Connects MyFgNew to its inflated layout. The constructor looks up each required view in source,
 * casts it and stores it in the fragment's field, and it puts click listeners on five views, all
 * forwarding to MyFgNew.onClick. Those clickable views are also kept here so that unbind can
 * remove their listeners. unbind nulls every field the constructor set and may run only once,
 * since a second call throws IllegalStateException.
 */
package cc.fenvatec.fragement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qml.water.hrun.R;

public class MyFgNew_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and null marks the binding as released.
   */
  public MyFgNew target;

  public View viewTvLogin;

  public View viewTvGiveLogin;

  public View viewTvVideo;

  public View viewTvLiveVideo;

  public View viewTvHistory;

  @UiThread
  public MyFgNew_ViewBinding(final MyFgNew target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.mIv, "field 'mIv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The description names the field and method, and it appears in the error message if the
    // lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_login, "field 'tvGiveLogin' and method 'onClick'");
    target.tvGiveLogin = Utils.castView(view, R.id.tv_give_login, "field 'tvGiveLogin'", ImageView.class);
    viewTvGiveLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llMyfollow = Utils.findRequiredViewAsType(source, R.id.ll_Myfollow, "field 'llMyfollow'", LinearLayout.class);
    target.recyclerViewHs = Utils.findRequiredViewAsType(source, R.id.recyclerview_hs, "field 'recyclerViewHs'", RecyclerView.class);
    target.tvMyMsg = Utils.findRequiredViewAsType(source, R.id.tv_my_msg, "field 'tvMyMsg'", TextView.class);
    target.tvMyHistory = Utils.findRequiredViewAsType(source, R.id.tv_my_history, "field 'tvMyHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video' and method 'onClick'");
    target.tv_video = Utils.castView(view, R.id.tv_video, "field 'tv_video'", TextView.class);
    viewTvVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_video, "field 'tv_live_video' and method 'onClick'");
    target.tv_live_video = Utils.castView(view, R.id.tv_live_video, "field 'tv_live_video'", TextView.class);
    viewTvLiveVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerview_util = Utils.findRequiredViewAsType(source, R.id.recyclerview_util, "field 'recyclerview_util'", RecyclerView.class);
    // tv_history has no field in MyFgNew. Only its click is wired, and the view is kept so the
    // listener can be detached later.
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClick'");
    viewTvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFgNew target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the remaining steps, so any repeated call is caught by the check
    // above.
    this.target = null;

    target.mIv = null;
    target.recyclerView = null;
    target.tvLogin = null;
    target.tvGiveLogin = null;
    target.llMyfollow = null;
    target.recyclerViewHs = null;
    target.tvMyMsg = null;
    target.tvMyHistory = null;
    target.tv_video = null;
    target.tv_live_video = null;
    target.recyclerview_util = null;

    // Removing the listeners drops the anonymous listeners, each of which holds a reference to the
    // fragment.
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewTvGiveLogin.setOnClickListener(null);
    viewTvGiveLogin = null;
    viewTvVideo.setOnClickListener(null);
    viewTvVideo = null;
    viewTvLiveVideo.setOnClickListener(null);
    viewTvLiveVideo = null;
    viewTvHistory.setOnClickListener(null);
    viewTvHistory = null;
  }
}

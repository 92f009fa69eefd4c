/*
 * Looks up the views of MyFg's inflated layout by resource id, stores 19 of them into the
 * fragment's fields and sends clicks on 13 of them to the fragment's one onClick method. Each
 * lookup goes through ButterKnife's Utils, which throws with the given description when an id is
 * absent or the view has the wrong class, so binding fails at once instead of leaving a null
 * field. Clickable views are also kept in this object's own fields, so unbind can remove their
 * listeners after the fragment fields are cleared. The constructor runs once on the UI thread
 * after inflation, and unbind may then be called at most once.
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

import com.qml.water.hrun.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyFg_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind nulls it, and unbind's null check
   * relies on this field to reject a second call.
   */
  public MyFg target;

  /**
   * Each View field below holds a view that got a click listener and is kept so unbind can detach
   * it. The anonymous listeners capture the fragment, so leaving them attached would keep the
   * fragment reachable from the views.
   */
  public View tvLoginView;

  public View tvGiveLoginView;

  public View llShareView;

  public View llScView;

  public View llVersionView;

  public View llGsView;

  public View llFlView;

  public View llQqView;

  public View tvVideoView;

  public View tvLiveVideoView;

  /**
   * This view and the next two have no matching fragment field, so these references are the only
   * way unbind can reach them.
   */
  public View tvHistoryView;

  public View llHbView;

  public View llMySubscriptionView;

  /**
   * If any lookup throws, the constructor stops there, and the fragment fields bound up to that
   * point stay set.
   */
  @UiThread
  public MyFg_ViewBinding(final MyFg fragment, View source) {
    this.target = fragment;

    // A reused temporary that holds the raw view for each clickable binding before it is cast and
    // stored.
    View view;
    fragment.mIv = Utils.findRequiredViewAsType(source, R.id.mIv, "field 'mIv'", ImageView.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The description string is only used in the exception message when the id is missing, and it
    // names both the field and the click method tied to this view.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    // castView checks the class of the found view, so a layout that makes tv_login something other
    // than a TextView fails here.
    fragment.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    this.tvLoginView = view;
    // Debouncing listeners drop rapid repeat clicks before doClick runs. Every one of them
    // forwards to the same onClick, so the fragment must tell views apart through the View it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_give_login, "field 'tvGiveLogin' and method 'onClick'");
    fragment.tvGiveLogin = Utils.castView(view, R.id.tv_give_login, "field 'tvGiveLogin'", ImageView.class);
    this.tvGiveLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.llMyfollow = Utils.findRequiredViewAsType(source, R.id.ll_Myfollow, "field 'llMyfollow'", LinearLayout.class);
    fragment.recyclerViewHs = Utils.findRequiredViewAsType(source, R.id.recyclerview_hs, "field 'recyclerViewHs'", RecyclerView.class);
    fragment.tvMyMsg = Utils.findRequiredViewAsType(source, R.id.tv_my_msg, "field 'tvMyMsg'", TextView.class);
    fragment.tvMyHistory = Utils.findRequiredViewAsType(source, R.id.tv_my_history, "field 'tvMyHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onClick'");
    fragment.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    this.llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // redView is bound as a plain View, so no type check is made.
    fragment.redView = Utils.findRequiredView(source, R.id.red_view, "field 'redView'");
    fragment.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_sc, "field 'llSc' and method 'onClick'");
    fragment.llSc = Utils.castView(view, R.id.ll_sc, "field 'llSc'", LinearLayout.class);
    this.llScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'llVersion' and method 'onClick'");
    fragment.llVersion = Utils.castView(view, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    this.llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gs, "field 'llGs' and method 'onClick'");
    fragment.llGs = Utils.castView(view, R.id.ll_gs, "field 'llGs'", LinearLayout.class);
    this.llGsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fl, "field 'llFl' and method 'onClick'");
    fragment.llFl = Utils.castView(view, R.id.ll_fl, "field 'llFl'", LinearLayout.class);
    this.llFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onClick'");
    fragment.llQq = Utils.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    this.llQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video' and method 'onClick'");
    fragment.tv_video = Utils.castView(view, R.id.tv_video, "field 'tv_video'", TextView.class);
    this.tvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_video, "field 'tv_live_video' and method 'onClick'");
    fragment.tv_live_video = Utils.castView(view, R.id.tv_live_video, "field 'tv_live_video'", TextView.class);
    this.tvLiveVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    // This view is bound only for its click. The description names just the method, and the view
    // is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClick'");
    this.tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hb, "method 'onClick'");
    this.llHbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_subscription, "method 'onClick'");
    this.llMySubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes any later unbind call hit the
    // IllegalStateException.
    MyFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to each bound view so it no longer points into the old
    // layout after unbind.
    target.mIv = null;
    target.recyclerView = null;
    target.tvLogin = null;
    target.tvGiveLogin = null;
    target.llMyfollow = null;
    target.recyclerViewHs = null;
    target.tvMyMsg = null;
    target.tvMyHistory = null;
    target.llShare = null;
    target.redView = null;
    target.llHistory = null;
    target.llSc = null;
    target.llVersion = null;
    target.llGs = null;
    target.llFl = null;
    target.llQq = null;
    target.tvVersion = null;
    target.tv_video = null;
    target.tv_live_video = null;

    // Listeners are removed through this object's own view references, because the fragment's
    // fields were nulled above and three of these views never had a fragment field.
    this.tvLoginView.setOnClickListener(null);
    this.tvLoginView = null;
    this.tvGiveLoginView.setOnClickListener(null);
    this.tvGiveLoginView = null;
    this.llShareView.setOnClickListener(null);
    this.llShareView = null;
    this.llScView.setOnClickListener(null);
    this.llScView = null;
    this.llVersionView.setOnClickListener(null);
    this.llVersionView = null;
    this.llGsView.setOnClickListener(null);
    this.llGsView = null;
    this.llFlView.setOnClickListener(null);
    this.llFlView = null;
    this.llQqView.setOnClickListener(null);
    this.llQqView = null;
    this.tvVideoView.setOnClickListener(null);
    this.tvVideoView = null;
    this.tvLiveVideoView.setOnClickListener(null);
    this.tvLiveVideoView = null;
    this.tvHistoryView.setOnClickListener(null);
    this.tvHistoryView = null;
    this.llHbView.setOnClickListener(null);
    this.llHbView = null;
    this.llMySubscriptionView.setOnClickListener(null);
    this.llMySubscriptionView = null;
  }
}

/*
 * Connects a SearchAc's view fields to views found in a source view, and sends clicks on four of
 * those views to the target's single OnClick method. The constructor looks up each required view
 * by id, casts it to the field's type and stores it on the target. It also keeps its own reference
 * to every view that got a click listener, so unbind can detach the listeners after the target's
 * fields are cleared. Each instance can be unbound only once, because unbind clears target and
 * throws when it finds it already null.
 */
package cc.fenvatec.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qml.water.hrun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchAc_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  public SearchAc target;

  /**
   * These four view references are held apart from the target's fields because unbind still needs
   * them to remove listeners after it has nulled the target's fields.
   */
  public View viewTvExit;

  public View viewImDel;

  public View viewImDelEd;

  public View viewImOk;

  @UiThread
  public SearchAc_ViewBinding(SearchAc target, View source) {
    this.target = target;

    View view;
    target.edSelect = Utils.findRequiredViewAsType(source, R.id.ed_select, "field 'edSelect'", EditText.class);
    // findRequiredView followed by castView replaces findRequiredViewAsType here because the raw
    // view is also needed for the click listener. The description names both the field and the
    // method, so a missing id is reported with both.
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'OnClick'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    viewTvExit = view;
    // DebouncingOnClickListener suppresses repeated clicks that come in quick succession. Every
    // bound view forwards to the same target.OnClick, which has to tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.info_smartrefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.ll_history_tag = Utils.findRequiredViewAsType(source, R.id.ll_history_tag, "field 'll_history_tag'", LinearLayout.class);
    target.tagfl = Utils.findRequiredViewAsType(source, R.id.tagfl, "field 'tagfl'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.im_del, "field 'imDel' and method 'OnClick'");
    target.imDel = Utils.castView(view, R.id.im_del, "field 'imDel'", ImageView.class);
    viewImDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
    target.search_tagfl = Utils.findRequiredViewAsType(source, R.id.search_tagfl, "field 'search_tagfl'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.im_del_ed, "field 'im_del_ed' and method 'OnClick'");
    target.im_del_ed = Utils.castView(view, R.id.im_del_ed, "field 'im_del_ed'", ImageView.class);
    viewImDelEd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // im_ok has no field on the target, only a click handler, so viewImOk is the only reference to
    // this view.
    view = Utils.findRequiredView(source, R.id.im_ok, "method 'OnClick'");
    viewImOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAc target = this.target;
    // Because the target is nulled first, a second unbind fails loudly instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSelect = null;
    target.tvExit = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.llHistory = null;
    target.ll_history_tag = null;
    target.tagfl = null;
    target.imDel = null;
    target.tbLayout = null;
    target.viewpager = null;
    target.search_tagfl = null;
    target.im_del_ed = null;

    // Clearing the listeners stops the views from reaching the released target through the
    // anonymous DebouncingOnClickListener instances.
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewImDel.setOnClickListener(null);
    viewImDel = null;
    viewImDelEd.setOnClickListener(null);
    viewImDelEd = null;
    viewImOk.setOnClickListener(null);
    viewImOk = null;
  }
}

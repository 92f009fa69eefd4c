/*
 * Wires HomeFg's annotated fields to views in the inflated layout and attaches click listeners
 * that forward to the fragment's two handlers. unbind reverses both steps. Four clickable views
 * are kept in fields so that unbind can detach their listeners. Only ll_menu and ll_hs are also
 * stored on the fragment, while ll_select and ll_down are bound for clicks only.
 */
package cc.fenvatec.fragement;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import cc.fenvatec.ui.weight.AdvertView;

import com.google.android.material.tabs.TabLayout;
import com.qml.water.hrun.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFg_ViewBinding implements Unbinder {
  /**
   * target is nulled on the first unbind, which makes a second unbind throw.
   */
  public HomeFg target;

  public View menuView;

  public View historyView;

  public View searchView;

  public View downView;

  @UiThread
  public HomeFg_ViewBinding(final HomeFg target, View source) {
    this.target = target;

    View view;
    target.ivBannerHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_banner_head_bg, "field 'ivBannerHeadBg'", ImageView.class);
    // ll_menu is found once and used twice, cast into the llMenu field and given a click listener,
    // so the description names both uses for ButterKnife's missing-view error.
    view = Utils.findRequiredView(source, R.id.ll_menu, "field 'llMenu' and method 'onClick'");
    target.llMenu = Utils.castView(view, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    menuView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding them to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", TabLayout.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", ImageView.class);
    target.ad_select = Utils.findRequiredViewAsType(source, R.id.ad_select, "field 'ad_select'", AdvertView.class);
    view = Utils.findRequiredView(source, R.id.ll_hs, "field 'll_hs' and method 'onClick'");
    target.ll_hs = Utils.castView(view, R.id.ll_hs, "field 'll_hs'", LinearLayout.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
    // ll_select goes to the capitalized OnClick method, not onClick, matching the two separate
    // @OnClick declarations in HomeFg.
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'OnClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // ll_down has no field on HomeFg, so only the local view and downView keep a reference to it.
    view = Utils.findRequiredView(source, R.id.ll_down, "method 'onClick'");
    downView = view;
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
    HomeFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBannerHeadBg = null;
    target.llMenu = null;
    target.toolbar = null;
    target.tbLayout = null;
    target.tvMenu = null;
    target.ad_select = null;
    target.ll_hs = null;
    target.viewpager = null;

    // Detaching each listener drops the anonymous class's captured reference to the fragment,
    // which nulling the fields alone would leave in place.
    menuView.setOnClickListener(null);
    menuView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    downView.setOnClickListener(null);
    downView = null;
  }
}

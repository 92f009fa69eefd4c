/*
 * Attaches the toolbar, tab layout and ViewPager of DownAc from the inflated layout by id, casting
 * each to its field type and throwing if one is missing. unbind nulls the stored target and then
 * the three fields, so a second unbind throws IllegalStateException.
 */
package cc.fenvatec.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qml.water.hrun.R;

public class DownAc_ViewBinding implements Unbinder {
  public DownAc target;

  @UiThread
  public DownAc_ViewBinding(DownAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownAc target = this.target;
    // The target is cleared before the views, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tbLayout = null;
    target.viewpager = null;
  }
}

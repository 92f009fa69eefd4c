/*
 * Binds VideoSettingFg's tab layout and view pager by id and fails at once if either is missing or
 * has the wrong type. unbind clears both fields, and a second unbind throws because the first one
 * nulls target.
 */
package cc.fenvatec.fragement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.qml.water.hrun.R;

import butterknife.internal.Utils;

public class VideoSettingFg_ViewBinding implements Unbinder {
  public VideoSettingFg target;

  @UiThread
  public VideoSettingFg_ViewBinding(VideoSettingFg target, View source) {
    this.target = target;

    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.video_setting_tb_layout, "field 'tbLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.video_setting_view_page, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSettingFg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbLayout = null;
    target.viewpager = null;
  }
}

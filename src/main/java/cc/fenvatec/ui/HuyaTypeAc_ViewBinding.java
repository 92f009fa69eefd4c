/*
 * Binds HuyaTypeAc's three view fields using ButterKnife: the constructor looks each view up by id
 * in source and assigns it to the target, and unbind clears those fields. Because unbind also
 * clears the stored target, calling it a second time throws.
 */
package cc.fenvatec.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qml.water.hrun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HuyaTypeAc_ViewBinding implements Unbinder {
  public HuyaTypeAc target;

  @UiThread
  public HuyaTypeAc_ViewBinding(HuyaTypeAc target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has a different type; the quoted text names the field
    // in that error.
    target.infoList = Utils.findRequiredViewAsType(source, R.id.info_list, "field 'infoList'", RecyclerView.class);
    target.infoSmartrefresh = Utils.findRequiredViewAsType(source, R.id.info_smartrefresh, "field 'infoSmartrefresh'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuyaTypeAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails the check above instead of silently
    // doing nothing.
    this.target = null;

    target.infoList = null;
    target.infoSmartrefresh = null;
    target.toolbar = null;
  }
}

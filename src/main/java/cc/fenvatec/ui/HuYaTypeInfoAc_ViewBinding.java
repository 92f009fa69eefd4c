/*
 * Assigns HuYaTypeInfoAc's list, refresh layout and toolbar fields from the layout by id, and
 * nulls them again in unbind. findRequiredViewAsType checks each field for presence and type.
 * Clearing target first marks the binding as released, so calling unbind twice throws
 * IllegalStateException.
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

public class HuYaTypeInfoAc_ViewBinding implements Unbinder {
  public HuYaTypeInfoAc target;

  @UiThread
  public HuYaTypeInfoAc_ViewBinding(HuYaTypeInfoAc target, View source) {
    this.target = target;

    target.infoList = Utils.findRequiredViewAsType(source, R.id.info_list, "field 'infoList'", RecyclerView.class);
    target.infoSmartrefresh = Utils.findRequiredViewAsType(source, R.id.info_smartrefresh, "field 'infoSmartrefresh'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuYaTypeInfoAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoList = null;
    target.infoSmartrefresh = null;
    target.toolbar = null;
  }
}

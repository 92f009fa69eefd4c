/*
 * Attaches the four views of AllVideoInforAc from the inflated layout and detaches them again. The
 * constructor looks up each view by id in source and casts it to the field's type, throwing if the
 * view is missing. unbind clears the stored target first and then nulls the same four fields, so a
 * second unbind throws IllegalStateException.
 */
package cc.fenvatec.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qml.water.hrun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AllVideoInforAc_ViewBinding implements Unbinder {
  public AllVideoInforAc target;

  @UiThread
  public AllVideoInforAc_ViewBinding(AllVideoInforAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.info_smartrefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.im_ok = Utils.findRequiredViewAsType(source, R.id.im_ok, "field 'im_ok'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllVideoInforAc target = this.target;
    // The target is copied to a local and the field is cleared before the views, which makes a
    // repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.im_ok = null;
  }
}

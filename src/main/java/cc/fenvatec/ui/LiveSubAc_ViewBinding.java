/*
 * Connects LiveSubAc to its layout by looking up the toolbar, list, refresh layout and search icon
 * by id and storing them in the activity's fields. unbind reverses this once by clearing those
 * fields.
 */
package cc.fenvatec.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.qml.water.hrun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class LiveSubAc_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks these bindings as already cleared.
   */
  public LiveSubAc target;

  @UiThread
  public LiveSubAc_ViewBinding(LiveSubAc target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so a bad layout fails while the screen is being created.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.info_smartrefresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.im_ok = Utils.findRequiredViewAsType(source, R.id.im_ok, "field 'im_ok'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSubAc target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.im_ok = null;
  }
}

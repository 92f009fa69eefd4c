/*
 * Fills SettingAc's toolbar and logoutCard fields from a source view by id and type, and nulls
 * them again in unbind. A binding can be released only once.
 */
package cc.fenvatec.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qml.water.hrun.R;

public class SettingAc_ViewBinding implements Unbinder {
  public SettingAc target;

  @UiThread
  public SettingAc_ViewBinding(SettingAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.logoutCard = Utils.findRequiredViewAsType(source, R.id.cv_view_back, "field 'logoutCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAc target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.logoutCard = null;
  }
}

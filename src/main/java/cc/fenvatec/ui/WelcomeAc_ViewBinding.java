/*
 * Binds a WelcomeAc's four view fields to views found by id in source, and clears them again on
 * unbind(). The stored target doubles as the bound flag: unbind() nulls it first, so a second call
 * hits the check and throws.
 */
package cc.fenvatec.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.qml.water.hrun.R;

import butterknife.internal.Utils;

public class WelcomeAc_ViewBinding implements Unbinder {
  public WelcomeAc target;

  @UiThread
  public WelcomeAc_ViewBinding(WelcomeAc target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the field named in the
    // message.
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.im_app = Utils.findRequiredViewAsType(source, R.id.im_app, "field 'im_app'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLayout = null;
    target.tvMsg = null;
    target.container = null;
    target.im_app = null;
  }
}

/*
 * Assigns SplashAc's loading label, app icon and app name views from a source view, matching each
 * by id and type. unbind nulls them and throws if it is called a second time.
 */
package cc.fenvatec.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qml.water.hrun.R;

public class SplashAc_ViewBinding implements Unbinder {
  public SplashAc target;

  @UiThread
  public SplashAc_ViewBinding(SplashAc target, View source) {
    this.target = target;

    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.im_app = Utils.findRequiredViewAsType(source, R.id.im_app, "field 'im_app'", ImageView.class);
    // The id im_app_name is looked up as a TextView and stored in tv_app_name, not in an image
    // field.
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.im_app_name, "field 'tv_app_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoading = null;
    target.im_app = null;
    target.tv_app_name = null;
  }
}

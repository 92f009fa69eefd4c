/*
 * Connects HomeOneFragment's three @BindView fields to views found by id in a source view, and
 * detaches them again. The constructor looks up frame, rv and iv_banner_head_bg and stores them on
 * the target. unbind nulls those fields and drops the target, so calling unbind a second time
 * throws IllegalStateException.
 */
package cc.fenvatec.fragement;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.qml.water.hrun.R;

import butterknife.internal.Utils;

public class HomeOneFragment_ViewBinding implements Unbinder {
  public HomeOneFragment target;

  @UiThread
  public HomeOneFragment_ViewBinding(HomeOneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is of
    // another type.
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.iv_banner_head_bg = Utils.findRequiredViewAsType(source, R.id.iv_banner_head_bg, "field 'iv_banner_head_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
    target.mRv = null;
    target.iv_banner_head_bg = null;
  }
}

/*
 * Binds HongBaoAc's toolbar and tv_nr fields and routes clicks on btn_jr to its onClick. Clicks
 * pass through DebouncingOnClickListener, which drops a repeat click that arrives before the main
 * thread has run its reset. btnJrView is kept so that unbind can remove that listener and drop the
 * view along with nulling the fields.
 */
package cc.fenvatec.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qml.water.hrun.R;

public class HongBaoAc_ViewBinding implements Unbinder {
  public HongBaoAc target;

  public View btnJrView;

  @UiThread
  public HongBaoAc_ViewBinding(final HongBaoAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_nr = Utils.findRequiredViewAsType(source, R.id.tv_nr, "field 'tv_nr'", TextView.class);
    View view;
    // Looked up without a type cast, since only setOnClickListener is needed on it.
    view = Utils.findRequiredView(source, R.id.btn_jr, "method 'onClick'");
    btnJrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HongBaoAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_nr = null;

    btnJrView.setOnClickListener(null);
    btnJrView = null;
  }
}

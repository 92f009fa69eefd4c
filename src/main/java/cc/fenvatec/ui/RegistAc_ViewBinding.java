/*
 * Wires RegistAc to its layout. The constructor looks up each annotated view in the given root,
 * stores it in the activity's fields and routes the register button's clicks to OnClick; unbind
 * undoes all of it.
 */
package cc.fenvatec.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.qml.water.hrun.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegistAc_ViewBinding implements Unbinder {
  public RegistAc target;

  public View viewBtnRegist;

  @UiThread
  public RegistAc_ViewBinding(final RegistAc target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password_2, "field 'etPassword2'", EditText.class);
    // The button view is kept in viewBtnRegist so unbind can remove its listener after the
    // activity field is cleared.
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'OnClick'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", TextView.class);
    viewBtnRegist = view;
    // The debouncing listener ignores repeat clicks that come in quick succession before it
    // forwards to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistAc target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etAccount = null;
    target.etPassword = null;
    target.etPassword2 = null;
    target.btnRegist = null;

    viewBtnRegist.setOnClickListener(null);
    viewBtnRegist = null;
  }
}

package cc.fenvatec.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.qml.water.hrun.R;

import d.c.b_2;
import d.c.c_2;

/**
 * Binds RegistAc's views by id and sends clicks on the register button to RegistAc.OnClick.
 */
public class RegistAc_ViewBinding implements Unbinder {
  public RegistAc target;

  public View viewBtnRegist;

  @UiThread
  public RegistAc_ViewBinding(final RegistAc target, View source) {
    this.target = target;

    View view;
    target.toolbar = c_2.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etAccount = c_2.c(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = c_2.c(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPassword2 = c_2.c(source, R.id.et_password_2, "field 'etPassword2'", EditText.class);
    // The button view is kept so that unbind can remove its click listener.
    view = c_2.b(source, R.id.btn_regist, "field 'btnRegist' and method 'OnClick'");
    target.btnRegist = c_2.a(view, R.id.btn_regist, "field 'btnRegist'", TextView.class);
    viewBtnRegist = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistAc target = this.target;
    // unbind may run only once. A second call throws because target has already been cleared.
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

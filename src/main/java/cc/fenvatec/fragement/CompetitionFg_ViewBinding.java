/*
 * Binds CompetitionFg's ViewPager and TabLayout fields to views found in the inflated layout by
 * id, and clears those fields again when unbind is called.
 */
package cc.fenvatec.fragement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.qml.water.hrun.R;

import butterknife.internal.Utils;

public class CompetitionFg_ViewBinding implements Unbinder {
  public CompetitionFg target;

  @UiThread
  public CompetitionFg_ViewBinding(CompetitionFg target, View source) {
    this.target = target;

    // ButterKnife's Utils fails immediately if the view is missing or of the wrong type, naming
    // the field in its message.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPager.class);
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionFg target = this.target;
    // unbind works once: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tbLayout = null;
  }
}

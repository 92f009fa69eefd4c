/*
 * Fills the nine @BindView fields of FeedbackAc by looking up each id under a root view, and
 * releases them again in unbind. The constructor writes directly into the activity's public
 * fields, so it must be given the inflated layout that contains every one of these ids.
 */
package cc.fenvatec.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.qml.water.hrun.R;

import butterknife.internal.Utils;

public class FeedbackAc_ViewBinding implements Unbinder {
    public FeedbackAc target;

    @UiThread
    public FeedbackAc_ViewBinding(FeedbackAc target, View source) {
        this.target = target;

        // Each call throws an exception naming the quoted field if its id is absent from source or
        // the view is not of the requested class. A layout that lacks any one of these ids
        // therefore cannot bind.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.page_video_screen_radioGroup, "field \'radioGroup\'", RadioGroup.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.ed_select, "field \'editText\'", EditText.class);
        target.text_submit = Utils.findRequiredViewAsType(source, R.id.text_submit, "field \'text_submit\'", TextView.class);
        target.feed_radio_button_1 = Utils.findRequiredViewAsType(source, R.id.feed_radio_button_1, "field \'feed_radio_button_1\'", RadioButton.class);
        target.feed_radio_button_3 = Utils.findRequiredViewAsType(source, R.id.feed_radio_button_3, "field \'feed_radio_button_3\'", RadioButton.class);
        target.feed_radio_button_4 = Utils.findRequiredViewAsType(source, R.id.feed_radio_button_4, "field \'feed_radio_button_4\'", RadioButton.class);
        target.mute_select = Utils.findRequiredViewAsType(source, R.id.mute_select, "field \'mute_select\'", SwitchMaterial.class);
        target.im_jj = Utils.findRequiredViewAsType(source, R.id.im_jj, "field \'im_jj\'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackAc target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so the activity no longer
        // references its views. A field added to one list must also be added to the other.
        target.toolbar = null;
        target.radioGroup = null;
        target.editText = null;
        target.text_submit = null;
        target.feed_radio_button_1 = null;
        target.feed_radio_button_3 = null;
        target.feed_radio_button_4 = null;
        target.mute_select = null;
        target.im_jj = null;
    }
}

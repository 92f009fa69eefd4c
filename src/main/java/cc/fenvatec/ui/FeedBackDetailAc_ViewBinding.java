/*
 * Attaches the seven views of FeedBackDetailAc, the toolbar plus the title, urgent marker, state,
 * content, reply and date views, from the inflated layout by id. Each lookup casts to the field's
 * type and throws if the view is missing, so the layout must contain every id. unbind clears the
 * stored target first and then nulls the same seven fields in the same order. A second call finds
 * no target and throws IllegalStateException, so each binding can be released only once and the
 * activity must not touch these fields afterwards.
 */
package cc.fenvatec.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qml.water.hrun.R;

public class FeedBackDetailAc_ViewBinding implements Unbinder {
  public FeedBackDetailAc target;

  @UiThread
  public FeedBackDetailAc_ViewBinding(FeedBackDetailAc target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_feed_back_title = Utils.findRequiredViewAsType(source, R.id.tv_feed_back_title, "field 'tv_feed_back_title'", TextView.class);
    target.im_feed_back_jj = Utils.findRequiredViewAsType(source, R.id.im_feed_back_jj, "field 'im_feed_back_jj'", ImageView.class);
    target.tv_feed_back_state = Utils.findRequiredViewAsType(source, R.id.tv_feed_back_state, "field 'tv_feed_back_state'", TextView.class);
    target.tv_feed_back_content = Utils.findRequiredViewAsType(source, R.id.tv_feed_back_content, "field 'tv_feed_back_content'", TextView.class);
    target.tv_feed_back_reply_remark = Utils.findRequiredViewAsType(source, R.id.tv_feed_back_reply_remark, "field 'tv_feed_back_reply_remark'", TextView.class);
    target.tv_feed_back_data = Utils.findRequiredViewAsType(source, R.id.tv_feed_back_data, "field 'tv_feed_back_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackDetailAc target = this.target;
    // The target is copied and cleared before the fields are nulled, so repeated unbind calls fail
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_feed_back_title = null;
    target.im_feed_back_jj = null;
    target.tv_feed_back_state = null;
    target.tv_feed_back_content = null;
    target.tv_feed_back_reply_remark = null;
    target.tv_feed_back_data = null;
  }
}

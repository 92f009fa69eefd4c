/*
 * Uses ButterKnife's lookup helper to fill the three @BindView fields of FeedBackListAc and to
 * release them again. The constructor must be given the inflated layout that holds all three ids
 * before the activity reads those fields.
 */
package cc.fenvatec.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.qml.water.hrun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

/**
 * Assigns FeedBackListAc's three bound views by id from the given root view. unbind() clears them
 * again.
 */
public class FeedBackListAc_ViewBinding implements Unbinder {
    public FeedBackListAc target;

    @UiThread
    public FeedBackListAc_ViewBinding(FeedBackListAc target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in its message, if the id is missing
        // under source or the view has a different type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field \'toolbar\'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field \'recyclerView\'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.info_smartrefresh, "field \'smartRefreshLayout\'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackListAc target = this.target;
        // A second unbind throws because target is cleared on the first one, and nulling the
        // fields drops the activity's references to its views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}

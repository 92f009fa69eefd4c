/*
 * Holds a small sort entry row. The constructor looks up tv_small once, and refreshView writes the
 * SectionItem name into it each time the row is bound.
 */
package cc.fenvatec.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.advert.bean.SectionItem;

import com.qml.water.hrun.R;

public class RightSmallSortViewHolder extends SimpleViewHolder<SectionItem> {

    private TextView textView;

    public RightSmallSortViewHolder(View containerView, @Nullable SimpleRecyclerAdapter<SectionItem> adapter) {
        super(containerView, adapter);
        textView = containerView.findViewById(R.id.tv_small);
    }

    @Override
    public void refreshView(SectionItem itemData) {
        textView.setText(itemData.name);
    }

}

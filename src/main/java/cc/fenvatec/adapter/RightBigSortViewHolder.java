/*
 * Holds a big sort header row. The constructor looks up tv_title once, and refreshView writes the
 * SectionItem name into it each time the row is bound.
 */
package cc.fenvatec.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.advert.bean.SectionItem;

import com.qml.water.hrun.R;

public class RightBigSortViewHolder extends SimpleViewHolder<SectionItem> {

    public TextView tvTitle;

    public RightBigSortViewHolder(View containerView, @Nullable SimpleRecyclerAdapter<SectionItem> adapter) {
        super(containerView, adapter);
        tvTitle = containerView.findViewById(R.id.tv_title);
    }


    @Override
    public void refreshView(SectionItem itemData) {
        tvTitle.setText(itemData.name);
    }

}

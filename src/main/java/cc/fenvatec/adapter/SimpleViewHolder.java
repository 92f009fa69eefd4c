package cc.fenvatec.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of a SimpleRecyclerAdapter row: refreshView shows the row's item.
 */
public abstract class SimpleViewHolder<T> extends RecyclerView.ViewHolder {

    protected SimpleRecyclerAdapter<T> mAdapter;

    public SimpleViewHolder(View itemView, @Nullable SimpleRecyclerAdapter<T> adapter) {
        super(itemView);
        mAdapter = adapter;
    }

    public abstract void refreshView(T itemData);
}

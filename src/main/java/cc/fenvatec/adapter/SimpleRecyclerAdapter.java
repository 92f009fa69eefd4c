/*
 * Holds the rows' items in mListData and binds each position by passing its item to the holder's
 * refreshView; subclasses still create the holders.
 */
package cc.fenvatec.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list; each row's holder shows its item in refreshView.
 */
public abstract class SimpleRecyclerAdapter<T> extends RecyclerView.Adapter<SimpleViewHolder<T>> {

    protected List<T> mListData = new ArrayList<>();

    public void setListData(List<T> listData) {
        // A null list becomes an empty one, so getItemCount gives 0; a non-null list is kept as
        // passed, not copied.
        mListData = listData == null ? new ArrayList<T>() : listData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder<T> holder, int position) {
        holder.refreshView(mListData.get(position));
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }
}

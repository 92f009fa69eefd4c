/*
 * Renders SectionItem lists with two row kinds. getItemViewType reads each item's viewType, and
 * onCreateViewHolder uses that value to pick the holder and layout.
 */
package cc.fenvatec.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.advert.bean.SectionItem;

import com.qml.water.hrun.R;

public class RightAdapter extends SimpleRecyclerAdapter<SectionItem> {

    @Override
    public int getItemViewType(int position) {
        return mListData.get(position).viewType;
    }

    @Override
    public SimpleViewHolder<SectionItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 0 is a big sort header, anything else a small sort entry
        if (viewType == 0) {
            // Inflating with attachToRoot false lets RecyclerView attach the view itself while
            // still taking layout params from parent.
            return new RightBigSortViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recyclerview_item_right_big_sort, parent, false), this);
        }
        return new RightSmallSortViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_right_small_sort, parent, false), this);
    }
}

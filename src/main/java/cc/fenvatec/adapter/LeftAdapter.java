/*
 * Left-hand sort list that keeps one highlighted item through the isSelected flags of its
 * inherited list data.
 */
package cc.fenvatec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.fenvatec.bean.response.SortBean;

import com.qml.water.hrun.R;

public class LeftAdapter extends SimpleRecyclerAdapter<SortBean> {

    private int mSelectedPosition;

    /**
     * Clears the old index, sets the new one and refreshes just those two rows. Both indexes must
     * exist in the list, including index 0 on the first call.
     */
    public void setSelectedPosition(int position) {
        mListData.get(mSelectedPosition).isSelected = false;
        notifyItemChanged(mSelectedPosition);
        mListData.get(position).isSelected = true;
        notifyItemChanged(position);
        mSelectedPosition = position;
    }

    @Override
    public SimpleViewHolder<SortBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_search_sort_left, parent, false);
        return new LeftViewHolder(v, this);
    }
}

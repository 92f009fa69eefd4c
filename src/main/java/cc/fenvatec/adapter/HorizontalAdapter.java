/*
 * Shows a whole list of VideoInfo as one item of a vlayout DelegateAdapter. onCreateViewHolder
 * builds a horizontal RecyclerView in code. Each time the row binds, onBindViewHolder gives it a
 * new ItemHorizontalListViewAdapter over the current list. setmItemBeanList swaps the list and
 * rebinds the single row, which is how new cards appear. Clicks go to the HorizontalListCallback
 * with the VideoInfo at the clicked position.
 */
package cc.fenvatec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.bean.response.VideoInfo;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 横向滑动列表: one vlayout row holding a horizontal RecyclerView of VideoInfo cards
 * (ItemHorizontalListViewAdapter: a video as item_history, a live room as home_hot_base1).
 */
public class HorizontalAdapter extends DelegateAdapter.Adapter {

    private Context mContext;

    /**
     * Always one row; the cards scroll inside it.
     */
    private int mCount = 1;

    /**
     * Supplied by the caller and returned unchanged by onCreateLayoutHelper, so the caller decides
     * how this row is laid out in the vlayout page.
     */
    private LayoutHelper mLayoutHelper;

    private List<VideoInfo> mItemBeanList;

    private HorizontalListCallback horizontalListCallback;

    private ItemHorizontalListViewAdapter itemAdapter;

    public HorizontalAdapter(Context context, LayoutHelper layoutHelper, List<VideoInfo> items) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mItemBeanList = items;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView recyclerView = new RecyclerView(mContext);
        // The width fills the page and the height wraps the cards, because the view is created
        // without a layout file.
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        return new HorizontalViewHolder(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HorizontalViewHolder viewHolder = (HorizontalViewHolder) holder;
        // A new adapter on every bind means the row always shows the current mItemBeanList.
        // itemAdapter holds only the latest one.
        itemAdapter = new ItemHorizontalListViewAdapter(mItemBeanList);
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (horizontalListCallback != null) {
                    // The position is looked up in mItemBeanList at click time. That is the list
                    // the inner adapter was built from, because every swap through
                    // setmItemBeanList rebinds the row.
                    horizontalListCallback.onItemClick(mItemBeanList.get(position));
                }
            }
        });
        viewHolder.recyclerView.setAdapter(itemAdapter);
    }

    public static class HorizontalViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;

        public HorizontalViewHolder(RecyclerView itemView) {
            super(itemView);
            // The holder's view is the RecyclerView itself, kept in a typed field so binding needs
            // no cast.
            recyclerView = itemView;
        }
    }

    public List<VideoInfo> getmItemBeanList() {
        return mItemBeanList;
    }

    /**
     * Replaces the cards (a tag chip of the module was chosen) and redraws the row.
     */
    public void setmItemBeanList(List<VideoInfo> mItemBeanList) {
        this.mItemBeanList = mItemBeanList;
        // Position 0 is the only item, so this rebinds the row, and onBindViewHolder builds an
        // adapter over the new list.
        notifyItemChanged(0);
    }

    public void setHorizontalListCallback(HorizontalListCallback horizontalListCallback) {
        this.horizontalListCallback = horizontalListCallback;
    }

    public interface HorizontalListCallback {
        void onItemClick(VideoInfo data);
    }
}

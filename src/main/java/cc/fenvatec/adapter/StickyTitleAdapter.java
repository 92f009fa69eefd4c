/*
 * Renders a one-row vlayout section with a home module's title, an optional "more" link and, when
 * the module has tags, a horizontal tag strip. Tapping a tag makes it the only checked tag. It
 * also copies that tag's data list into the module and into the bound content adapter, so the
 * section below switches to that tag's items. Call bindAdapter before any tag tap for the content
 * to change. Call setMoreCallback before any "more" tap for the tap to be delivered.
 */
package cc.fenvatec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bean.response.HomeModule;

import cc.fenvatec.bean.response.HomeRecommentTagBean;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qml.water.hrun.R;

import java.util.List;

/**
 * 吸顶标题adapter
 */
public class StickyTitleAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    private HomeModule homeVO;
    private LayoutHelper mLayoutHelper;
    /**
     * The section always holds exactly one row, and getItemCount returns this value unchanged.
     */
    private int mCount = 1;
    /**
     * The content adapter shown under this title. On a tag tap only GridLayoutAdapter and
     * HorizontalAdapter instances are refreshed; a null or any other type leaves the content
     * unchanged.
     */
    private DelegateAdapter.Adapter bindAdapter;

    public void bindAdapter(DelegateAdapter.Adapter bindAdapter) {
        this.bindAdapter = bindAdapter;
    }

    public StickyTitleAdapter(Context context, LayoutHelper layoutHelper, HomeModule vo) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        homeVO = vo;
    }

    public interface MoreCallback {
        void onMoreClick(HomeModule homeModule);
    }
    private MoreCallback moreCallback;
    public void setMoreCallback(MoreCallback moreCallback) {
        this.moreCallback = moreCallback;
    }

    private String TAG = "StickyTitleAdapter";
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TitleViewHolder viewHolder = (TitleViewHolder) holder;

        // Both branches set visibility because a reused holder may still show the link from an
        // earlier bind.
        if (homeVO.isMore()){
            viewHolder.getMore(viewHolder).setVisibility(View.VISIBLE);
        }else {
            viewHolder.getMore(viewHolder).setVisibility(View.GONE);
        }
        // The listener is attached again on every bind and does nothing while no callback is set.
        viewHolder.getMore(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreCallback != null){
                    moreCallback.onMoreClick(homeVO);
                }
            }
        });

        viewHolder.getTitle(viewHolder).setText(homeVO.modelName);

        //横向标签儿
        if (homeVO.getTagDataInfoList() != null && !homeVO.getTagDataInfoList().isEmpty()){
            viewHolder.getRecycler(viewHolder).setVisibility(View.VISIBLE);
            initHorizontal(viewHolder);
        }else {
            viewHolder.getRecycler(viewHolder).setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView moreView;
        public RecyclerView recyclerView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.valyout_sticky_title);
            moreView = itemView.findViewById(R.id.tv_more);
            recyclerView = itemView.findViewById(R.id.recom_rv);
        }

        public static TextView getTitle(TitleViewHolder holder) {
            return holder.titleView;
        }

        public static TextView getMore(TitleViewHolder holder) {
            return holder.moreView;
        }

        public static RecyclerView getRecycler(TitleViewHolder holder) {
            return holder.recyclerView;
        }

    }

    /**
     * Builds a new horizontal layout manager and tag adapter on each call. The adapter is backed
     * by the module's own tag list, so checked flags are changed on the module's objects.
     */
    private void initHorizontal(final TitleViewHolder holder) {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.getRecycler(holder).setLayoutManager(linearLayoutManager);
        final List<HomeRecommentTagBean> tags = homeVO.getTagDataInfoList();
        final HomeTagTypeAdapter tagAdapter = new HomeTagTypeAdapter(tags);
        holder.getRecycler(holder).setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection clears every tag and then checks the tapped one. For example,
                // with three tags and a tap at position 2, only tags[2] ends up checked.
                HomeRecommentTagBean tagBean = tags.get(position);
                for (HomeRecommentTagBean tag : tags) {
                    tag.setChecked(false);
                }
                tagBean.setChecked(true);

                if (bindAdapter != null) {
                    if (bindAdapter instanceof GridLayoutAdapter) {
                        // 这里处理adapter的刷新的问题
                        GridLayoutAdapter gridAdapter = (GridLayoutAdapter) bindAdapter;
                        // The module's data list is replaced as well as the adapter's, so a later
                        // rebind from homeVO shows the chosen tag's items.
                        homeVO.setDataInfoList(tagBean.getDataInfoList());
                        gridAdapter.setmItemBeanList(tagBean.getDataInfoList());

                    } else if (bindAdapter instanceof HorizontalAdapter) {
                        HorizontalAdapter horizontalAdapter = (HorizontalAdapter) bindAdapter;
                        homeVO.setDataInfoList(tagBean.getDataInfoList());
                        horizontalAdapter.setmItemBeanList(tagBean.getDataInfoList());
                    }

                }

                holder.getRecycler(holder).setScrollingTouchSlop(position);
                // Redraws all tags, so the previously checked tag loses its checked look.
                tagAdapter.notifyDataSetChanged();

            }
        });

    }


}

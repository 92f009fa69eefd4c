/*
 * Supplies one vlayout section of video cards, binding VideoInfo items to views that
 * GridItemHolder looks up once per inflated card. The direction chosen at construction decides
 * both the layout inflated in onCreateViewHolder and which VideoInfo getters bindGrid reads, so
 * the two always agree. Vertical cards show a picture, name, first remark, score and an optional
 * tag; other cards show only a picture and name. The section's size is mCount, which is kept apart
 * from the list, and the two list setters keep them in step. Taps on a card go to the
 * GridClickCallback, if one has been set.
 */
package cc.fenvatec.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.bean.response.VideoInfo;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qml.water.hrun.R;

import app.advert.bean.VideoSourceInfo;
import app.util.GlideUtil;

import java.util.List;

public class GridLayoutAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<VideoInfo> mItemBeanList;
    private int mCount;
    private GridClickCallback gridCallback;
    /**
     * Compared against vertical: equal means the richer card layout and the v-prefixed getters,
     * and anything else means the plain card. The four-argument constructor leaves it at 0, which
     * equals vertical's initial value.
     */
    private int direction;
    /**
     * Values callers pass as direction; level, or any value other than vertical, selects the plain
     * card.
     */
    public static int vertical = 0;
    public static int level = 1;

    /**
     * Leaves direction at its default 0, so cards use the vertical layout. count becomes the item
     * count directly and is not checked against items.size().
     */
    public GridLayoutAdapter(Context context,
                             LayoutHelper layoutHelper,
                             List<VideoInfo> items,
                             int count) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mItemBeanList = items;
        this.mCount = count;
    }

    public GridLayoutAdapter(Context context,
                             LayoutHelper layoutHelper,
                             List<VideoInfo> items,
                             int count, int direction) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mItemBeanList = items;
        this.mCount = count;
        this.direction = direction;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Returns the stored count, not the list size. onBindViewHolder indexes the list by position,
     * so a count above the list's size makes get(position) throw.
     */
    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideoInfo data = mItemBeanList.get(position);
        // The cast holds because onCreateViewHolder creates only GridItemHolder.
        bindGrid((GridItemHolder) holder, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Picks the layout by direction, and bindGrid branches on the same test, so each holder is
        // filled by the getters meant for its layout.
        if (direction == vertical) {
            viewHolder = new GridItemHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.item_video_type_1, parent, false));
        } else {
            viewHolder = new GridItemHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.home_hot_base1, parent, false));
        }
        return viewHolder;
    }

    private void bindGrid(GridItemHolder holder, final VideoInfo info) {
        if (direction == vertical) {
            GlideUtil.loadCrossFade(mContext, info.getVPic(), GridItemHolder.getPic(holder));
            GridItemHolder.getName(holder).setText(info.getVName());
            GridItemHolder.getRemake(holder).setText(getRemake(info));
            setTxtMsg(GridItemHolder.getRemake(holder), info);
            // A missing score or the exact string "0.0" shows blank. For example "7.8" is shown as
            // is, while "0" would still be shown, since only "0.0" is matched.
            if (info.getvScore() == null || info.getvScore().equals("0.0")) {
                GridItemHolder.getScore(holder).setText("");
            } else {
                GridItemHolder.getScore(holder).setText(info.getvScore());
            }
            // Both branches set visibility because a recycled holder keeps the previous item's
            // state. The tag appears only for a non-empty recommend remark.
            if (info.getRecommendRemark() == null || info.getRecommendRemark().isEmpty()) {
                GridItemHolder.getTypeRank(holder).setVisibility(View.GONE);
            } else {
                GridItemHolder.getTypeRank(holder).setVisibility(View.VISIBLE);
                // Styles the tag with a background and left icon chosen by source type before its
                // text is set.
                setTvType(GridItemHolder.getTypeRank(holder), info);
                GridItemHolder.getTypeRank(holder).setText(info.getRecommendRemark());
            }
        } else {
            // Other directions use the non-v getters, and for the picture and name only.
            GlideUtil.loadCrossFade(mContext, info.getPic(), GridItemHolder.getPic(holder));
            GridItemHolder.getName(holder).setText(info.getName());
        }
        // A new listener is attached on every bind, so a recycled card reports the item it now
        // shows. gridCallback is read at click time, so a callback set later still takes effect.
        GridItemHolder.getContainer(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gridCallback != null) {
                    gridCallback.onItemClick(info);
                }
            }
        });
    }

    // First non-empty remark from the JSON list, or "" if none or unparsable
    private String getRemake(VideoInfo info) {
        String ret = "";
        // Any exception, from malformed JSON or from looping over a null parse result, ends here
        // with ret still "". Example: remarks null, "", "HD" give "HD".
        try {
            String remakeJson = info.getvRemake();
            List<VideoSourceInfo> sources = new Gson().fromJson(remakeJson, new TypeToken<List<VideoSourceInfo>>() {
            }.getType());
            for (VideoSourceInfo bean : sources) {
                if (bean.remake == null || bean.remake.length() == 0) continue;
                ret = bean.remake;
                break;
            }
        } catch (Exception e) {
        }
        return ret;
    }

    private void setTvType(TextView tv, VideoInfo info) {
        Drawable icon = null;
        // Only the sourceType values "8", "1", "4" and "5" set a background and icon. Any other
        // value leaves the background as it was and icon null.
        switch (info.getSourceType()) {
            case "8":
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_zy));
                icon = mContext.getResources().getDrawable(R.drawable.ic_mg_v);
                break;
            case "1":
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_dm));
                icon = mContext.getResources().getDrawable(R.drawable.ic_iqy_v);
                break;
            case "4":
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_tv));
                icon = mContext.getResources().getDrawable(R.drawable.ic_tx_v);
                break;
            case "5":
                tv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_type_sb));
                icon = mContext.getResources().getDrawable(R.drawable.ic_yk_v);
                break;
        }
        // setCompoundDrawables needs bounds on the drawable, so the icon is sized to its minimum
        // width and height. Passing null for the left slot clears an icon left by a previous bind.
        if (icon != null) icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        tv.setCompoundDrawables(icon, null, null, null);
    }

    /**
     * Sets the same text that bindGrid already set, through getRemake, which catches bad JSON.
     */
    private void setTxtMsg(TextView tv, VideoInfo info) {
        tv.setText(getRemake(info));
    }

    /**
     * Looks up the card's views once, when the card is inflated. The same ids are used for both
     * layouts, and the static getters below return these fields.
     */
    public static class GridItemHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public ImageView pic;
        public TextView name, remake, score, typeRank;

        public GridItemHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_ll);
            pic = itemView.findViewById(R.id.im_pic);
            name = itemView.findViewById(R.id.tv_name);
            remake = itemView.findViewById(R.id.tv_remake);
            score = itemView.findViewById(R.id.tv_score);
            typeRank = itemView.findViewById(R.id.tv_item_video_type_rk);
        }

        public static ImageView getPic(GridItemHolder holder) {
            return holder.pic;
        }

        public static TextView getName(GridItemHolder holder) {
            return holder.name;
        }

        public static TextView getRemake(GridItemHolder holder) {
            return holder.remake;
        }

        public static TextView getScore(GridItemHolder holder) {
            return holder.score;
        }

        public static TextView getTypeRank(GridItemHolder holder) {
            return holder.typeRank;
        }

        public static LinearLayout getContainer(GridItemHolder holder) {
            return holder.container;
        }

    }

    /**
     * Returns the adapter's own list, not a copy, so a caller's edits reach what gets bound but do
     * not change mCount.
     */
    public List<VideoInfo> getmItemBeanList() {
        return mItemBeanList;
    }

    /**
     * Replaces the list, and the count follows its size; the whole section is redrawn, since the
     * new list may be shorter or longer.
     */
    public void setmItemBeanList(List<VideoInfo> mItemBeanList) {
        this.mItemBeanList = mItemBeanList;
        this.mCount = mItemBeanList.size();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, which must be mutable, so the list given to the constructor is
     * changed too. Example: mCount 6 plus 4 new items gives notifyItemRangeInserted(6, 4).
     */
    public void setmItemBeanList(List<VideoInfo> mItemBeanList, int all) {
        int allCount = mCount;
        this.mItemBeanList.addAll(mItemBeanList);
        mCount = mCount + mItemBeanList.size();
        notifyItemRangeInserted(allCount, mItemBeanList.size());
    }

    //传递回调引用
    public void setGridCallback(GridClickCallback gridCallback) {
        this.gridCallback = gridCallback;
    }

    //定义一个点击接口
    public interface GridClickCallback {
        /**
         * Receives the VideoInfo of the tapped card, as captured when the card was bound.
         */
        void onItemClick(VideoInfo beanData);
    }
}

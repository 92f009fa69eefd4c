/*
 * Supplies one vlayout section of video cards. It always inflates the same card layout and fills
 * it from VideoInfo in bindGrid, through HomeGridItemHolder. Card contents are written only when
 * direction equals vertical, which is the default from the four-argument constructor; any other
 * direction gets only the tap handler. The section size is the count given at construction, and
 * list reads go by position, so the count must not exceed the list size. Taps are passed to
 * HomeGridClickCallback when one is set.
 */
package cc.fenvatec.adapter;

import android.content.Context;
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

public class HomeBaseTypeGridLayoutAdapter extends DelegateAdapter.Adapter {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<VideoInfo> mItemBeanList;
    /**
     * The initial 1 is replaced by count in both constructors.
     */
    private int mCount = 1;
    private HomeGridClickCallback gridCallback;
    /**
     * Left at 0 by the four-argument constructor, which matches vertical.
     */
    private int direction;
    public static int vertical = 0;
    public static int level = 1;

    public HomeBaseTypeGridLayoutAdapter(Context context,
                                         LayoutHelper layoutHelper,
                                         List<VideoInfo> items,
                                         int count) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mItemBeanList = items;
        this.mCount = count;
    }

    public HomeBaseTypeGridLayoutAdapter(Context context,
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

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideoInfo data = mItemBeanList.get(position);
        // The cast holds because onCreateViewHolder creates only HomeGridItemHolder.
        bindGrid((HomeGridItemHolder) holder, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout does not depend on direction; only bindGrid checks it.
        return new HomeGridItemHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_video_type_1, parent, false));
    }

    private void bindGrid(HomeGridItemHolder holder, final VideoInfo info) {
        // Only this branch fills the card. Other directions leave its views as inflated.
        if (direction == vertical) {
            GlideUtil.loadCrossFade(mContext, info.getVPic(), HomeGridItemHolder.getPic(holder));
            HomeGridItemHolder.getName(holder).setText(info.getVName());
            HomeGridItemHolder.getRemake(holder).setText(getRemake(info));
            setTxtMsg(HomeGridItemHolder.getRemake(holder), info);
            // A missing score or the exact string "0.0" shows blank. For example "8.1" is shown
            // unchanged.
            if (info.getvScore() == null || info.getvScore().equals("0.0")) {
                HomeGridItemHolder.getScore(holder).setText("");
            } else {
                HomeGridItemHolder.getScore(holder).setText(info.getvScore());
            }
        }
        // The listener is re-attached on each bind so a recycled card reports its current item.
        // The callback is read at click time, so setting it after binding still works.
        HomeGridItemHolder.getContainer(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gridCallback != null) {
                    gridCallback.onItemClick(info);
                }
            }
        });
    }

    // First non-empty remark from the JSON list, or "" if none
    private String getRemake(VideoInfo info) {
        // Nothing is caught here. A null or empty vRemake gives "", malformed JSON throws from
        // bind.
        String remakeJson = info.getvRemake();
        List<VideoSourceInfo> sources = new Gson().fromJson(remakeJson, new TypeToken<List<VideoSourceInfo>>() {
        }.getType());
        // Gson returns null for null or empty input, so this check yields "". Example: remarks
        // null, "", "HD" return "HD".
        if (sources == null) return "";
        for (VideoSourceInfo bean : sources) {
            if (bean.remake == null || bean.remake.length() == 0) continue;
            return bean.remake;
        }
        return "";
    }

    /**
     * Sets the same text that bindGrid already set, through getRemake.
     */
    private void setTxtMsg(TextView tv, VideoInfo info) {
        tv.setText(getRemake(info));
    }

    /**
     * Looks up the card's five views once per inflated card. The static getters return these
     * fields for bindGrid.
     */
    public static class HomeGridItemHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public ImageView pic;
        public TextView name, remake, score;

        public HomeGridItemHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_ll);
            pic = itemView.findViewById(R.id.im_pic);
            name = itemView.findViewById(R.id.tv_name);
            remake = itemView.findViewById(R.id.tv_remake);
            score = itemView.findViewById(R.id.tv_score);
        }

        public static ImageView getPic(HomeGridItemHolder holder) {
            return holder.pic;
        }

        public static TextView getName(HomeGridItemHolder holder) {
            return holder.name;
        }

        public static TextView getRemake(HomeGridItemHolder holder) {
            return holder.remake;
        }

        public static TextView getScore(HomeGridItemHolder holder) {
            return holder.score;
        }

        public static LinearLayout getContainer(HomeGridItemHolder holder) {
            return holder.container;
        }

    }

    //传递回调引用
    public void setGridCallback(HomeGridClickCallback gridCallback) {
        this.gridCallback = gridCallback;
    }

    //定义一个点击接口
    public interface HomeGridClickCallback {
        /**
         * Receives the VideoInfo captured when the tapped card was bound.
         */
        void onItemClick(VideoInfo beanData);
    }
}

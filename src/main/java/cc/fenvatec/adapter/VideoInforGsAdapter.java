/*
 * Shows a one-row vlayout section whose only content is a FrameLayout used as an ad slot. On the
 * first bind the container is emptied and, one second later, AdUtils.showSplashAd is asked to fill
 * it. The adScheduled flag stops later binds from scheduling again. stickyViewHolder always points
 * to the most recently bound holder.
 */
package cc.fenvatec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AdUtils;

import cc.fenvatec.bean.response.VideoInfo;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.qml.water.hrun.R;

import java.util.ArrayList;
import java.util.List;

public class VideoInforGsAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private int mCount = 1;
    private VideoInfo homeVO;
    public List<View> views = new ArrayList<>();
    /**
     * Set after the first bind. Later binds keep the container's ad and schedule no new one.
     */
    public boolean adScheduled;
    public String TAG = "VideoInforGsAdapter";

    public VideoInforGsAdapter(Context context, LayoutHelper layoutHelper) {
        mContext = context;
        mLayoutHelper = layoutHelper;
    }

    public interface GsMoreCallback {

    }
    private GsMoreCallback moreCallback;
    public void setMoreCallback(GsMoreCallback moreCallback) {
        this.moreCallback = moreCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContainerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_infor_sticky_gs, parent, false));
    }
    public ContainerViewHolder stickyViewHolder;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContainerViewHolder viewHolder = (ContainerViewHolder) holder;
        // Updated on every bind. The delayed runnable reads this field when it runs, so a holder
        // bound within the one-second delay is the one whose container receives the ad.
        stickyViewHolder = viewHolder;

        // 只在首次绑定时延时加载广告
        if (!adScheduled){
            // Clears any leftover children before scheduling, so the ad is not stacked on old
            // views.
            stickyViewHolder.getContainer(stickyViewHolder).removeAllViews();
            // The 1000 ms delay is measured from this first bind, on the container's own message
            // queue.
            stickyViewHolder.getContainer(stickyViewHolder).postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdUtils.showSplashAd(mContext, stickyViewHolder.getContainer(stickyViewHolder));
                }
            }, 1000);
            // The flag is set as soon as the ad is scheduled, not when it appears, so binds during
            // the delay do not queue a second ad.
            adScheduled = true;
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

    public static class ContainerViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout container;

        public ContainerViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.fl);
        }

        public static FrameLayout getContainer(ContainerViewHolder holder) {
            return holder.container;
        }
    }


}

/*
 * Hosts a single ad slot in a vlayout list: it always reports one item, inflates
 * video_infor_sticky_gs and hands that layout's FrameLayout to AdUtils.showBannerAd. Each bind
 * stores the holder in stickyViewHolder and then calls setData, which reads that field. The
 * adShown flag makes the ad request happen at most once per adapter instance, so later rebinds,
 * even with a new holder, leave the frame as it is.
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

/**
 * banner
 */


public class AdvVideoInforBannerAdapter extends DelegateAdapter.Adapter {

    public String TAG = "AdvVideoInforBannerAdapter";


    private LayoutHelper mLayoutHelper;

    private Context mContext;

    /**
     * Fixed at one, so getItemCount always returns 1 and the list holds exactly one ad row.
     */
    private int mCount = 1;

    private VideoInfo homeVO;

    public List<View> views = new ArrayList<>();

    /**
     * Starts false, is set true on the first setData call and is never cleared here, so only the
     * first bind requests an ad.
     */
    private boolean adShown;

    public StickyViewHolder stickyViewHolder;



    public void setMoreCallback(MoreCallback moreCallback) {
        this.moreCallback = moreCallback;
    }

    private MoreCallback moreCallback;


    public interface MoreCallback {



    }

    public AdvVideoInforBannerAdapter(Context mContext, LayoutHelper mLayoutHelper) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;

    }


    @Override
    public int getItemCount() {
        return mCount;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Kept in a field because setData reads the holder from here rather than from a parameter.
        // setData therefore needs a bind to have run first, or getFrame gets null.
        this.stickyViewHolder = (StickyViewHolder) holder;
        setData();
    }


    public void setData() {

        if (!adShown) {
            adShown = true;
            // The flag is set before the call, so if showBannerAd throws, no later bind retries
            // it.
            AdUtils.showBannerAd(mContext , StickyViewHolder.getFrame(stickyViewHolder));
        }

    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_infor_sticky_gs, parent, false));
    }

    public static class StickyViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout frame;

        public StickyViewHolder(View view) {
            super(view);
            // The view with id fl in video_infor_sticky_gs must be a FrameLayout, or this assignment
            // throws.
            frame = view.findViewById(R.id.fl);


        }

        public static FrameLayout getFrame(StickyViewHolder viewHolder) {
            return viewHolder.frame;
        }

    }


}

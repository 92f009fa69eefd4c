/*
 * Hosts a single-item vlayout row that holds a youth Banner carousel of the given VideoInfo list,
 * plus an optional scrolling notice. On bind, bindBanner records the list size and the Banner in
 * fields, then setBannerData builds the image and title lists in list order. setBannerData then
 * shows or hides the notice according to ChannelUtil.getPolicy(), configures and starts the
 * carousel, and routes clicks to bannerCallback. The caller's list is held by reference, so a
 * slide's position maps to whatever item that list holds at click time. stopBanner and startBanner
 * act on the last bound Banner and do nothing before the first bind.
 */
package cc.fenvatec.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ChannelUtil;
import app.util.StyleConfig;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.util.GlideImageLoader;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.qml.water.hrun.R;
import com.youth.banner.Banner;

import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BannerLayoutAdapter extends DelegateAdapter.Adapter {

    private int mCount = 1;

    private LayoutHelper mLayoutHelper;

    private Context mContext;

    private int count;

    private Banner mBanner;
    private List<StyleConfig> colorList = new ArrayList<>();

    private BannerCallback bannerCallback;

    private List<VideoInfo> mItemBeanList;

    private boolean isInit = true;

    /**
     * Only stored and returned by its accessors; no layout in this class reads it.
     */
    private int bannerHeight;

    public BannerLayoutAdapter(Context mContext, LayoutHelper mLayoutHelper, List<VideoInfo> mItemBeanList) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.mItemBeanList = mItemBeanList;
    }


    @Override
    public int getItemCount() {
        return mCount;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBanner((BannerViewHolder) holder);
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tuijian_banner, parent, false));
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public Banner banner;

        public TextView scrollText;
        public LinearLayout noticeLayout;

        public BannerViewHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.banner);
            scrollText = view.findViewById(R.id.scrollTextView);
            noticeLayout = view.findViewById(R.id.ll_notice);

        }

        public static Banner getBanner(BannerViewHolder viewHolder) {
            return viewHolder.banner;
        }

        public static LinearLayout getNoticeLayout(BannerViewHolder viewHolder) {
            return viewHolder.noticeLayout;
        }

        public static TextView getScrollText(BannerViewHolder viewHolder) {
            return viewHolder.scrollText;
        }


    }

    private void bindBanner(BannerViewHolder viewHolder) {
        count = mItemBeanList.size();
        // Kept so that stopBanner, startBanner and getmBanner can reach the carousel outside of a
        // bind.
        mBanner = BannerViewHolder.getBanner(viewHolder);

        setBannerData(viewHolder);

    }

    private void setBannerData(BannerViewHolder viewHolder) {
        List<String> mImagePathList = new ArrayList<>();
        List<String> mBannerTitleList = new ArrayList<>();

        for (VideoInfo bannerBean : mItemBeanList) {
            // Uses the second picture when it is present and otherwise falls back to vPic, so
            // every item adds exactly one image and one title, which keeps both lists
            // index-aligned.
            if (bannerBean.getvPicTow() != null) {
                mImagePathList.add(bannerBean.getvPicTow());
            } else {
                mImagePathList.add(bannerBean.getvPic());
            }
            mBannerTitleList.add(bannerBean.getvName());
        }


        // The notice is shown only when a policy exists and is enabled. Both other paths set GONE
        // explicitly, so a row that had the notice shown does not keep it after a rebind.
        if (ChannelUtil.getPolicy() != null) {
            if (ChannelUtil.getPolicy().isEnabled()) {
                // 跑马灯效果
                BannerViewHolder.getNoticeLayout(viewHolder).setVisibility(View.VISIBLE);
                Spanned txt;
                // API 24 and above take the mode flag. Older versions use the single-argument
                // call. Either way the policy text is rendered as HTML spans.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txt = Html.fromHtml(ChannelUtil.getPolicy().getText(), Html.FROM_HTML_MODE_LEGACY);
                } else {
                    txt = Html.fromHtml(ChannelUtil.getPolicy().getText());
                }
                BannerViewHolder.getScrollText(viewHolder).setText(txt);

            } else {
                BannerViewHolder.getNoticeLayout(viewHolder).setVisibility(View.GONE);
            }
        } else {
            BannerViewHolder.getNoticeLayout(viewHolder).setVisibility(View.GONE);
        }

        // Slides advance every 4000 ms.
        BannerViewHolder.getBanner(viewHolder).setDelayTime(4 * 1000);
        BannerViewHolder.getBanner(viewHolder).setImageLoader(new GlideImageLoader());
        BannerViewHolder.getBanner(viewHolder).setImages(mImagePathList);
        BannerViewHolder.getBanner(viewHolder).setBannerTitles(mBannerTitleList);
        BannerViewHolder.getBanner(viewHolder).setBannerAnimation(Transformer.Default);
        BannerViewHolder.getBanner(viewHolder).setBannerStyle(3);
        BannerViewHolder.getBanner(viewHolder).start();
        // The listener is attached on every bind and replaces the previous one. The position
        // indexes mItemBeanList because images were added in list order, so tapping the second of
        // three slides passes item 1. With no callback set, taps are ignored.
        BannerViewHolder.getBanner(viewHolder).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (bannerCallback != null) {
                    bannerCallback.onBannerClick(mItemBeanList.get(position));
                }
            }
        });


    }

    public Banner getmBanner() {
        return mBanner;
    }

    public void setmBanner(Banner mBanner) {
        this.mBanner = mBanner;
    }

    public void setBannerHeight(int bannerHeight) {
        this.bannerHeight = bannerHeight;
    }

    public int getBannerHeight() {
        return bannerHeight;
    }

    public void setBannerCallback(BannerCallback bannerCallback) {
        this.bannerCallback = bannerCallback;
    }

    public interface BannerCallback {
        void onBannerClick(VideoInfo bean);
    }

    public void stopBanner() {
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    public void startBanner() {
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

}

/*
 * Shows a list of rooms as one auto-playing banner row inside a vlayout DelegateAdapter. The
 * adapter always reports a single item. Binding that item runs bindBanner, which configures the
 * Banner and then calls setBannerData to feed in image URLs and titles built from mItemBeanList
 * and start playback. A tap on a page is mapped back to the room at the same index and passed to
 * the listener set through setBannerCallback. The last bound Banner is kept so callers can reach
 * it through getmBanner.
 */
package cc.fenvatec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.util.BannerImageLoader;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.qml.water.hrun.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import app.util.StyleConfig;

import java.util.ArrayList;
import java.util.List;

public class LiveBannerLayoutAdapter extends DelegateAdapter.Adapter {


    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<RoomInfo> mItemBeanList;
    /**
     * Fixed at one, because the whole room list is shown by a single banner row.
     */
    private int mCount = 1;
    private Banner mBanner;
    private BannerClickListener bannerCallback;
    /**
     * List handed to the BannerImageLoader that is created on each bind.
     */
    private List<StyleConfig> colorList = new ArrayList<>();
    private boolean isInit = true;
    private int count;

    public LiveBannerLayoutAdapter(Context context, LayoutHelper layoutHelper, List<RoomInfo> beanList) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mItemBeanList = beanList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.tuijian_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
        bindBanner(bannerViewHolder);
    }

    @Override
    public int getItemCount() {
        return mCount;
    }


    /**
     * 处理循环播放小圆点
     *
     * @param holder
     */
    private void bindBanner(BannerViewHolder holder) {
        count = mItemBeanList.size();
        // Sets the indicator position, the image loader and a 4000 ms page delay. The style set
        // here is replaced by the setBannerStyle(3) call in setBannerData, which runs afterwards.
        BannerViewHolder.getBanner(holder).setIndicatorGravity(7);
        BannerImageLoader loader = new BannerImageLoader(colorList);
        BannerViewHolder.getBanner(holder).setImageLoader(loader);
        BannerViewHolder.getBanner(holder).setDelayTime(4000);
        // Kept so outside code can reach the most recently bound banner through getmBanner.
        mBanner = BannerViewHolder.getBanner(holder);
        BannerViewHolder.getBanner(holder).setBannerStyle(1);
        setBannerData(holder, loader);
    }

    /**
     * 设置banner数据
     *
     * @param holder
     * @param loader
     */
    private void setBannerData(BannerViewHolder holder, BannerImageLoader loader) {
        List<String> imgUrlList = new ArrayList<>();
        List<String> nameList = new ArrayList<>();
        // Images and titles are added in the same order as mItemBeanList, so page index i matches
        // room i. An empty room list yields empty image and title lists.
        for (RoomInfo bean :
                mItemBeanList) {
            imgUrlList.add(bean.roomSrc);
            nameList.add(bean.roomName);
        }

        BannerViewHolder.getBanner(holder).setBannerTitles(nameList);
        BannerViewHolder.getBanner(holder).setImages(imgUrlList);
        BannerViewHolder.getBanner(holder).setBannerTitles(nameList);
        BannerViewHolder.getBanner(holder).setBannerAnimation(Transformer.Default);
        BannerViewHolder.getBanner(holder).setBannerStyle(3);
        // Playback starts only after images, titles, animation and style are all set.
        BannerViewHolder.getBanner(holder).start();

        BannerViewHolder.getBanner(holder).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Taps are ignored until a callback is registered. The position indexes
                // mItemBeanList directly, which relies on the matching order above.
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


    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        public Banner banner;

        public BannerViewHolder(View view) {
            super(view);
            banner = view.findViewById(R.id.banner);
        }

        public static Banner getBanner(BannerViewHolder holder) {
            return holder.banner;
        }
    }

    public void setBannerCallback(BannerClickListener callback) {
        this.bannerCallback = callback;
    }

    public interface BannerClickListener {
        void onBannerClick(RoomInfo data);
    }
}

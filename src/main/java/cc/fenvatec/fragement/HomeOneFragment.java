/*
 * Builds a home list screen: a vertical RecyclerView of placeholder items with an auto-playing
 * image banner as its header, plus two color effects. While the banner pages, onPageScrolled
 * blends the colors the BannerImageLoader reports for neighbouring pages into the
 * iv_banner_head_bg background. While the list scrolls, the accumulated offset fades colorPrimary
 * in from transparent, and each step is sent as an EventMessage with code 1001. setmToolbar must
 * run before initData, because addHeaderView reads the toolbar's layout height; initData creates
 * the adapter before addHeaderView attaches the header to it. Load-more waits two seconds and then
 * tells the adapter to finish, without adding items.
 */
package cc.fenvatec.fragement;

import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cc.fenvatec.adapter.OneAdapter;
import cc.fenvatec.base.BaseFragment;
import cc.fenvatec.util.BannerImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qml.water.hrun.R;
import com.youth.banner.Banner;

import app.advert.bean.EventMessage;
import app.util.StyleConfig;

import com.gyf.immersionbar.ImmersionBar;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeOneFragment extends BaseFragment {

    @BindView(R.id.frame)
    public FrameLayout frame;
    @BindView(R.id.rv)
    public RecyclerView mRv;
    @BindView(R.id.iv_banner_head_bg)
    public ImageView iv_banner_head_bg;
    private Toolbar mToolbar;
    private Banner banner;
    private OneAdapter mOneAdapter;
    /**
     * One StyleConfig per banner page position, count + 2 entries in all, built in addHeaderView
     * and passed to BannerImageLoader, which the page listener then asks for colors by index.
     */
    private List<StyleConfig> colorList = new ArrayList<>();
    private BannerImageLoader imageLoader;
    /**
     * Lets onPageSelected set the initial header background only once per fragment instance.
     */
    private boolean isInit = true;
    /**
     * Number of banner images, set in addHeaderView; onPageScrolled uses it to wrap page
     * positions.
     */
    private int count;
    /**
     * Scroll distance in px over which the toolbar color fades in; set at the end of addHeaderView
     * and read by the list's scroll listener.
     */
    private int bannerHeight;
    /**
     * List data: initData fills item1 to item20, and finishLoadMore compares its size with 100.
     */
    private List<String> mItemList = new ArrayList<>();

    /**
     * Load-more callback registered in initData. The Handler is tied to the calling thread's
     * Looper, so finishLoadMore runs on that thread 2000 ms later.
     */
    private void loadMore() {
        Handler handler = new Handler();
        handler.postDelayed(this::finishLoadMore, 2000);
    }

    /**
     * Banner image addresses. initData appends four, then addHeaderView clears the list and adds
     * three, so the banner is built from the three added there.
     */
    private List<String> mImages = new ArrayList<>();

    /**
     * 添加headerView
     */
    private void addHeaderView() {
        mImages.clear();
        mImages.add("https://dd-static.jd.com/ddimg/jfs/t1/211165/17/20454/159867/6255be77Ef1a57213/448241fc47d1261c.jpg");
        mImages.add("https://dd-static.jd.com/ddimg/jfs/t1/218409/8/16504/227019/6247c9c9E9c12f228/6b593fca1a240682.jpg");
        mImages.add("https://s4.ax1x.com/2022/02/22/HzM0tf.jpg");
        if (null == mImages || mImages.size() <= 0) {
            return;
        }
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_banner,
                (ViewGroup) mRv.getParent(), false);
        // banner must be assigned here before initBannerPageListener, which sets its listener on
        // this view.
        banner = headView.findViewById(R.id.banner);
        initBannerPageListener();
        count = mImages.size();
        colorList.clear();
        // Builds count + 2 entries so that indexes 0 and count + 1 wrap around: with count = 3,
        // the titles for indexes 0 to 4 are images 3, 1, 2, 3, 1.
        for (int i = 0; i <= count + 1; i++) {
            StyleConfig styleConfig = new StyleConfig();
            if (i == 0) {
                styleConfig.setTitle(mImages.get(count - 1));
            } else if (i == count + 1) {
                styleConfig.setTitle(mImages.get(0));
            } else {
                styleConfig.setTitle(mImages.get(i - 1));
            }
            colorList.add(styleConfig);
        }
        // Kept in a field because the page listener queries this same loader for colors.
        imageLoader = new BannerImageLoader(colorList);
        banner.setImageLoader(imageLoader);
        banner.setImages(mImages);
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(3000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        banner.start();
        // Needs mOneAdapter, which initData creates before calling this method.
        mOneAdapter.addHeaderView(headView);
        //获取banner高度
        ViewGroup.LayoutParams bannerParams = banner.getLayoutParams();
        // mToolbar stays null unless setmToolbar ran first, and in that case this call throws.
        ViewGroup.LayoutParams toolbarParams = mToolbar.getLayoutParams();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        // Scroll distance before the toolbar color is fully opaque: banner height minus toolbar
        // height minus the ImmersionBar.getStatusBarHeight value. Example: 600 − 168 − 72 = 360 px. These are layout-param
        // heights, so both views need fixed sizes, not MATCH_PARENT or WRAP_CONTENT.
        bannerHeight = bannerParams.height - toolbarParams.height - statusBarHeight;
    }

    /**
     * Ends load-more for good only when exactly 100 items are present; at any other size the
     * adapter is told this round finished and may ask again.
     */
    private void finishLoadMore() {
        if (mItemList.size() == 100) {
            mOneAdapter.loadMoreEnd();
        } else {
            mOneAdapter.loadMoreComplete();
        }
    }

    private void initBannerPageListener() {
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (positionOffset > 1) {
                    return;
                }
                // Maps the wrap-around positions onto real ones: 0 becomes count, and anything
                // above count becomes 1.
                if (position == 0) {
                    position = count;
                }

                if (position > count) {
                    position = 1;
                }

                // With count = 3, position 1 gives 2, position 2 gives 0 and position 3 gives 1.
                // For example, position 3 at offset 0.5 gives nextPosition 1, so the background is
                // the halfway blend of the colors for indexes 1 and 2.
                int nextPosition = (position + 1) % count;

                int newColor = ColorUtils.blendARGB(imageLoader.getVibrantLightColor(nextPosition),
                        imageLoader.getVibrantLightColor(nextPosition + 1), positionOffset);
                iv_banner_head_bg.setBackgroundColor(newColor);
            }

            @Override
            public void onPageSelected(int position) {
                // Only the first selection sets the background, from the color for index 1 after
                // 200 ms; after that, colors change only through onPageScrolled.
                if (isInit) {
                    isInit = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int color = imageLoader.getVibrantLightColor(1);
                            iv_banner_head_bg.setBackgroundColor(color);
                        }
                    }, 200);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void getActivityMsgEvent(EventMessage event) {
    }

    @Override
    public int initView() {
        return R.layout.fragment_one_home;
    }

    @Override
    public void initData() {
        // Adds item1 to item20 to mItemList before the list is handed to the adapter in setNewData
        // below.
        for (int i = 1; i <= 20; i++) {
            mItemList.add("item" + i);
        }

        mImages.add("https://img1.baidu.com/it/u=1486618663,3336585860&fm=253&fmt=auto&app=138&f=JPEG?w=1371&h=500");
        mImages.add("https://img1.baidu.com/it/u=1486618663,3336585860&fm=253&fmt=auto&app=138&f=JPEG?w=1371&h=500");
        mImages.add("https://img1.baidu.com/it/u=1486618663,3336585860&fm=253&fmt=auto&app=138&f=JPEG?w=1371&h=500");
        mImages.add("https://img1.baidu.com/it/u=1486618663,3336585860&fm=253&fmt=auto&app=138&f=JPEG?w=1371&h=500");

        super.initData();
        /**
         * 初始化adapter
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);
        // The adapter must exist before addHeaderView runs, since that method adds the header view
        // to it.
        mOneAdapter = new OneAdapter();
        mOneAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mRv.setAdapter(mOneAdapter);
        addHeaderView();
        mOneAdapter.setPreLoadNumber(1);
        mOneAdapter.setNewData(mItemList);
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sum of every dy since the listener was added, which is the list's scroll offset in
            // px from where it started.
            public int totalDy = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                int color;
                // Example with bannerHeight 360: totalDy 90 gives 0.25, so the color is a quarter
                // of the way from transparent to colorPrimary; past 360 it stays fully
                // colorPrimary.
                if (totalDy <= bannerHeight) {
                    float percent = (float) totalDy / bannerHeight;
                    color = ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(getContext(),
                            R.color.colorPrimary), percent);
                } else {
                    float percent = 1.0f;
                    color = ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(getContext(),
                            R.color.colorPrimary), percent);
                }
                // Sent on every scroll step, even when the color is unchanged.
                sendMessage(new EventMessage(1001, color));
            }
        });
        // Registers loadMore as the load-more callback, with mRv as the list being watched.
        mOneAdapter.setOnLoadMoreListener(this::loadMore, mRv);
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    /**
     * Must be called before initData, since addHeaderView reads this toolbar's layout params.
     */
    public void setmToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
    }
}

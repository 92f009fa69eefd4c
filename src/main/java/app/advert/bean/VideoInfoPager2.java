/*
 * Builds a scrolling video-detail page on a vlayout DelegateAdapter whose sub-adapters are stacked
 * in the order they are added. initData runs setup once, and setup runs three steps in order. It
 * attaches the layout manager to the RecyclerView from createView, adds three fixed adapters, then
 * requests the section list. On a successful response, buildAdapters appends a title adapter for
 * each named section and a banner, horizontal or grid adapter chosen by section type, each taking
 * the next index in the shared recycled-view pool. Item clicks save the video and either fetch a
 * live room stream or open the video.
 */
package app.advert.bean;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.adapter.BannerLayoutAdapter;
import cc.fenvatec.adapter.GridLayoutAdapter;
import cc.fenvatec.adapter.HorizontalAdapter;
import cc.fenvatec.adapter.HorizontalListLayoutAdapter;
import cc.fenvatec.adapter.StickyTitleAdapter;
import cc.fenvatec.adapter.VideoInforGsAdapter;
import cc.fenvatec.adapter.VideoInforStickyTitleAdapter;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.base.BasePager;
import cc.fenvatec.base.HomeBaseNew;
import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.bean.response.VideoUrl;
import cc.fenvatec.bean.response.vipVideoUrlList;
import cc.fenvatec.ui.LivePlayerActivityJava;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.qml.water.hrun.R;

import app.bean.response.HomeModule;
import app.db.DaoProvider.VideoDao;
import app.network.ApiResponse;
import app.network.JsonCallback;
import app.pager.HomePager;
import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.ui.dialog.LoadingDialog;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class VideoInfoPager2 extends BasePager implements View.OnClickListener {
    public RecyclerView recyclerView;
    /**
     * Set after the first setup so later initData calls do not rebuild the page or repeat the
     * request.
     */
    public boolean loaded;
    public DelegateAdapter delegateAdapter;
    public List<DelegateAdapter.Adapter> adapterList;
    public RecyclerView.RecycledViewPool recycledViewPool;
    public HorizontalListLayoutAdapter horizontalAdapter;
    public VideoInforGsAdapter videoInfoGsAdapter;
    /**
     * Sections from the last successful response; buildAdapters walks them in order.
     */
    public List<HomeModule> videoSections = new ArrayList<>();
    public VideoInfo videoInfo;
    public int typeId;
    public String jxUrl;
    public BannerLayoutAdapter bannerAdapter;
    public List<vipVideoUrlList> vipUrlList = new ArrayList<>();
    public List<VideoUrl> videoUrls;
    /**
     * Index into videoUrls of the selected source; the constructor reads it and it is passed to
     * the source list adapter.
     */
    public int resourcePosition;
    public int memoryIndex;
    /**
     * Next recycled-pool index; initAdapters resets it to 0 and its three fixed adapters take 0 to
     * 2, so sections start at 3.
     */
    public int viewTypeIndex;

    public VideoInfoPager2(
            Context context,
            List<VideoUrl> videoUrls,
            VideoInfo videoInfo,
            Integer resourcePosition,
            int memoryIndex) {
        super(context);
        this.videoUrls = videoUrls;
        this.videoInfo = videoInfo;
        this.resourcePosition = resourcePosition;
        this.memoryIndex = memoryIndex;
        // With a null or empty list the URL fields keep their defaults: an empty vipUrlList, a
        // null jxUrl and a typeId of 0. Otherwise resourcePosition must be a valid index, so 1
        // with three sources reads the second entry.
        if (videoUrls != null && videoUrls.size() != 0) {
            vipUrlList.clear();
            vipUrlList.addAll(videoUrls.get(resourcePosition).vipVideoUrlLists);
            jxUrl = videoUrls.get(resourcePosition).jxUrl;
            String tile = videoUrls.get(resourcePosition).tile;
            typeId = videoUrls.get(resourcePosition).typeId;
        }
    }

    @Override
    public void handleMessageEvent(EventMessage event) {
        // Only code 3006 is handled; every other event is ignored.
        if (event.code == 3006) {
            onDataLoaded();
        }
    }

    @Override
    public void initData() {
        // The flag makes setup a one-time step even if the pager's data is requested again.
        if (!loaded) {
            setup();
            loaded = true;
        }
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.base_video_info, null);
        recyclerView = view.findViewById(R.id.rv_video_infor_detail);
        return view;
    }

    /**
     * Requests the section list; only a successful response replaces videoSections, and then
     * buildAdapters appends adapters after those already in delegateAdapter.
     */
    public void loadVideoInfo() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("videoType", "1");
        parameters.put("isLive",true);
        RequestBuilder builder = HttpClient.builder();
        builder.url("dev_webvip/v3/app/getVideoInfo");
        builder.params(parameters);
        builder.success(new JsonCallback<ApiResponse<List<HomeModule>>>() {
                    @Override
                    public void handleResult(ApiResponse<List<HomeModule>> result) {
                        // A refused answer only shows its message; the sections stay as they are.
                        if (!result.isSuccess()) {
                            BaseApplication.showToast(result.message);
                            return;
                        }
                        videoSections.clear();
                        // Assumes data is non-null on success, since addAll would throw on null.
                        videoSections.addAll(result.data);
                        buildAdapters();
                        //接口加载完成
                        onDataLoaded();
                    }
                });
        // Network failure and error callbacks both show the same fixed toast and leave the page
        // unchanged.
        builder.failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        BaseApplication.showToast("加载失败");
                    }
                });
        builder.error(new ErrorCallback() {
                    @Override
                    public void onError(final int code, final String error) {
                        BaseApplication.showToast("加载失败");
                    }
                });
        builder.build()
                .execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_v_change:
                EventBus.getDefault().post(new EventMessage(2001, null));
                break;
            case R.id.tv_jushu:
                // Passes the selected source's jxUrl, VIP URL list and typeId, taken in the
                // constructor, as one VideoUrl.
                EventBus.getDefault().post(new EventMessage(1003, new VideoUrl(jxUrl, vipUrlList, typeId)));
                break;
        }
    }

    /**
     * Fetches the stream address for a live room; every outcome dismisses the loading dialog that
     * the item click handlers show before calling this.
     */
    public final void loadRoomStream(VideoInfo videoInfo, Context context) {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("roomId", videoInfo.roomId);
        parameters.put("type", videoInfo.type);
        RequestBuilder builder = HttpClient.builder();
        builder.url("dev_webvip/v1/app/getRoomM3u8");
        builder.params(parameters);
        builder.success(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void handleResult(ApiResponse<String> result) {
                        LoadingDialog.dismiss();
                        if (result.isSuccess()) {
                            ((Activity) context).finish();
                            RoomInfo roomInfo = new RoomInfo();
                            roomInfo.setRid(videoInfo.roomId);
                            roomInfo.setSourceId(2);
                            roomInfo.setRoomName(videoInfo.name);
                            roomInfo.setAvatar(videoInfo.getAvatar());
                            roomInfo.setNickname(videoInfo.getNick());
                            // The response data is the stream URL passed straight to the player
                            // together with the room details built above.
                            String m3u8Url = result.data;
                            LivePlayerActivityJava.start(context, m3u8Url, roomInfo);
                        } else {
                            BaseApplication.showToast(result.message);
                        }
                    }
                });
        builder.failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        BaseApplication.showToast("加载失败");
                        LoadingDialog.dismiss();
                    }
                });
        builder.error(new ErrorCallback() {
                    @Override
                    public void onError(final int code, final String error) {
                        BaseApplication.showToast("加载失败");
                        LoadingDialog.dismiss();
                    }
                });
        builder.build()
                .execute();
    }

    /**
     * 初始化布局manager
     */
    public final void initLayoutManager() {
        // Uses recyclerView, so createView must have run before setup.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        //回收复用池的大小
        layoutManager.setRecycleOffset(300);
        recyclerView.setLayoutManager(layoutManager);

        //设置子view的复用池
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);

        // 创建代理适配器
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Reuses or creates adapterList, but only delegateAdapter receives the adapters added here.
     */
    public final void initAdapters() {
        viewTypeIndex = 0;
        //重置
        if (adapterList != null) {
            adapterList.clear();
        } else {
            adapterList = new LinkedList<>();
        }

        // Index 0 gets a limit of one view for the fixed title row.
        recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        VideoInforStickyTitleAdapter stickyTitleAdapter = new VideoInforStickyTitleAdapter(context, singleLayoutHelper, videoInfo);
        delegateAdapter.addAdapter(stickyTitleAdapter);


        recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // Kept as a field because buildAdapters and updateIndex call it later, so initAdapters
        // must run before either.
        horizontalAdapter = new HorizontalListLayoutAdapter(context, linearLayoutHelper, videoUrls, videoInfo, resourcePosition, memoryIndex);
        delegateAdapter.addAdapter(horizontalAdapter);

        LinearLayoutHelper linearGsLayoutHelper = new LinearLayoutHelper();
        recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
        videoInfoGsAdapter = new VideoInforGsAdapter(context, linearGsLayoutHelper);
        delegateAdapter.addAdapter(videoInfoGsAdapter);
    }

    public final void setup() {
        initLayoutManager();
        initAdapters();
        loadVideoInfo();
    }

    /**
     * Reads the size of the VIP URL list, so videoUrl and its list must be non-null.
     */
    public void logUpdateList(VideoUrl videoUrl) {
        String logMsg = " setUpdataList videoUrl=" + videoUrl.vipVideoUrlLists.size();
    }

    /**
     * For each section, adds an optional title adapter and then at most one content adapter; types
     * other than banner, hori and grid get only the title.
     */
    public final void buildAdapters() {
        int currentTypeIndex;
        for (int index = 0; index < videoSections.size(); index++) {
            HomeModule section = videoSections.get(index);

            List<VideoInfo> videos = section.getDataInfoList();

            String title = section.modelName;
            // A null or empty modelName adds no title row and uses no pool index.
            if (title != null && title.length() != 0) {
                // 更新最大回收数量
                currentTypeIndex = viewTypeIndex++;
                recycledViewPool.setMaxRecycledViews(currentTypeIndex, 1);
                SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                // 创建StickyTitle适配器，并分配，唯一的viewType名称
                final StickyTitleAdapter stickyTitleAdapter = new StickyTitleAdapter(context, singleLayoutHelper, section);
                stickyTitleAdapter.setMoreCallback(new StickyTitleAdapter.MoreCallback() {
                    @Override
                    public void onMoreClick(HomeModule module) {

                    }
                });
                delegateAdapter.addAdapter(stickyTitleAdapter);
            }

            switch (section.type) {
                case "banner":
                    // 更新最大回收数量
                    currentTypeIndex = viewTypeIndex++;
                    // The limit equals the section's video count, so a banner of 5 videos allows 5
                    // recycled views; videos must be non-null here.
                    recycledViewPool.setMaxRecycledViews(currentTypeIndex, videos.size());
                    // VLayout的布局帮助类，大多通过Helper类定制样式，这是一个通栏布局（一行一个元素），所以是使用SingleLayoutHelper
                    MarginLayoutHelper bannerLayoutHelper = new SingleLayoutHelper();
                    bannerLayoutHelper.setMargin(0, 0, 0, HomeBaseNew.dpToPx(context, 10.0F));
                    // 创建Banner适配器，并分配，唯一的viewType名称
                    bannerAdapter = new BannerLayoutAdapter(context, bannerLayoutHelper, videos);
                    bannerAdapter.setBannerCallback(new BannerLayoutAdapter.BannerCallback() {
                        @Override
                        public void onBannerClick(VideoInfo bannerInfo) {

                        }
                    });
                    delegateAdapter.addAdapter(bannerAdapter);
                    break;
                case "hori":
                    // 更新最大回收数量
                    currentTypeIndex = viewTypeIndex++;
                    recycledViewPool.setMaxRecycledViews(currentTypeIndex, videos.size());
                    MarginLayoutHelper horizontalListHelper = new SingleLayoutHelper();
                    horizontalListHelper.setMargin(0, 0, 0, HomeBaseNew.dpToPx(context, 4.0F));
                    final HorizontalAdapter horiAdapter = new HorizontalAdapter(context, horizontalListHelper, videos);
                    horiAdapter.setHorizontalListCallback(new HorizontalAdapter.HorizontalListCallback() {
                        @Override
                        public void onItemClick(VideoInfo videoInfo) {
                            VideoDao.saveVideoInfo(videoInfo);
                            LoadingDialog.show(context);
                            // An isLive value of 1 goes through the room-stream request, and any
                            // other value opens the video directly.
                            if (videoInfo.getIsLive()==1){
                                loadRoomStream(videoInfo,context);
                            }else {
                                HomePager.openVideo(videoInfo, context);
                            }
                        }
                    });
                    delegateAdapter.addAdapter(horiAdapter);
                    break;

                case "grid":
                    // 0：video 栏目（三列），1：其他栏目（两列）
                    int itemType = !section.moreType.equals("video") ? 1 : 0;

                    // 更新最大回收数量
                    currentTypeIndex = viewTypeIndex++;
                    recycledViewPool.setMaxRecycledViews(currentTypeIndex, videos.size());
                    GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);

                    // Type 0 lays out three columns and type 1 lays out two, e.g. 6 "video" items
                    // fill 2 rows of 3.
                    if (itemType == 0) {
                        gridLayoutHelper = new GridLayoutHelper(3);
                    } else {
                        gridLayoutHelper = new GridLayoutHelper(2);
                    }
                    gridLayoutHelper.setAutoExpand(false);
                    gridLayoutHelper.setVGap(HomeBaseNew.dpToPx(context, 8.0F));
                    gridLayoutHelper.setHGap(HomeBaseNew.dpToPx(context, 8.0F));
                    gridLayoutHelper.setMargin(0, 0, 0, HomeBaseNew.dpToPx(context, 8.0F));
                    GridLayoutAdapter gridAdapter = new GridLayoutAdapter(context, gridLayoutHelper, videos, videos.size(), itemType);
                    gridAdapter.setGridCallback(new GridLayoutAdapter.GridClickCallback() {
                        @Override
                        public void onItemClick(VideoInfo videoInfo) {
                            VideoDao.saveVideoInfo(videoInfo);
                            LoadingDialog.show(context);
                            if (videoInfo.getIsLive()==1){
                                loadRoomStream(videoInfo,context);
                            }else {
                                HomePager.openVideo(videoInfo, context);
                            }

                        }
                    });
                    // 设置适配器给VLayout加载
                    delegateAdapter.addAdapter(gridAdapter);
                    break;
            }
        }
        // Runs after all sections are appended, so the source list stops showing its loading state
        // only once the page is built.
        horizontalAdapter.hideLoading();
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Forwards the new source selection to the source list adapter, which exists only after
     * initAdapters.
     */
    public void updateIndex(int resourcePosition) {
        horizontalAdapter.updataIndex(resourcePosition);
    }

    /**
     * Called after a successful section load and when event 3006 arrives.
     */
    public final void onDataLoaded() {
    }

}

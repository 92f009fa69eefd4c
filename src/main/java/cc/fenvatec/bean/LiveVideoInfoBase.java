/*
 * Shows a live room's detail page as one RecyclerView driven by vlayout's DelegateAdapter, which
 * stacks sub-adapters that each have their own layout helper. initData runs loadData, which
 * creates the layout manager, recycled-view pool and DelegateAdapter before initAdapters adds a
 * room header and a second fixed adapter, and only then starts the request. When the server
 * answers, the module list replaces homeModels and buildAdapters appends a title and an item
 * adapter per module, then hides the header's loading state. viewTypeIndex is shared by
 * initAdapters and buildAdapters and advances once per pool limit set.
 */
package cc.fenvatec.bean;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.advert.bean.EventMessage;
import app.bean.response.HomeModule;
import app.db.DaoProvider.VideoDao;
import app.network.ApiResponse;
import app.network.JsonCallback;
import app.pager.HomePager;
import cc.fenvatec.adapter.BannerLayoutAdapter;
import cc.fenvatec.adapter.GridLayoutAdapter;
import cc.fenvatec.adapter.HorizontalAdapter;
import cc.fenvatec.adapter.LiveVideoInforStickyTitleAdapter;
import cc.fenvatec.adapter.StickyTitleAdapter;
import cc.fenvatec.adapter.VideoInforGsAdapter;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.base.BasePager;
import cc.fenvatec.base.HomeBaseNew;
import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.bean.response.VideoInfo;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.qml.water.hrun.R;

import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class LiveVideoInfoBase extends BasePager implements View.OnClickListener {

    private RecyclerView recyclerView;

    /**
     * Header data for the sticky title adapter; stays null when the one-argument constructor is
     * used.
     */
    private RoomInfo roomInfo;

    DelegateAdapter delegateAdapter;
    RecyclerView.RecycledViewPool recycledViewPool;
    List<DelegateAdapter.Adapter> adapters;
    /**
     * Next index for setMaxRecycledViews; reset to 0 by initAdapters and advanced by
     * buildAdapters.
     */
    int viewTypeIndex;
    /**
     * Modules from the last successful response; cleared and refilled before each build.
     */
    List<HomeModule> homeModels = new ArrayList<>();

    private VideoInforGsAdapter gsAdapter;

    private LiveVideoInforStickyTitleAdapter stickyAdapter;

    private BannerLayoutAdapter bannerAdapter;

    public LiveVideoInfoBase(Context context, RoomInfo roomInfo) {
        super(context);
        this.roomInfo = roomInfo;
    }

    public LiveVideoInfoBase(Context context) {
        super(context);
    }


    @Override
    public void initData() {
        loadData();
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.base_video_info, null);
        // Only the RecyclerView is found here; its layout manager and adapters are attached later
        // by loadData.
        recyclerView = view.findViewById(R.id.rv_video_infor_detail);

        return view;
    }

    @Override
    public void handleMessageEvent(EventMessage event) {

    }

    public void loadVideoInfo() {
        HashMap<String, Object> reqMap = new HashMap<>();
        // Requests the module list with videoType "1" and isLive true; a failure or an error code
        // only shows the same toast and leaves homeModels as it was.
        reqMap.put("videoType", "1");
        reqMap.put("isLive", true);
        RequestBuilder builder = HttpClient.builder();
        builder.url("dev_webvip/v3/app/getVideoInfo");
        builder.params(reqMap);
        builder.success(new JsonCallback<ApiResponse<List<HomeModule>>>() {
            @Override
            public void handleResult(ApiResponse<List<HomeModule>> response) {
                homeModels.clear();
                homeModels.addAll(response.data);
                // New sections are appended after the adapters already in delegateAdapter.
                buildAdapters();
                refreshData();
            }
        });
        builder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                BaseApplication.showToast("加载失败");
            }
        });
        builder.error(new ErrorCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                BaseApplication.showToast("加载失败");
            }
        });
        builder.build().execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void initRecycler() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleOffset(300);
        recyclerView.setLayoutManager(layoutManager);
        // 复用缓存初始化
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // setAdapter
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
    }


    //把自定义的adapter设置给delegateAdpater
    private void initAdapters() {
        // Restarting at 0 gives the two fixed adapters pool indices 0 and 1, so buildAdapters
        // continues from 2.
        viewTypeIndex = 0;
        //先清空
        if (adapters != null) {
            adapters.clear();
        } else {
            adapters = new LinkedList<>();
        }

        //每个条目的type区分开来，并定义不同数量的view复用，viewtype自动增长
        recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
        SingleLayoutHelper stickySingleLayoutHelp = new SingleLayoutHelper();
        stickyAdapter = new LiveVideoInforStickyTitleAdapter(context, stickySingleLayoutHelp, roomInfo);
        delegateAdapter.addAdapter(stickyAdapter);


        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
        // A linear-layout sub-adapter created without data, placed right after the header.
        gsAdapter = new VideoInforGsAdapter(context, linearLayoutHelper);
        delegateAdapter.addAdapter(gsAdapter);
    }

    private void loadData() {
        // Order matters: initAdapters uses recycledViewPool and delegateAdapter from initRecycler,
        // and the response handler needs both plus stickyAdapter.
        initRecycler();
        initAdapters();
        loadVideoInfo();
    }

    private void refreshData() {

    }

    private void buildAdapters() {
        for (int index = 0; index < homeModels.size(); index++) {
            HomeModule module = homeModels.get(index);
            List<VideoInfo> videoInfoList = module.getDataInfoList();
            // A title row is added only when modelName is non-empty; a module without one shows
            // its items directly.
            if (module.modelName != null && module.modelName.length() != 0) {
                recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
                SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                StickyTitleAdapter stickyTitleAdapter = new StickyTitleAdapter(context, singleLayoutHelper, module);
                stickyTitleAdapter.setMoreCallback(new StickyTitleAdapter.MoreCallback() {
                    @Override
                    public void onMoreClick(HomeModule module) {
                    }
                });
                delegateAdapter.addAdapter(stickyTitleAdapter);

            }

            // A type other than hori, grid or banner gets no item adapter, though its title row
            // may already have been added.
            switch (module.type) {
                case "hori":
                    // The pool keeps as many views of this index as the module has items; e.g. 6
                    // items allow 6 recycled views.
                    recycledViewPool.setMaxRecycledViews(viewTypeIndex++, videoInfoList.size());
                    MarginLayoutHelper horizontalSingleLayoutHelper = new SingleLayoutHelper();
                    horizontalSingleLayoutHelper.setMargin(0, 0, 0, HomeBaseNew.dpToPx(context, 4));
                    HorizontalAdapter horizontalAdapter = new HorizontalAdapter(context, horizontalSingleLayoutHelper, videoInfoList);
                    horizontalAdapter.setHorizontalListCallback(new HorizontalAdapter.HorizontalListCallback() {
                        @Override
                        public void onItemClick(VideoInfo info) {
                            LoadingDialog.show(context);
                            // The loading dialog shows first; a live item (isLive 1) opens its
                            // room, any other item is saved through VideoDao before the video
                            // opens, so live rooms are not saved from this list.
                            if (info.getIsLive() == 1) {
                                HomePager.playLiveRoom(info, context);
                            } else {
                                VideoDao.saveVideoInfo(info);
                                HomePager.openVideo(info, context);
                            }

                        }
                    });
                    delegateAdapter.addAdapter(horizontalAdapter);
                    break;
                case "grid":
                    // 0: three columns for "video", 1: two columns otherwise
                    int layoutType = 1;
                    if (module.moreType.equals("video")) {
                        layoutType = 0;
                    }
                    recycledViewPool.setMaxRecycledViews(viewTypeIndex++, videoInfoList.size());
                    GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
                    if (layoutType == 0) {
                        gridLayoutHelper = new GridLayoutHelper(3);
                    } else {
                        gridLayoutHelper = new GridLayoutHelper(2);
                    }

                    // With autoExpand off, a short last row keeps column-width items instead of
                    // stretching them; gaps and the bottom margin are 8dp.
                    gridLayoutHelper.setAutoExpand(false);
                    gridLayoutHelper.setVGap(HomeBaseNew.dpToPx(context, 8));
                    gridLayoutHelper.setHGap(HomeBaseNew.dpToPx(context, 8));
                    gridLayoutHelper.setMargin(0, 0, 0, HomeBaseNew.dpToPx(context, 8));
                    GridLayoutAdapter gridAdapter = new GridLayoutAdapter(context, gridLayoutHelper, videoInfoList, videoInfoList.size(), layoutType);
                    gridAdapter.setGridCallback(new GridLayoutAdapter.GridClickCallback() {
                        @Override
                        public void onItemClick(VideoInfo info) {
                            // Unlike the horizontal list, every clicked item is saved, live or
                            // not, before the loading dialog shows.
                            VideoDao.saveVideoInfo(info);
                            LoadingDialog.show(context);


                            if (info.getIsLive() == 1) {
                                HomePager.playLiveRoom(info, context);

                            } else {
                                HomePager.openVideo(info, context);
                            }
                        }
                    });
                    delegateAdapter.addAdapter(gridAdapter);
                    break;
                case "banner":
                    recycledViewPool.setMaxRecycledViews(viewTypeIndex++, videoInfoList.size());
                    MarginLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    singleLayoutHelper.setMargin(0, 0, 0, HomeBaseNew.dpToPx(context, 10));
                    // When several modules are banners, bannerAdapter ends up holding only the
                    // last one built.
                    bannerAdapter = new BannerLayoutAdapter(context, singleLayoutHelper, videoInfoList);

                    bannerAdapter.setBannerCallback(new BannerLayoutAdapter.BannerCallback() {
                        @Override
                        public void onBannerClick(VideoInfo vo) {
                        }
                    });
                    delegateAdapter.addAdapter(bannerAdapter);
                    break;
            }

        }
        // Runs once all modules are added, even for an empty list, then asks DelegateAdapter to
        // rebind every section.
        stickyAdapter.hideLoading();
        delegateAdapter.notifyDataSetChanged();

    }
}

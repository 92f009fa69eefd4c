/*
 * Builds a home feed: it fetches a list of modules from the server and shows each module as one or
 * two sections of a single RecyclerView. createView looks up the views. initData, once, sets up
 * the layout manager, a shared view pool and a DelegateAdapter, and then starts a refresh. Each
 * refresh calls loadHomeList, which replaces homeModels and makes buildAdapters rebuild every
 * section. A tap on a video saves it through VideoDao and shows a loading dialog. A live video
 * then goes through openLive, which asks the server for a stream address; any other video goes to
 * HomePager.openVideo.
 */
package cc.fenvatec.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.adapter.AdvVideoInforBannerAdapter;
import cc.fenvatec.adapter.BannerLayoutAdapter;
import cc.fenvatec.adapter.GridLayoutAdapter;
import cc.fenvatec.adapter.HorizontalAdapter;
import cc.fenvatec.adapter.StickyTitleAdapter;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.ui.AllVideoInforAc;
import cc.fenvatec.ui.HuYaTypeInfoAc;
import cc.fenvatec.ui.LivePlayerActivityJava;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.qml.water.hrun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.pager.HomePager;
import app.bean.response.HomeModule;
import app.advert.bean.EventMessage;
import app.network.ApiResponse;
import app.network.JsonCallback;

import app.db.DaoProvider.VideoDao;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class HomeBaseNew extends BasePager implements OnRefreshListener {
    /**
     * Guards initData so that the layout setup and refresh listener are installed only once.
     */
    public boolean initialized;
    public RecyclerView recyclerView;


    public List<HomeModule> homeModels = new ArrayList<>();

    public VirtualLayoutManager layoutManager;
    public RecyclerView.RecycledViewPool recycledViewPool;
    public DelegateAdapter delegateAdapter;
    /**
     * Null until the first buildAdapters call; later builds clear and refill the same list.
     */
    public List<DelegateAdapter.Adapter> adapters;


    /**
     * Only the adapter from the last banner or adv module built is kept in these fields.
     */
    public BannerLayoutAdapter bannerAdapter;
    public AdvVideoInforBannerAdapter advAdapter;

    /**
     * Reset to 0 by each build and raised once per section added, including title sections; each
     * value is a key for a per-type limit in the view pool.
     */
    public int viewTypeCount;
    public SmartRefreshLayout refreshLayout;

    public HomeBaseNew(Context context) {
        super(context);
    }


    @Override
    public void initData() {
        super.initData();
        if (!initialized) {
            // Must come before autoRefresh, because buildAdapters uses recycledViewPool and
            // delegateAdapter.
            initLayoutManager();
            initialized = true;
            // The listener is set before autoRefresh so that the first refresh reaches onRefresh
            // and loads the list.
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.fragment_base, null);
        recyclerView = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        return view;
    }

    public void loadHomeList() {
        // The request carries no parameters.
        HashMap<String, Object> params = new HashMap<>();

        RequestBuilder build = HttpClient.builder();
        build.url("dev_webvip/v3/app/homeList");
        build.params(params);
        build.success(new JsonCallback<ApiResponse<List<HomeModule>>>() {

            @Override
            public void handleResult(ApiResponse<List<HomeModule>> respInfoApiResponse) {
                // The module list is replaced, not merged, and buildAdapters rebuilds every
                // section from it. An unsuccessful reply ends the refresh as failed and keeps
                // the list.
                if (!respInfoApiResponse.isSuccess()) {
                    refreshLayout.finishRefresh(false);
                    return;
                }
                homeModels.clear();
                homeModels.addAll(respInfoApiResponse.data);
                buildAdapters();
                refreshLayout.finishRefresh();
            }
        });
        // Network failure and server error both end the refresh as failed and show the same toast,
        // leaving the current sections as they are.
        build.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                refreshLayout.finishRefresh(false);
                BaseApplication.showToast("加载失败");
            }
        });
        build.error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                BaseApplication.showToast("加载失败");
                refreshLayout.finishRefresh(false);
            }
        });
        build.build().execute();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadHomeList();
    }

    public final void initLayoutManager() {
        layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleOffset(300);
        recyclerView.setLayoutManager(layoutManager);


        // A single pool serves every section; buildAdapters sets how many views of each type it
        // may keep.
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
    }


    public final void buildAdapters() {
        viewTypeCount = 0;
        if (null != adapters) {
            adapters.clear();
        } else {
            adapters = new LinkedList<>();
        }


        // Example: a titled banner module of 4 items followed by an untitled grid of 6 gives key 0
        // (title, limit 1), key 1 (banner, limit 4) and key 2 (grid, limit 6), with 3 adapters in
        // all.
        for (int i = 0; i < homeModels.size(); i++) {
            HomeModule homeModule = homeModels.get(i);
            List<VideoInfo> videoList = homeModule.getDataInfoList();


            // 显示标题
            if (!(homeModule.modelName == null || homeModule.modelName.length() == 0)) {
                // A title section shows one view, so one spare view is enough.
                recycledViewPool.setMaxRecycledViews(viewTypeCount++, 1);
                SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                StickyTitleAdapter stickyTitleAdapter = new StickyTitleAdapter(context, singleLayoutHelper, homeModule);
                stickyTitleAdapter.setMoreCallback(new StickyTitleAdapter.MoreCallback() {
                    @Override
                    public void onMoreClick(HomeModule module) {

                        // moreType "video" opens the full video list for the module; any other
                        // value opens HuYaTypeInfoAc keyed by the module's recommendType.
                        if (module.moreType.equals("video")) {
                            Intent intent = new Intent(context, AllVideoInforAc.class);
                            Bundle bundle = new Bundle();
                            // The first item's recommendType stands for the whole module; an empty
                            // list falls back to the module's own recommendType.
                            bundle.putInt("recommendType", module.dataInfoList.isEmpty() ? module.recommendType : module.dataInfoList.get(0).getRecommendType());
                            bundle.putString("title", module.modelName);
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        } else {
                            Intent intent = new Intent(context, HuYaTypeInfoAc.class);
                            Bundle bundle = new Bundle();
                            // The id is sent as text; a recommendType of 12 becomes "12".
                            bundle.putString("id", "" + module.recommendType);
                            bundle.putString("title", module.modelName);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }


                });
                adapters.add(stickyTitleAdapter);
            }


            // 根据类型选择布局
            switch (homeModule.type) {
                case "banner":
                    // The pool may keep as many views of this type as the module has videos.
                    recycledViewPool.setMaxRecycledViews(viewTypeCount++, videoList.size());
                    MarginLayoutHelper bannerlayoutHelper = new SingleLayoutHelper();
                    bannerlayoutHelper.setMargin(0, 0, 0, dpToPx(context, 10));
                    bannerAdapter = new BannerLayoutAdapter(context, bannerlayoutHelper, videoList);
                    bannerAdapter.setBannerCallback(new BannerLayoutAdapter.BannerCallback() {
                        @Override
                        public void onBannerClick(VideoInfo videoInfo) {
                            // A banner with a URL is handed to any app that can view it and is not
                            // saved; a banner without one is saved and played in the app.
                            if (videoInfo.getUrl() != null) {
                                Uri uri = Uri.parse(videoInfo.getUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(intent);
                            } else {
                                VideoDao.saveVideoInfo(videoInfo);
                                LoadingDialog.show(context);
                                if (videoInfo.getIsLive() == 1) {
                                    // 直播
                                    openLive(videoInfo, context);
                                } else {
                                    HomePager.openVideo(videoInfo, context);
                                }
                            }
                        }
                    });
                    adapters.add(bannerAdapter);
                    break;
                case "grid":


                    // moreType "video" gives gridType 0 and three columns; any other moreType
                    // gives 1 and two columns.
                    int gridType = !homeModule.moreType.equals("video") ? 1 : 0;

                    recycledViewPool.setMaxRecycledViews(viewTypeCount++, videoList.size());
                    GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
                    gridLayoutHelper = gridType == 0 ? new GridLayoutHelper(3) : new GridLayoutHelper(2);
                    // 是否自动填充空格
                    gridLayoutHelper.setAutoExpand(false);
                    // 每一行的纵向间隔
                    gridLayoutHelper.setVGap(dpToPx(context, 8));
                    // 水平间隔
                    gridLayoutHelper.setHGap(dpToPx(context, 8));
                    gridLayoutHelper.setMargin(0, 0, 0, dpToPx(context, 8));
                    // The grid receives the full video list and its size as the item count.
                    GridLayoutAdapter gridLayoutAdapter = new GridLayoutAdapter(context, gridLayoutHelper, videoList, videoList.size(), gridType);
                    gridLayoutAdapter.setGridCallback(new GridLayoutAdapter.GridClickCallback() {
                        @Override
                        public void onItemClick(VideoInfo videoInfo) {
                            LoadingDialog.show(context);
                            VideoDao.saveVideoInfo(videoInfo);
                            if (videoInfo.getIsLive() == 1) {
                                // 直播
                                openLive(videoInfo, context);
                            } else {
                                HomePager.openVideo(videoInfo, context);
                            }
                        }
                    });


                    adapters.add(gridLayoutAdapter);
                    break;

                case "hori":
                    recycledViewPool.setMaxRecycledViews(viewTypeCount++, videoList.size());
                    MarginLayoutHelper layoutHelper = new SingleLayoutHelper();
                    layoutHelper.setMargin(0, 0, 0, dpToPx(context, 4));
                    HorizontalAdapter horizontalAdapter = new HorizontalAdapter(context, layoutHelper, videoList);
                    horizontalAdapter.setHorizontalListCallback(new HorizontalAdapter.HorizontalListCallback() {
                        @Override
                        public void onItemClick(VideoInfo videoInfo) {
                            LoadingDialog.show(context);
                            VideoDao.saveVideoInfo(videoInfo);
                            if (videoInfo.getIsLive() == 1) {
                                // 直播
                                openLive(videoInfo, context);
                            } else {
                                HomePager.openVideo(videoInfo, context);
                            }
                        }
                    });
                    adapters.add(horizontalAdapter);
                    break;
                // No module data reaches this adapter; it is given only the context and a linear
                // helper.
                case "adv":

                    recycledViewPool.setMaxRecycledViews(viewTypeCount++, 1);
                    LinearLayoutHelper advLinearLayoutHelper = new LinearLayoutHelper();
                    advAdapter = new AdvVideoInforBannerAdapter(context, advLinearLayoutHelper);
                    adapters.add(advAdapter);
                    break;
            }

        }

        // Replaces every section at once, so sections from the previous build disappear.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the server for a room's stream address, using the video's roomId and type. On success
     * it fills a RoomInfo from the video's fields and starts the live player with the returned
     * address. Every outcome dismisses the loading dialog that the tap handlers opened before
     * calling here.
     */
    public static void openLive(final VideoInfo videoInfo, final Context context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", videoInfo.roomId);
        params.put("type", videoInfo.type);
        RequestBuilder build = HttpClient.builder();
        build.url("dev_webvip/v1/app/getRoomM3u8");
        build.params(params);
        build.success(new JsonCallback<ApiResponse<String>>() {
            @Override
            public void handleResult(ApiResponse<String> response) {
                LoadingDialog.dismiss();
                if (response.isSuccess()) {
                    RoomInfo roomInfo = new RoomInfo();
                    roomInfo.setRid(videoInfo.roomId);
                    roomInfo.setSourceId(2);
                    roomInfo.setRoomSrc(videoInfo.getPic());
                    roomInfo.setRoomName(videoInfo.name);
                    roomInfo.setAvatar(videoInfo.getAvatar());
                    roomInfo.setNickname(videoInfo.getNick());
                    LivePlayerActivityJava.start(context, response.data, roomInfo);
                } else {
                    // An unsuccessful reply shows the server's own message instead of the generic
                    // toast.
                    BaseApplication.showToast(response.message);
                }
            }
        });
        build.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                BaseApplication.showToast("加载失败");
                LoadingDialog.dismiss();
            }
        });
        build.error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                BaseApplication.showToast("加载失败");
                LoadingDialog.dismiss();
            }
        });
        build.build().execute();
    }

    /**
     * 根据手机的分辨率从 dp 的单位转成为 px(像素)
     */
    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel; at density 2.75, 10 dp gives
        // 27.5 + 0.5 = 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Events are received but ignored.
     */
    @Override
    public void handleMessageEvent(EventMessage msgBean) {
    }
}

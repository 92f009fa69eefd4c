/*
 * Shows one video's detail page as a vlayout RecyclerView and opens players from it. The first
 * initData call runs setup: setupLayoutManager creates the layout manager, shared view pool and
 * DelegateAdapter, setupAdapters adds three fixed adapters, and loadVideoInfo requests the module
 * list whose success handler appends title, banner, horizontal and grid adapters after them. Taps
 * in horizontal and grid sections save the video, show a loading dialog and call playLive or
 * playVideo, which dismiss it on every outcome. viewTypeCounter, recycledPool, delegateAdapter and
 * the horizontalAdapter field are shared across these steps, and createView must come first.
 */
package app.advert.bean;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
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
import cc.fenvatec.bean.response.ChangeResourceBean;
import cc.fenvatec.bean.response.NewVideoInfo;
import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.bean.response.VipTypeUrlName;
import cc.fenvatec.bean.response.vipVideoUrlList;
import cc.fenvatec.ui.LivePlayerActivityJava;
import cc.fenvatec.ui.NewPlayerActivityJava;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.qml.water.hrun.R;

import app.db.DaoProvider.VideoDao;
import app.network.ApiResponse;
import app.network.JsonCallback;
import app.bean.response.HomeModule;
import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.ui.dialog.LoadingDialog;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class VideoInfoPager extends BasePager implements View.OnClickListener {

    public RecyclerView recyclerView;

    /**
     * Holds only the adapter of the last "banner" module added; each banner section overwrites it.
     */
    public BannerLayoutAdapter bannerAdapter;
    public DelegateAdapter delegateAdapter;
    public RecyclerView.RecycledViewPool recycledPool;

    /**
     * Next key passed to setMaxRecycledViews; setupAdapters resets it to 0 and leaves it at 3, and
     * every adapter addSectionAdapters adds advances it by one.
     */
    public int viewTypeCounter;
    public List<DelegateAdapter.Adapter> adapters;

    public int resourcePosition;
    public VideoInfo videoInfo;
    public List<vipVideoUrlList> vipVideoUrls;
    /**
     * Copy of the constructor's URL list, filled only when that list is non-null and non-empty;
     * otherwise it stays empty.
     */
    public List<vipVideoUrlList> videoUrlList = new ArrayList<>();
    public boolean loaded;
    /**
     * The resource list adapter from setupAdapters; updateResource, updateIndex and
     * addSectionAdapters all call it, so it must exist before they run.
     */
    public HorizontalListLayoutAdapter horizontalAdapter;
    public VipTypeUrlName vipTypeUrlName;
    public int memoryIndex;
    public VideoInforGsAdapter gsAdapter;
    /**
     * Modules from the last successful loadVideoInfo response, in the order their adapters are
     * appended.
     */
    public List<HomeModule> sectionList = new ArrayList<>();

    /**
     * resourcePosition is unboxed into an int field, so passing null throws a
     * NullPointerException.
     */
    public VideoInfoPager(Context context, List<VipTypeUrlName> vipTypeUrlNames, VipTypeUrlName vipTypeUrlName, List<vipVideoUrlList> vipVideoUrls, VideoInfo videoInfo, Integer resourcePosition, int memoryIndex) {
        super(context);
        this.vipVideoUrls = vipVideoUrls;
        this.videoInfo = videoInfo;
        this.resourcePosition = resourcePosition;
        this.vipTypeUrlName = vipTypeUrlName;
        this.memoryIndex = memoryIndex;
        if (vipVideoUrls != null) {
            if (vipVideoUrls.size() != 0) {
                videoUrlList.clear();
                videoUrlList.addAll(vipVideoUrls);
            }
        }
    }


    @Override
    public void handleMessageEvent(EventMessage message) {
        // Event code 3006 triggers the same hook that runs after sections are loaded.
        if (message.code == 3006) {
            onContentReady();
        }
    }

    @Override
    public void initData() {
        // loaded is set only after setup returns, so the layout, the adapters and the request
        // are built once. If setup throws, the next call runs it again.
        if (!loaded) {
            setup();
            loaded = true;
        }
    }

    @Override
    public View createView() {
        // setupLayoutManager uses the recyclerView found here, so this has to run before initData.
        View view = View.inflate(context, R.layout.base_video_info, null);
        recyclerView = view.findViewById(R.id.rv_video_infor_detail);
        return view;
    }

    public void loadVideoInfo() {
        // Asks for the module list with videoType "1" and isLive true; the success handler needs
        // setupAdapters to have run, as addSectionAdapters uses recycledPool, delegateAdapter and
        // horizontalAdapter.
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoType", "1");
        map.put("isLive", true);
        RequestBuilder builder = HttpClient.builder();
        builder.url("dev_webvip/v3/app/getVideoInfo");
        builder.params(map);
        builder.success(new JsonCallback<ApiResponse<List<HomeModule>>>() {
            @Override
            public void handleResult(ApiResponse<List<HomeModule>> data) {
                // Each success replaces sectionList but appends new section adapters after the
                // ones already added. Earlier section adapters are not removed. A refused answer
                // only shows its message.
                if (!data.isSuccess()) {
                    BaseApplication.showToast(data.message);
                    return;
                }
                sectionList.clear();
                sectionList.addAll(data.data);
                addSectionAdapters();
                onContentReady();
            }
        });
        // Transport failure and error codes both end in the same toast and add no adapters.
        builder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                BaseApplication.showToast("加载失败");
            }
        });
        builder.error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                BaseApplication.showToast("加载失败");
            }
        });
        builder.build().execute();
    }

    public final void onContentReady() {
    }

    @Override
    public void onClick(View v) {
        // Only the change button reacts; it posts event 2001 with no payload for another listener
        // to handle.
        if (v.getId() == R.id.tv_v_change) {
            EventBus.getDefault().post(new EventMessage(2001, null));
        }
    }

    /**
     * Requests a stream URL for the room; the dialog shown by the caller is dismissed first on
     * every path, success, refusal, failure or error.
     */
    public final void playLive(VideoInfo info, Context context) {
        HashMap<String, Object> map = new HashMap<>();
        // The room id and type of the tapped item are the only parameters.
        map.put("roomId", info.roomId);
        map.put("type", info.type);
        RequestBuilder builder = HttpClient.builder();
        builder.url("dev_webvip/v1/app/getRoomM3u8");
        builder.params(map);
        builder.success(new JsonCallback<ApiResponse<String>>() {

            @Override
            public void handleResult(ApiResponse<String> data) {
                LoadingDialog.dismiss();
                if (data.isSuccess()) {
                    ((Activity) context).finish();
                    // RoomInfo carries the room id, name, avatar and nickname from the tapped
                    // item, with source id 2, and goes to the player with the returned URL.
                    RoomInfo roomInfo = new RoomInfo();
                    roomInfo.setRid(info.roomId);
                    roomInfo.setSourceId(2);
                    roomInfo.setRoomName(info.name);
                    roomInfo.setAvatar(info.getAvatar());
                    roomInfo.setNickname(info.getNick());
                    LivePlayerActivityJava.start(context, data.data, roomInfo);
                } else {
                    BaseApplication.showToast(data.message);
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
            public void onError(int code, String msg) {
                BaseApplication.showToast("加载失败");
                LoadingDialog.dismiss();
            }
        });
        builder.build().execute();
    }

    /**
     * 播放视频
     */
    public void playVideo(VideoInfo info, Context context) {
        // Prefers vDetailId over id: an item with vDetailId 57 and id 12 is looked up and
        // requested as 57; with vDetailId null it uses 12.
        int id = info.getVDetailId() == null ? info.getId() : info.getVDetailId();
        VideoInfo v = VideoDao.findVideoInfo(id);
        // A stored record takes the tapped item's remark and the current time and replaces info
        // from here on; otherwise the tapped item itself is saved.
        if (v != null) {
            v.setvRemake(info.getvRemake());
            v.setSqlDate(new Date());
            VideoDao.updateVideoInfo(v);
            info = v;
        } else {
            VideoDao.saveVideoInfo(info);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("vDetailId", id);
        // vUrlType is sent only when set, so a null value is left out of the request rather than
        // sent.
        if (info.getvUrlType() != null) {
            map.put("vUrlType", info.getvUrlType());
        }
        // info is reassigned above, so an effectively final copy is needed for the anonymous
        // callbacks below.
        VideoInfo finalInfo = info;
        RequestBuilder builder = HttpClient.builder();
        builder.url("dev_webvip/v1/typeNameList/totalList");
        builder.params(map);
        builder.success(new JsonCallback<ApiResponse<NewVideoInfo>>() {
            @Override
            public void handleResult(ApiResponse<NewVideoInfo> data) {
                LoadingDialog.dismiss();
                if (data.isSuccess()) {
                    // A success with a null or empty URL list shows the video name and detail id
                    // and opens no player.
                    if (data.data.getVideoUrlLists() == null || data.data.getVideoUrlLists().size() == 0) {
                        //没有读取到vipVideoUrlList 数据
                        BaseApplication.showToast(finalInfo.getVName() + "【" + finalInfo.getvDetailId() + "】获取视频数据库为空...请联系管理员");
                        return;
                    }
                    NewPlayerActivityJava.startLike(context, data.data, finalInfo);
                } else {
                    BaseApplication.showToast(data.message);
                }
            }
        });
        builder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                LoadingDialog.dismiss();
                BaseApplication.showToast("加载失败");
            }
        });
        builder.error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                LoadingDialog.dismiss();
                BaseApplication.showToast("加载失败");
            }
        });
        builder.build().execute();
    }

    /**
     * Creates the recycled view pool and DelegateAdapter that setupAdapters and addSectionAdapters
     * fill, so it must run first and only once per RecyclerView.
     */
    public final void setupLayoutManager() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleOffset(300);
        recyclerView.setLayoutManager(layoutManager);
        recycledPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
    }


    /**
     * 添加适配器
     */
    public final void setupAdapters() {
        // The counter restarts at 0 here, so the three fixed adapters take pool keys 0, 1 and 2
        // and section adapters continue from 3.
        viewTypeCounter = 0;
        if (adapters != null) {
            adapters.clear();
        } else {
            adapters = new LinkedList<>();
        }

        // The pool keeps at most one recycled view for each fixed adapter's key.
        recycledPool.setMaxRecycledViews(viewTypeCounter++, 1);
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        VideoInforStickyTitleAdapter stickyTitleAdapter = new VideoInforStickyTitleAdapter(context, singleLayoutHelper, videoInfo);
        delegateAdapter.addAdapter(stickyTitleAdapter);

        recycledPool.setMaxRecycledViews(viewTypeCounter++, 1);
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The resource list adapter receives the caller's vipVideoUrls, not the videoUrlList copy,
        // plus the chosen type, position and memory index.
        horizontalAdapter = new HorizontalListLayoutAdapter(context, linearLayoutHelper, vipTypeUrlName, vipVideoUrls, videoInfo, resourcePosition, memoryIndex);
        delegateAdapter.addAdapter(horizontalAdapter);

        LinearLayoutHelper gslinearLayoutHelper = new LinearLayoutHelper();
        recycledPool.setMaxRecycledViews(viewTypeCounter++, 1);
        gsAdapter = new VideoInforGsAdapter(context, gslinearLayoutHelper);
        delegateAdapter.addAdapter(gsAdapter);
    }

    /**
     * Both forwarding methods dereference horizontalAdapter, which is null until setup has run.
     */
    public void updateResource(ChangeResourceBean data) {
        horizontalAdapter.updataData(data);
    }


    //初始化数据
    public final void setup() {
        // Order matters: the layout manager makes the pool and DelegateAdapter, the fixed adapters
        // go in next, and the request comes last so its section adapters land after them.
        setupLayoutManager();
        setupAdapters();
        loadVideoInfo();
    }

    /**
     * 根据数据添加各版块的适配器
     */
    public final void addSectionAdapters() {
        final String TAG = "setVLayoutAdapter";
        // Each module adds an optional title adapter followed by at most one content adapter; a
        // type other than banner, hori or grid adds only the title.
        for (int index = 0; index < sectionList.size(); index++) {
            HomeModule item = sectionList.get(index);
            List<VideoInfo> videos = item.getDataInfoList();
            String typeLog = TAG + " type " + item.type;

            // Modules with a non-empty modelName get a single-view title row before their content.
            if (!TextUtils.isEmpty(item.modelName)) {
                String titleLog = TAG + " banner type " + item.type;

                recycledPool.setMaxRecycledViews(viewTypeCounter++, 1);
                SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                StickyTitleAdapter stickyTitleAdapter = new StickyTitleAdapter(context, singleLayoutHelper, item);
                stickyTitleAdapter.setMoreCallback(module -> {
                });
                delegateAdapter.addAdapter(stickyTitleAdapter);
            }

            switch (item.type) {
                case "banner":
                    // Content pools are capped at the module's video count, so a null video list
                    // throws here, as it does in the hori and grid cases.
                    recycledPool.setMaxRecycledViews(viewTypeCounter++, videos.size());
                    SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
                    // The banner gets a 10dp bottom margin; horizontal rows get 4dp and grids 8dp.
                    singleLayoutHelper.setMargin(0, 0, 0, HomeBaseNew.dpToPx(context, 10.0F));
                    bannerAdapter = new BannerLayoutAdapter(context, singleLayoutHelper, videos);
                    bannerAdapter.setBannerCallback(info -> {
                    });
                    delegateAdapter.addAdapter(bannerAdapter);
                    break;
                case "hori":
                    recycledPool.setMaxRecycledViews(viewTypeCounter++, videos.size());
                    MarginLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
                    linearLayoutHelper.setMargin(0, 0, 0, HomeBaseNew.dpToPx(context, 4.0F));
                    HorizontalAdapter horizontalAdapter = new HorizontalAdapter(context, linearLayoutHelper, videos);
                    // A tap saves the video, shows the loading dialog and picks playLive when
                    // getIsLive() is 1, else playVideo; both dismiss that dialog on every outcome.
                    horizontalAdapter.setHorizontalListCallback(new HorizontalAdapter.HorizontalListCallback() {
                        @Override
                        public void onItemClick(VideoInfo info) {
                            VideoDao.saveVideoInfo(info);
                            LoadingDialog.show(context);
                            if (info.getIsLive() == 1) {
                                playLive(info, context);
                            } else {
                                playVideo(info, context);
                            }
                        }
                    });
                    delegateAdapter.addAdapter(horizontalAdapter);
                    break;
                case "grid":
                    // itemType is 1 for any moreType other than "video", which gives 2 columns;
                    // "video" gives 3. A null moreType throws.
                    int itemType = !item.moreType.equals("video") ? 1 : 0;
                    recycledPool.setMaxRecycledViews(viewTypeCounter++, videos.size());
                    GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
                    if (itemType == 0) {
                        gridLayoutHelper = new GridLayoutHelper(3);
                    } else {
                        gridLayoutHelper = new GridLayoutHelper(2);
                    }
                    // autoExpand false keeps items in a short last row at normal width instead of
                    // stretching them.
                    gridLayoutHelper.setAutoExpand(false);
                    gridLayoutHelper.setVGap(HomeBaseNew.dpToPx(context, 8.0F));
                    gridLayoutHelper.setHGap(HomeBaseNew.dpToPx(context, 8.0F));
                    gridLayoutHelper.setMargin(0, 0, 0, HomeBaseNew.dpToPx(context, 8.0F));
                    GridLayoutAdapter gridLayoutAdapter = new GridLayoutAdapter(context, gridLayoutHelper, videos, videos.size(), itemType);
                    // Grid taps follow the same path as horizontal taps.
                    gridLayoutAdapter.setGridCallback(new GridLayoutAdapter.GridClickCallback() {
                        @Override
                        public void onItemClick(VideoInfo info) {

                            VideoDao.saveVideoInfo(info);
                            LoadingDialog.show(context);
                            if (info.getIsLive() == 1) {
                                playLive(info, context);
                            } else {
                                playVideo(info, context);
                            }
                        }
                    });
                    delegateAdapter.addAdapter(gridLayoutAdapter);
                    break;
            }
        }
        // This is the field holding the resource list adapter; the HorizontalAdapter local is
        // scoped to the switch. It runs even when sectionList is empty.
        horizontalAdapter.hideLoading();
        //更新视图
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Forwards the selected index to the resource list adapter; calling before setup throws.
     */
    public void updateIndex(int index) {
        horizontalAdapter.updataIndex(index);
    }
}

/*
 * Builds a live-streaming home page as a pull-to-refresh list in which each section becomes its
 * own sub-adapter inside a vlayout DelegateAdapter. The first initData call sets up the
 * RecyclerView and starts an automatic refresh, whose onRefresh calls loadLiveData. A successful
 * response replaces homeList, and setupAdapters then rebuilds every section from it. Clicks on
 * room items call the static playRoomStream, which requests a stream address and opens the player,
 * and they also store the room in LiveCache. createView must run before initData, because it
 * assigns recyclerView and refreshLayout, which initData and the callbacks use.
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
import cc.fenvatec.adapter.LiveBannerLayoutAdapter;
import cc.fenvatec.adapter.LiveGridLayoutAdapter;
import cc.fenvatec.adapter.LiveStickyTitleAdapter;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.bean.LiveHomeNewVO;
import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.ui.LivePlayerActivityJava;
import cc.fenvatec.ui.LiveTypeInfoAllAc;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.qml.water.hrun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.advert.bean.EventMessage;
import app.network.ApiResponse;
import app.network.JsonCallback;

import app.db.DaoProvider.LiveCache;

import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class HomeLiveBaseNew extends BasePager implements OnRefreshListener {

    /**
     * Holds the banner adapter of the last type-4 section that setupAdapters built; it stays null
     * until one is built.
     */
    public LiveBannerLayoutAdapter bannerAdapter;
    public RecyclerView recyclerView;
    /**
     * Guards initData so the RecyclerView setup and the first auto refresh happen only once.
     */
    public boolean loaded;
    public RecyclerView.RecycledViewPool recycledViewPool;
    public DelegateAdapter delegateAdapter;
    /**
     * Section adapters in display order; setupAdapters clears and refills this same list on each
     * rebuild.
     */
    public List<DelegateAdapter.Adapter> adapters;
    /**
     * Sections from the latest successful response; a failed refresh leaves them unchanged.
     */
    public List<LiveHomeNewVO> homeList = new ArrayList<>();

    /**
     * Next view-type number whose recycled-view cap setupAdapters sets; it is reset to 0 on every
     * rebuild and advanced once for each sub-adapter added.
     */
    public int viewTypeIndex = 0;


    public SmartRefreshLayout refreshLayout;

    public HomeLiveBaseNew(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View inflate = View.inflate(context, R.layout.fragment_base, null);
        recyclerView = inflate.findViewById(R.id.rv);
        refreshLayout = inflate.findViewById(R.id.refreshLayout);
        return inflate;
    }

    @Override
    public void initData() {
        super.initData();
        // The order inside this once-only block matters: initRecyclerView must create
        // recycledViewPool and delegateAdapter before autoRefresh leads to setupAdapters, which
        // uses both.
        if (!loaded) {
            initRecyclerView();
            loaded = true;
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.autoRefresh();
        }
    }


    @Override
    public void handleMessageEvent(EventMessage event) {

    }


    /**
     * Posts the room's rid and sourceId to the stream-address endpoint. Every outcome dismisses
     * LoadingDialog, so callers show it just before calling. On success the returned string and
     * the room go to LivePlayerActivityJava. A response flagged unsuccessful shows its own message
     * instead, and a transport failure or an error code shows a fixed toast.
     */
    public static void playRoomStream(RoomInfo stream, Context mContext) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("rid", stream.rid);
        params.put("sourceId", stream.sourceId);
        RequestBuilder request = HttpClient.builder();
        request.url("dev_webvip/v1/live/app/getM3u8");
        request.params(params);
        request.success(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void handleResult(ApiResponse<String> data) {
                        LoadingDialog.dismiss();
                        if (data.isSuccess()) {
                            LivePlayerActivityJava.start(mContext, data.data, stream);
                        } else {
                            BaseApplication.showToast(data.message);
                        }
                    }
                });
        request.failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        BaseApplication.showToast("加载失败");
                        LoadingDialog.dismiss();
                    }
                });
        request.error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String errorMessage) {
                        BaseApplication.showToast("加载失败");
                        LoadingDialog.dismiss();
                    }
                });
        request.build().execute();
    }

    /**
     * Fetches all home sections with an empty parameter map. refreshLayout.finishRefresh is called
     * on every path, with false on any failure so the header shows a failed refresh; only a
     * successful response touches homeList.
     */
    public void loadLiveData() {
        HashMap<String, Object> params = new HashMap<>();
        RequestBuilder request = HttpClient.builder();
        request.url("dev_webvip/v1/live/app/getInfoAll");
        request.params(params);
        request.success(new JsonCallback<ApiResponse<List<LiveHomeNewVO>>>() {
                    @Override
                    public void handleResult(ApiResponse<List<LiveHomeNewVO>> data) {
                        if (!data.isSuccess()) {
                            refreshLayout.finishRefresh(false);
                            return;
                        }
                        // Replaces rather than appends, so sections from a previous load never
                        // repeat after a refresh.
                        homeList.clear();
                        homeList.addAll(data.data);
                        setupAdapters();
                        refreshLayout.finishRefresh();

                    }
                });
        request.failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        refreshLayout.finishRefresh(false);
                        BaseApplication.showToast("加载失败");
                    }
                });
        request.error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String errorMessage) {
                        BaseApplication.showToast("加载失败");
                        refreshLayout.finishRefresh(false);
                    }
                });
        request.build().execute();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Fired both by autoRefresh in initData and by the user's pull gesture.
        loadLiveData();
    }

    public final void initRecyclerView() {
        int recycleOffset = 300;
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleOffset(recycleOffset);

        recyclerView.setLayoutManager(layoutManager);
        recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);
    }


    /**
     * Rebuilds the whole section list from homeList with one or two sub-adapters per section: an
     * optional sticky title, then a body chosen by homeLayoutType. Each adapter added takes the
     * next viewTypeIndex and caps the pool's spare views for that number. For example, sections
     * [type 1 with a name and 6 rooms, type 4 with 3 rooms] give index 0 a title cap of 1, index 1
     * a grid cap of 6 and index 2 a banner cap of 3.
     */
    public final void setupAdapters() {
        viewTypeIndex = 0;
        // 每个模块都是一个单独的 adapter
        if (adapters != null) {
            adapters.clear();
        } else {
            adapters = new LinkedList<>();
        }
        for (int i = 0; i < homeList.size(); i++) {
            LiveHomeNewVO homeGridBean = homeList.get(i);
            List<RoomInfo> videoList = homeGridBean.dataInfoList;

            // Type-4 banners never get a title. Other types get one only when homeName is set, and
            // a type with no matching case below ends up as a title alone.
            if (homeGridBean.homeLayoutType != 4) {
                if (homeGridBean.homeName != null) {
                    //先加入title
                    recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
                    SingleLayoutHelper helper = new SingleLayoutHelper();

                    LiveStickyTitleAdapter adapter = new LiveStickyTitleAdapter(context, helper, homeGridBean);
                    // The "more" action opens LiveTypeInfoAllAc and passes the whole section as
                    // the serializable homeVO extra.
                    adapter.setMoreCallback(new LiveStickyTitleAdapter.MoreClickListener() {
                        @Override
                        public void onMoreClick(LiveHomeNewVO homeVO) {
                            Intent intent = new Intent(context, LiveTypeInfoAllAc.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("homeVO", homeVO);
                            intent.putExtras(bundle);

                            context.startActivity(intent);
                        }
                    });

                    adapters.add(adapter);
                }
            }
            switch (homeGridBean.homeLayoutType) {
                case 1:
                    // The cap equals the room count, so all of a full grid's views can be kept for
                    // reuse.
                    recycledViewPool.setMaxRecycledViews(viewTypeIndex++, videoList.size());
                    // Two columns with 8dp gaps and an 8dp bottom margin; autoExpand set to false
                    // keeps a short last row from stretching its items.
                    GridLayoutHelper helper = new GridLayoutHelper(2);
                    helper.setAutoExpand(false);
                    helper.setVGap(dpToPx(context, 8));
                    helper.setHGap(dpToPx(context, 8));
                    helper.setMargin(0, 0, 0, dpToPx(context, 8));

                    LiveGridLayoutAdapter gridLayoutAdapter = new LiveGridLayoutAdapter(context, helper, videoList, videoList.size());
                    gridLayoutAdapter.setGridCallback(new LiveGridLayoutAdapter.GridClickListener() {
                        @Override
                        public void onItemClick(RoomInfo stream) {
                            // The dialog is shown first because every playRoomStream outcome
                            // dismisses it. The room is stored in LiveCache right away, without
                            // waiting for the stream request to finish.
                            LoadingDialog.show(context);
                            playRoomStream(stream, context);
                            LiveCache.replaceRoomInfo(stream);

                        }
                    });

                    adapters.add(gridLayoutAdapter);
                    break;
                case 2:
                    // 单独的一个的view
                    recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
                    LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
                    // This body does not use the section's room list.
                    AdvVideoInforBannerAdapter bannerLayoutAdapter = new AdvVideoInforBannerAdapter(context, layoutHelper);
                    adapters.add(bannerLayoutAdapter);
                    break;
                case 4:
                    recycledViewPool.setMaxRecycledViews(viewTypeIndex++, videoList.size());
                    // A single-item helper holds the whole banner, with a 10dp bottom margin.
                    MarginLayoutHelper marginLayoutHelper = new SingleLayoutHelper();
                    marginLayoutHelper.setMargin(0, 0, 0, dpToPx(context, 10));
                    bannerAdapter = new LiveBannerLayoutAdapter(context, marginLayoutHelper, videoList);
                    bannerAdapter.setBannerCallback(new LiveBannerLayoutAdapter.BannerClickListener() {
                        @Override
                        public void onBannerClick(RoomInfo stream) {
                            String linkUrl = stream.linkUrl;
                            // A room with a linkUrl opens that address in an outside handler
                            // through ACTION_VIEW; only rooms without one are played and stored in
                            // LiveCache.
                            if (linkUrl != null) {
                                Uri uri = Uri.parse(linkUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(intent);
                            } else {
                                LoadingDialog.show(context);
                                playRoomStream(stream, context);
                                LiveCache.replaceRoomInfo(stream);

                            }
                        }
                    });
                    adapters.add(bannerAdapter);
                    break;
                default:

                    break;
            }

        }
        // Hands over the refilled list and redraws everything, since sections may have been added,
        // removed or reordered.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    /**
     * Converts dp to pixels, adding 0.5 before the int cast to round to the nearest pixel: 10dp at
     * density 1.75 gives 17.5 + 0.5 = 18.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


}

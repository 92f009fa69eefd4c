/*
 * Shows a vertical list of recommended videos for one recommendType, with pull-to-refresh and
 * paged load-more. initData builds the adapter once over the shared videoList and starts an
 * automatic refresh, so it relies on the views found in createView. A refresh resets to page 1,
 * and each load sends pageSize, currentPage and recommendType to the recommendation endpoint. The
 * success callback replaces or extends the list, updates totalPages and advances currentPage, so
 * pages are requested in order.
 */
package app.pager;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.adapter.AllVideoInfoAdapterNew;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.base.BasePager;
import cc.fenvatec.bean.response.VideoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qml.water.hrun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.advert.bean.EventMessage;
import app.bean.response.VideoPageResult;
import app.db.DaoProvider.VideoDao;
import app.network.ApiResponse;
import app.network.JsonCallback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import lib.net.http.core.request.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.ui.dialog.LoadingDialog;

public class RecommendVideoPager extends BasePager implements OnRefreshListener, OnLoadMoreListener {
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Number of items asked for per request. A refresh sets it back to 20.
     */
    public int pageSize = 20;
    /**
     * Next page to request, counting from 1. It starts at 0, but onRefresh sets it to 1 before the
     * first load.
     */
    public int currentPage = 0;
    /**
     * Page count taken from the size of navigatePageNums in the last successful response.
     */
    public int totalPages = 1;
    /**
     * Keeps initAdapter from binding the adapter and listeners a second time.
     */
    public boolean initialized;

    public int recommendType;
    public List<VideoInfo> videoList = new ArrayList<>();
    public AllVideoInfoAdapterNew adapter;
    
    public RecommendVideoPager(Context context, int recommendType) {
        super(context);
        this.recommendType=recommendType;
    }

    @Override
    public void initData() {
        initAdapter();
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.page_competition, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        return view;
    }

    public void loadVideoList() {
        // 页码超过总页数时不再请求
        if (currentPage != 1 && totalPages < currentPage) {
            BaseApplication.showToast("全部加载完成");
            refreshLayout.finishLoadMore(1000);
            return;
        }
        HashMap params = new HashMap<>();
        params.put("pageSize", "" + pageSize);
        params.put("currentPage", "" + currentPage);
        params.put("recommendType", recommendType);
        RequestBuilder requestBuilder = HttpClient.builder();
        requestBuilder.url("/dev_webvip/v3/app/getVideoRecommendedNew");
        requestBuilder.params(params);
        requestBuilder.success(new JsonCallback<ApiResponse<VideoPageResult>>() {

            @Override
            public void handleResult(ApiResponse<VideoPageResult> response) {
                totalPages = response.data.navigatePageNums.size();
                // Size before clearing or appending. For load-more it is the start index of the
                // newly inserted range.
                int size = videoList.size();
                if (currentPage == 1) {
                    videoList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (response.data.list == null || response.data.list.size() == 0) {
                    BaseApplication.showToast("数据为空,请联系管理员！");
                } else {
                    videoList.addAll(response.data.list);
                }
                int sizeEnd = videoList.size();
                // Page 1 replaced the whole list, so everything is redrawn. Later pages only
                // announce the new range: 20 items followed by 20 more gives
                // notifyItemRangeInserted(20, 20).
                if (currentPage == 1) {
                    getAdapter(RecommendVideoPager.this).notifyDataSetChanged();
                } else {
                    getAdapter(RecommendVideoPager.this).notifyItemRangeInserted(size, sizeEnd - size);
                }
                // Advanced only on success, so a failed load-more asks for the same page again
                // next time.
                currentPage++;

            }
        });

        requestBuilder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                BaseApplication.showToast("加载失败");
                // Both are finished because the failure path doesn't track whether a refresh or a
                // load-more started the request.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });

        requestBuilder.error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                BaseApplication.showToast("加载失败");
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
        requestBuilder.build().execute();
    }

    private void initAdapter() {
        if (!initialized) {
            adapter = new AllVideoInfoAdapterNew(videoList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes videoList directly because the adapter was built over
                    // that same list. The item is saved through VideoDao before it opens, and
                    // getIsLive() == 1 chooses the live-room path.
                    VideoInfo videoInfo = videoList.get(position);
                    VideoDao.saveVideoInfo(videoInfo);
                    LoadingDialog.show(context, "加载中");
                    if (videoInfo.getIsLive() == 1) {
                        HomePager.playLiveRoom(videoInfo, context);
                    } else {
                        HomePager.openVideo(videoInfo, context);
                    }
                }
            });
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadMoreListener(this);
            // Triggers onRefresh, which loads page 1 into the new list.
            refreshLayout.autoRefresh();
            initialized = true;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadVideoList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the success handler clear the list and finish the refresh
        // rather than a load-more.
        pageSize = 20;
        currentPage = 1;
        loadVideoList();
    }

    /**
     * Lets the anonymous callback inside loadVideoList reach the pager's adapter.
     */
    public static AllVideoInfoAdapterNew getAdapter(RecommendVideoPager pager) {
        return pager.adapter;
    }

    /**
     * This pager ignores every EventBus message.
     */
    @Override
    public void handleMessageEvent(EventMessage event) {

    }
}

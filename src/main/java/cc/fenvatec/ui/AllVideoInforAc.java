/*
 * Shows a paged, pull-to-refresh list of videos for one recommendation category, or the current
 * user's collected videos when the category is -1. initData reads the title and category from the
 * launching intent, then initAdapter wires up the list and starts an automatic refresh. onRefresh
 * resets page_index to 1, while onLoadMore keeps the current page. Both then call
 * getVideoRecommendedNew, whose success callback fills the shared videos list, notifies the
 * adapter and moves page_index forward. count_index holds how many page numbers the server
 * reported, and later load-more calls check it to know when to stop.
 */
package cc.fenvatec.ui;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.fenvatec.adapter.AllVideoInfoAdapterNew;
import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.base.HomeBaseNew;
import cc.fenvatec.bean.response.VideoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qml.water.hrun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.advert.bean.EventMessage;
import app.bean.response.VideoPageResult;
import app.db.DaoProvider.VideoDao;
import app.network.ApiResponse;
import app.network.JsonCallback;
import app.pager.HomePager;

import com.gyf.immersionbar.ImmersionBar;

import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllVideoInforAc extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.info_smartrefresh)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * Category sent to the server as recommendType; the value -1 switches the request to the
     * collect-list endpoint.
     */
    private int recommendType;
    @BindView(R.id.im_ok)
    public ImageView im_ok;
    /**
     * Built on the same videos list, so changes made to that list in place show up after the
     * adapter is notified.
     */
    public AllVideoInfoAdapterNew videoAdapter;
    public int page_size = 20;
    public int load_size = 20;
    /**
     * Page to request next: 0 until the first refresh sets it to 1, then raised by one after each
     * successful response.
     */
    public int page_index = 0;
    /**
     * Number of entries in the last response's navigatePageNums, compared against page_index to
     * decide whether more pages exist.
     */
    public int count_index;
    public List<VideoInfo> videos = new ArrayList<>();

    @Override
    public int intView() {
        return R.layout.ac_all_video_info;
    }

    @Override
    public void initData() {
        // initIntent runs first because the refresh started in initAdapter sends recommendType.
        initIntent();
        initAdapter();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initSubViews() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // 左上角的返回箭头
        getSupportActionBar().setHomeButtonEnabled(true);
        // The search icon opens SearchAc with no extra data.
        im_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoIntentSerializable(AllVideoInforAc.this, SearchAc.class, null);
            }
        });
    }

    @Override
    public void getActivityMsgEvent(EventMessage msg) {

    }

    private void initAdapter() {
        videoAdapter = new AllVideoInfoAdapterNew(videos);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position equals the index in videos because the adapter was built
                // over this same list.
                VideoInfo videoInfo = videos.get(position);
                VideoDao.saveVideoInfo(videos.get(position));
                LoadingDialog.show(AllVideoInforAc.this, "加载中");
                // getIsLive() == 1 opens the item as a live stream; any other value opens it as a
                // regular video.
                if (videoInfo.getIsLive() == 1) {
                    HomeBaseNew.openLive(videoInfo, AllVideoInforAc.this);
                } else {
                    HomePager.openVideo(videoInfo, AllVideoInforAc.this);
                }
            }
        });
        // The refresh listener is registered before autoRefresh so the automatic refresh reaches
        // onRefresh and loads page 1.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initIntent() {
        // getExtras() must be non-null and carry "title"; a missing "recommendType" reads as 0
        // through Bundle.getInt, not as -1.
        String title = getIntent().getExtras().getString("title");
        setTitle(title);
        recommendType = getIntent().getExtras().getInt("recommendType");


    }

    /**
     * Requests page page_index and merges it into videos; page 1 replaces the list and ends the
     * refresh animation, and later pages append and end the load-more animation.
     */
    public void getVideoRecommendedNew() {
        if (page_index != 1) {
            // Example: the server reports 3 page numbers, so count_index is 3. After page 3 loads,
            // page_index is 4, and the next load-more sees 3 < 4, shows "all loaded" and stops the
            // animation after 1000 ms.
            if (count_index < page_index) {
                BaseApplication.showToast("全部加载完成");
                smartRefreshLayout.finishLoadMore(1000);
                return;
            }
        }

        // pageSize and currentPage are sent as strings, while recommendType and userId go in as
        // their own values.
        HashMap paramMap = new HashMap<>();
        paramMap.put("pageSize", page_size + "");
        paramMap.put("currentPage", page_index + "");
        String url = "";
        if (recommendType != -1) {
            paramMap.put("recommendType", recommendType);
            url = "dev_webvip/v3/app/getVideoRecommendedNew";
        } else {
            url = "dev_webvip/v1/app/get/videoCollectList";
            // The collect-list request reads App.getUserInfo().id, so a user must be set when recommendType
            // is -1.
            paramMap.put("userId", App.getUserInfo().id);
        }
        RequestBuilder builder = HttpClient.builder();
        builder.url(url);
        builder.params(paramMap);
        builder.success(new JsonCallback<ApiResponse<VideoPageResult>>() {
            @Override
            public void handleResult(ApiResponse<VideoPageResult> result) {
                count_index = result.data.navigatePageNums.size();
                // start is taken before any clear, so the range insert below counts from the old
                // end of the list.
                int start = videos.size();
                if (page_index == 1) {
                    videos.clear();
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }

                // An empty or null page still counts: it shows a toast, and page_index still moves
                // forward.
                if (result.data.list == null || result.data.list.size() == 0) {
                    BaseApplication.showToast("数据为空,请联系管理员！");
                } else {
                    videos.addAll(result.data.list);
                }

                int end = videos.size();
                if (page_index == 1) {
                    videoAdapter.notifyDataSetChanged();
                } else {
                    // Example: 20 items shown, 20 more arrive, so notifyItemRangeInserted(20, 20)
                    // is called; page 1 uses a full notify because the list was cleared.
                    videoAdapter.notifyItemRangeInserted(start, end - start);
                }
                // page_index grows only here, so after a failure or error the next attempt asks
                // for the same page again.
                page_index += 1;
            }
        });

        builder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                // Both animations are finished because the failed request may have come from
                // either a refresh or a load-more.
                BaseApplication.showToast("加载失败");
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });

        builder.error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                BaseApplication.showToast("加载失败");
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
        builder.build().execute();

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the current page_index, which the last successful response already moved
        // forward.
        getVideoRecommendedNew();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar back arrow closes the screen, and the event is still passed to super.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page_size = 20;
        load_size = 20;
        // Setting page 1 makes getVideoRecommendedNew skip the end-of-list check and replace the
        // list instead of appending to it.
        page_index = 1;
        getVideoRecommendedNew();
    }
}

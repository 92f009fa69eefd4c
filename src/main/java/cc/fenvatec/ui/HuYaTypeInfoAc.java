/*
 * Lists rooms for one category in a two-column grid, fetched page by page from the getHuyaInfoList
 * endpoint, with pull-to-refresh and load-more. initData reads the category id and title from the
 * intent and calls setAdapter, whose autoRefresh starts the first request. onRefresh and
 * onLoadMore both go through getRoomPage, which sends id and page_index. A successful reply
 * replaces roomData for page 1 and appends to it otherwise, then advances page_index. Tapping a
 * room opens it as a live item or as a video, depending on isLive.
 */
package cc.fenvatec.ui;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.fenvatec.adapter.HuyaRoomAdapter;
import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.base.HomeBaseNew;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.util.SpaceDecoration;

import app.advert.bean.EventMessage;
import app.network.ApiResponse;
import app.network.JsonCallback;
import app.pager.HomePager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.ui.dialog.LoadingDialog;
import com.qml.water.hrun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HuYaTypeInfoAc extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.info_list)
    public RecyclerView infoList;
    @BindView(R.id.info_smartrefresh)
    public SmartRefreshLayout infoSmartrefresh;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * The backing list handed to roomAdapter. It is cleared and appended to in place, so the
     * adapter keeps seeing the same instance.
     */
    public List<VideoInfo> roomData = new ArrayList<>();
    public HuyaRoomAdapter roomAdapter;
    public int page_size = 20;
    public int load_size = 20;
    /**
     * Next page to request, starting at 1. It advances only after a successful reply, so a failed
     * request is retried with the same number.
     */
    public int page_index = 1;
    /**
     * Category id from the intent, sent as gameId on every page request.
     */
    public String id = "";

    @Override
    public int intView() {
        return R.layout.ac_huya;
    }

    @Override
    public void getActivityMsgEvent(EventMessage eventMessage) {

    }

    @Override
    public void initData() {
        // ImmersionBar's titleBar pads the toolbar to sit below the status bar, and keyboardEnable
        // adjusts the layout when the soft keyboard opens.
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
        id = getStringIntData("id");
        String title = getStringIntData("title");
        setTitle(title);
        setAdapter();

    }

    @Override
    public void initSubViews() {

    }

    @Override
    public void initEvent() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page_size = 20;
        load_size = 20;
        // Starting again from page 1 makes the next successful reply clear roomData instead of
        // appending to it.
        page_index = 1;
        getRoomPage();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getRoomPage();
    }

    private void getRoomPage() {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("gameId", id);
        requestData.put("page", page_index);
        RequestBuilder requestBuilder = HttpClient.builder();
        requestBuilder.url("dev_webvip/v3/app/getHuyaInfoList");
        requestBuilder.params(requestData);
        requestBuilder.success(new JsonCallback<ApiResponse<List<VideoInfo>>>() {
            @Override
            public void handleResult(ApiResponse<List<VideoInfo>> response) {
                hideProgress();
                if (response.isSuccess()) {
                    // Worked through: a refresh requests page 1, the list is replaced, and
                    // page_index becomes 2. The next load-more requests page 2, appends it, and
                    // leaves page_index at 3.
                    if (page_index == 1) {
                        infoSmartrefresh.finishRefresh();
                        roomData.clear();
                    }
                    page_index++;
                    roomData.addAll(response.data);
                    roomAdapter.notifyDataSetChanged();
                    // finishLoadMore(true) runs on every success, including the page-1 refresh, so
                    // whichever gesture started the request has its spinner settled.
                    infoSmartrefresh.finishLoadMore(true);
                } else {
                    BaseApplication.showToast(response.message);
                    // Either spinner may be the one running, so both are finished as failed and
                    // page_index is left unchanged.
                    infoSmartrefresh.finishRefresh(false);
                    infoSmartrefresh.finishLoadMore(false);
                }
            }
        });
        requestBuilder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                // A request that fails outright gets the same cleanup as an unsuccessful reply.
                BaseApplication.showToast("加载失败");
                hideProgress();
                infoSmartrefresh.finishRefresh(false);
                infoSmartrefresh.finishLoadMore(false);
            }
        });
        requestBuilder.build().execute();
    }

    private void setAdapter() {
        roomAdapter = new HuyaRoomAdapter(roomData);
        // Listeners are set before autoRefresh, so the automatic refresh calls onRefresh and loads
        // page 1.
        infoSmartrefresh.setOnRefreshListener(this);
        infoSmartrefresh.setOnLoadMoreListener(this);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this,2);
        infoList.addItemDecoration(new SpaceDecoration(2, 10, false));
        infoList.setLayoutManager(mLayoutManager);
        infoList.setNestedScrollingEnabled(false);
        // 设置适配器
        infoList.setAdapter(roomAdapter);
        infoSmartrefresh.autoRefresh();
        roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                VideoInfo videoInfo = roomData.get(position);
                // Copies createTime into creatTime and id into VDetailId on the same object before
                // it is passed on.
                videoInfo.setCreatTime(videoInfo.getCreateTime());
                videoInfo.setVDetailId(videoInfo.getId());
                LoadingDialog.show(HuYaTypeInfoAc.this, "加载中...");
                // An isLive of 1 opens the room as live, and any other value opens it as a video.
                if (videoInfo.getIsLive() == 1) {
                    HomeBaseNew.openLive(videoInfo, HuYaTypeInfoAc.this);
                } else {
                    HomePager.openVideo(videoInfo, HuYaTypeInfoAc.this);
                }

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}

/*
 * Shows one live category as a paged, two-column grid loaded from the server, with pull-to-refresh
 * and load-more. initData reads the LiveHomeNewVO passed in as "homeVO" and sets the title;
 * setAdapter then wires the listeners and calls autoRefresh. onRefresh resets page_index to 1 and
 * onLoadMore requests the current page_index; both go through getRoomPage. A successful reply
 * clears roomData only when it is page 1, appends the rows and advances page_index. Tapping a room
 * fetches its stream address and opens the player, as in LiveSubAc.
 */
package cc.fenvatec.ui;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.fenvatec.adapter.TypeLiveAllAdapter;
import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.base.HomeBaseNew;
import cc.fenvatec.bean.LiveHomeNewVO;
import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.util.SpacesItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qml.water.hrun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.gyf.immersionbar.ImmersionBar;
import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.ui.dialog.LoadingDialog;
import app.advert.bean.EventMessage;
import app.network.ApiResponse;
import app.network.JsonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveTypeInfoAllAc extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.info_list)
    public RecyclerView infoList;
    @BindView(R.id.info_smartrefresh)
    public SmartRefreshLayout infoSmartrefresh;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    public TypeLiveAllAdapter roomAdapter;
    public List<RoomInfo> roomData = new ArrayList<>();
    /**
     * page_index is the 1-based page that the next getRoomPage call will request.
     */
    public int page_size = 20, load_size = 20, page_index = 1;
    /**
     * Set in initData from the "homeVO" extra; getRoomPage reads its sourceId and typeUrl and
     * stores the escaped typeUrl back into it.
     */
    public LiveHomeNewVO liveHomeNewVO;

    private void getRoomPage() {
        HashMap<String, Object> map = new HashMap<>();
        // Escape query separators inside the type URL
        liveHomeNewVO.typeUrl = liveHomeNewVO.typeUrl.replace("&", "%26");
        // The escaped value is written back into the field, so later pages send it again; "%26"
        // and "%3D" contain no & or =, so repeated calls leave it unchanged. For example,
        // "a=1&b=2" becomes "a%3D1%26b%3D2".
        liveHomeNewVO.typeUrl = liveHomeNewVO.typeUrl.replace("=", "%3D");
        map.put("sourceId", liveHomeNewVO.sourceId);
        map.put("typeUrl", liveHomeNewVO.typeUrl);
        // page_index is read now, when the request is built, not when the reply arrives.
        map.put("page", page_index);

        RequestBuilder builder = HttpClient.builder();
        builder.url("dev_webvip/v1/live/app/getVideoInfoAll");
        builder.params(map);
        builder.success(new JsonCallback<ApiResponse<List<RoomInfo>>>() {
            @Override
            public void handleResult(ApiResponse<List<RoomInfo>> listApiResponse) {
                hideProgress();
                if (listApiResponse.isSuccess()) {
                    // A first-page reply is treated as a refresh, so old rows are dropped only
                    // once new data has arrived and the grid does not go blank while waiting.
                    if (page_index == 1) {
                        infoSmartrefresh.finishRefresh();
                        roomData.clear();
                    }
                    // Advancing before the next load means a refresh requests page 1 and moves to
                    // 2; the next load-more asks for 2 and moves to 3.
                    page_index++;
                    roomData.addAll(listApiResponse.data);
                    roomAdapter.notifyDataSetChanged();
                    infoSmartrefresh.finishLoadMore(true);
                } else {
                    // On a rejected reply, both the refresh and the load-more indicators are ended
                    // as failed, since either could have started this request.
                    BaseApplication.showToast(listApiResponse.message);
                    infoSmartrefresh.finishRefresh(false);
                    infoSmartrefresh.finishLoadMore(false);
                }
            }
        });
        builder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                BaseApplication.showToast("加载失败");
                hideProgress();
                infoSmartrefresh.finishRefresh(false);
                infoSmartrefresh.finishLoadMore(false);
            }
        });
        builder.build().execute();
    }

    private void setAdapter() {
        // The adapter holds roomData itself, which is why notifyDataSetChanged after addAll is
        // enough to show new pages.
        roomAdapter = new TypeLiveAllAdapter(roomData);
        infoSmartrefresh.setOnRefreshListener(this);
        infoSmartrefresh.setOnLoadMoreListener(this);

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        infoList.addItemDecoration(new SpacesItemDecoration(HomeBaseNew.dpToPx(LiveTypeInfoAllAc.this, 8.0F)));
        infoList.setLayoutManager(manager);
        // The list does not pass nested-scroll events to its parents.
        infoList.setNestedScrollingEnabled(false);
        infoList.setAdapter(roomAdapter);
        // Triggers onRefresh and so the first page load; liveHomeNewVO must already be set by this
        // point.
        infoSmartrefresh.autoRefresh();

        roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // roomData is the list the adapter was built on, so position refers to the row
                // that was tapped.
                RoomInfo roomInfo = roomData.get(position);
                // Dismissed by whichever callback of getLiveRoomM3u8 runs.
                LoadingDialog.show(LiveTypeInfoAllAc.this, "加载中...");
                getLiveRoomM3u8(roomInfo, LiveTypeInfoAllAc.this);
            }
        });

    }

    /**
     * Sends rid and sourceId to getM3u8; on success the returned string and the room go to
     * LivePlayerActivityJava, otherwise a toast is shown, and each callback dismisses the loading
     * dialog.
     */
    public void getLiveRoomM3u8(RoomInfo roomInfo, Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("rid", roomInfo.rid);
        map.put("sourceId", roomInfo.sourceId);

        RequestBuilder builder = HttpClient.builder();
        builder.url("dev_webvip/v1/live/app/getM3u8");
        builder.params(map);
        builder.success(new JsonCallback<ApiResponse<String>>() {
            @Override
            public void handleResult(ApiResponse<String> stringApiResponse) {
                LoadingDialog.dismiss();
                if (stringApiResponse.isSuccess()) {
                    LivePlayerActivityJava.start(context, stringApiResponse.data, roomInfo);
                } else {
                    BaseApplication.showToast(stringApiResponse.message);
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

    @Override
    public int intView() {
        // This screen's layout must contain info_list, info_smartrefresh and toolbar, which the
        // view binding requires.
        return R.layout.ac_huya;
    }

    @Override
    public void initData() {
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(R.id.toolbar);
        bar.keyboardEnable(true);
        bar.init();
        // The intent must carry a LiveHomeNewVO under "homeVO"; if it is absent, the next line
        // dereferences null.
        liveHomeNewVO = (LiveHomeNewVO) getIntent().getSerializableExtra("homeVO");
        setTitle(liveHomeNewVO.homeName);
        // This must come after liveHomeNewVO is set, because setAdapter's autoRefresh leads to
        // getRoomPage, which reads it.
        setAdapter();

    }

    @Override
    public void initSubViews() {

    }

    @Override
    public void initEvent() {
        // The toolbar becomes the action bar with an up arrow, handled in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests page_index as it stands, which the last successful reply has already advanced.
        getRoomPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only the counters are reset here; roomData is cleared later, when the page-1 reply
        // succeeds.
        page_size = 20;
        load_size = 20;
        page_index = 1;
        getRoomPage();
    }

    @Override
    public void getActivityMsgEvent(EventMessage msg) {

    }
}

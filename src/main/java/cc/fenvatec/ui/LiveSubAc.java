/*
 * Shows a two-column grid of live rooms read from a local cache, with pull-to-refresh and a search
 * shortcut. initData sets the title from the intent and then calls initAdapter, which builds the
 * adapter on roomInfos and starts autoRefresh. That refresh reaches onRefresh, which empties
 * roomInfos and has getRoomList refill it from LiveCache. Tapping a room shows a loading dialog
 * and calls getLiveRoomM3u8 with the room's rid and sourceId. A successful reply opens
 * LivePlayerActivityJava with the returned string and the room; any other outcome shows a toast,
 * and each of the three callbacks dismisses the dialog.
 */
package cc.fenvatec.ui;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.fenvatec.adapter.TypeLiveAllAdapter;
import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.base.HomeBaseNew;
import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.util.SpacesItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qml.water.hrun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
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
import app.db.DaoProvider.LiveCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveSubAc extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.info_smartrefresh)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.im_ok)
    public ImageView im_ok;
    public TypeLiveAllAdapter roomAdapter;
    public int page_size = 20, load_size = 20, page_index = 0, count_index;
    /**
     * The one list the adapter displays; onRefresh empties it, getRoomList appends to it, and the
     * click handler reads from it by position.
     */
    public List<RoomInfo> roomInfos = new ArrayList<>();

    /**
     * The adapter is built on roomInfos itself, so the position passed to the click listener
     * indexes the same list the click handler reads.
     */
    private void initAdapter() {
        roomAdapter = new TypeLiveAllAdapter(roomInfos);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // The 8 dp gap is converted to pixels for this screen's density before
        // SpacesItemDecoration applies it between grid cells.
        recyclerView.addItemDecoration(new SpacesItemDecoration(HomeBaseNew.dpToPx(LiveSubAc.this, 8.0F)));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(roomAdapter);
        roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                RoomInfo roomInfo = roomInfos.get(position);
                // The dialog stays up until one of the request callbacks in getLiveRoomM3u8
                // dismisses it.
                LoadingDialog.show(LiveSubAc.this, "加载中...");
                getLiveRoomM3u8(roomInfo, LiveSubAc.this);
            }
        });
        // The listener must be registered before autoRefresh, or the first automatic refresh would
        // never reach onRefresh and the grid would stay empty.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.autoRefresh();
    }

    private void initIntent() {
        // The starting intent must carry extras, since getExtras() is dereferenced directly; if
        // the "title" key is absent, getString returns null and the title is set to null.
        String title = getIntent().getExtras().getString("title");
        setTitle(title);
    }

    @Override
    public int intView() {
        return R.layout.ac_all_video_info;
    }

    @Override
    public void initSubViews() {
        // The toolbar is made the immersive title bar with keyboard handling enabled; init()
        // applies these settings.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.titleBar(R.id.toolbar);
        bar.keyboardEnable(true);
        bar.init();

        // The toolbar becomes the action bar with an up arrow, whose click arrives as
        // android.R.id.home in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        im_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens SearchAc with no extra payload.
                GoIntentSerializable(LiveSubAc.this, SearchAc.class, null);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // getRoomList only appends, so without this clear each refresh would add a second copy of
        // the cached rooms.
        roomInfos.clear();
        getRoomList();
    }

    @Override
    public void getActivityMsgEvent(EventMessage msg) {

    }

    public void getRoomList() {
        // The cache is read synchronously on this thread; there is no paging, so the whole cached
        // list is shown at once.
        List<RoomInfo> roomInfoList = LiveCache.loadRoomInfos();
        roomInfos.addAll(roomInfoList);
        // The refresh indicator is ended after a 500 ms delay, not immediately.
        smartRefreshLayout.finishRefresh(500);
        // Needed because roomInfos was changed directly, not through the adapter.
        roomAdapter.notifyDataSetChanged();
    }

    public void getLiveRoomM3u8(RoomInfo roomInfo, Context context) {
        HashMap<String, Object> map = new HashMap<>();
        // The room is identified to the server by its rid together with its sourceId.
        map.put("rid", roomInfo.rid);
        map.put("sourceId", roomInfo.sourceId);

        RequestBuilder builder = HttpClient.builder();
        builder.url("dev_webvip/v1/live/app/getM3u8");
        builder.params(map);
        builder.success(new JsonCallback<ApiResponse<String>>() {
            @Override
            public void handleResult(ApiResponse<String> stringApiResponse) {
                LoadingDialog.dismiss();
                // Only a response marked successful carries usable data; otherwise the server's
                // message is shown as a toast and the player is not opened.
                if (stringApiResponse.isSuccess()) {
                    LivePlayerActivityJava.start(context, stringApiResponse.data, roomInfo);
                } else {
                    BaseApplication.showToast(stringApiResponse.message);
                }
            }
        });
        // Both the failure and error paths show the same generic toast and dismiss the dialog.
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

        // All callbacks are registered on the builder before the request is built and executed.
        builder.build().execute();
    }

    @Override
    public void initData() {
        // Sets the title first; initAdapter then starts the first load through autoRefresh.
        initIntent();
        initAdapter();
    }
}

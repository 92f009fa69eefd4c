/*
 * Shows the user's "My" page: a login row, a horizontal history strip that switches between
 * watched videos and live rooms, and menu rows that open other screens or dialogs. initData hides
 * the logout control and posts EventMessage 3002, so getActivityMsgEvent draws the login row from
 * App.getUserInfo(). It then fills the strip with video history and builds the dialogs that later
 * clicks rely on. The strip's rows live in data or liveData and are refilled in place on a 4000
 * event, chosen by historyIndex, which the two tab clicks set. Tapping a history item shows a
 * LoadingDialog, which getRoomM3u8's callbacks dismiss for live videos.
 */
package cc.fenvatec.fragement;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.fenvatec.adapter.HistoryItemHorizontalListViewAdapter;
import cc.fenvatec.adapter.LiveItemAdapter;
import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.base.BaseFragment;
import cc.fenvatec.base.HomeLiveBaseNew;
import cc.fenvatec.bean.response.NoticeBean;
import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.ui.AllVideoInforAc;
import cc.fenvatec.ui.DownAc;
import cc.fenvatec.ui.HistoryAc;
import cc.fenvatec.ui.HongBaoAc;
import cc.fenvatec.ui.LivePlayerActivityJava;
import cc.fenvatec.ui.LiveSubAc;
import cc.fenvatec.ui.LoginAc;
import cc.fenvatec.ui.dialog.PassWordDialogNew;
import cc.fenvatec.ui.dialog.QQqunDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qml.water.hrun.R;

import app.pager.HomePager;
import app.advert.bean.EventMessage;
import app.bean.response.UserVO;
import app.network.ApiResponse;
import app.network.JsonCallback;
import app.util.AppUtils;
import app.db.DaoProvider.LiveCache;
import app.db.DaoProvider.VideoDao;

import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.ui.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFg extends BaseFragment {

    /**
     * Created by initAdapter; the 4000 branch for historyIndex 0 notifies it after refilling data.
     */
    public HistoryItemHorizontalListViewAdapter adapter;
    /**
     * Created only in initLiveAdapter. historyIndex becomes 1 only on the same click that calls
     * it, so the 4000 branch that uses it runs only after that.
     */
    public LiveItemAdapter liveItemAdapter;
    public QQqunDialog qQqunDialog;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.ll_version)
    public LinearLayout llVersion;
    @BindView(R.id.mIv)
    public ImageView mIv;
    @BindView(R.id.tv_my_history)
    public TextView tvMyHistory;
    @BindView(R.id.ll_Myfollow)
    public LinearLayout llMyfollow;
    @BindView(R.id.ll_history)
    public LinearLayout llHistory;
    @BindView(R.id.tv_give_login)
    public ImageView tvGiveLogin;
    @BindView(R.id.tv_my_msg)
    public TextView tvMyMsg;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.ll_fl)
    public LinearLayout llFl;
    @BindView(R.id.ll_qq)
    public LinearLayout llQq;
    @BindView(R.id.ll_sc)
    public LinearLayout llSc;
    @BindView(R.id.ll_share)
    public LinearLayout llShare;
    @BindView(R.id.ll_gs)
    public LinearLayout llGs;
    @BindView(R.id.tv_video)
    public TextView tv_video;
    @BindView(R.id.tv_live_video)
    public TextView tv_live_video;
    private String TAG = "MyFg";
    /**
     * Backing list of the video adapter. It is cleared and refilled in place so the adapter that
     * holds it sees the new rows.
     */
    public List<VideoInfo> data = new ArrayList<>();
    /**
     * Backing list of the live adapter, refilled in place in the same way as data.
     */
    public List<RoomInfo> liveData = new ArrayList<>();
    @BindView(R.id.recyclerview_hs)
    public RecyclerView recyclerViewHs;
    private PassWordDialogNew passWordDialog;
    public List<RoomInfo> roomInfos = new ArrayList<>();
    @BindView(R.id.red_view)
    public View redView;
    /**
     * Selected history tab: 0 for videos and 1 for live rooms. The default 0 matches the video
     * list that initData loads.
     */
    private int historyIndex;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Converts dp to px, adding 0.5 before truncating to round to nearest. Example: density 3.0
     * and 10 dp give 30.5, so 30 px; density 2.625 gives 26.75, so 26 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Posts roomId and type to getRoomM3u8. On success it builds a RoomInfo from the video, with
     * source id 2, and starts LivePlayerActivityJava with response.data. Success, failure and
     * error each dismiss the LoadingDialog that the caller showed; a server-side failure shows
     * response.message, and the other two show a fixed message.
     */
    public static void getRoomM3u8(VideoInfo video, Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", video.roomId);
        map.put("type", video.type);
        RequestBuilder builder = HttpClient.builder();
        builder.url("dev_webvip/v1/app/getRoomM3u8");
        builder.params(map);
        builder.success(new JsonCallback<ApiResponse<String>>() {
            @Override
            public void handleResult(ApiResponse<String> response) {
                LoadingDialog.dismiss();
                if (response.isSuccess()) {

                    RoomInfo roomInfo = new RoomInfo();
                    roomInfo.setRid(video.roomId);
                    roomInfo.setRoomSrc(video.getPic());
                    roomInfo.setSourceId(2);
                    roomInfo.setRoomName(video.name);
                    roomInfo.setAvatar(video.getAvatar());
                    roomInfo.setNickname(video.getNick());
                    LivePlayerActivityJava.start(context, response.data, roomInfo);

                } else {
                    BaseApplication.showToast(response.message);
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
            public void onError(int errorCode, String msg) {
                LoadingDialog.dismiss();
                BaseApplication.showToast("加载失败");
            }
        });
        builder.build().execute();
    }

    /**
     * Loads video history from VideoDao into data, shows tvMyHistory only when there are none, and
     * installs a new horizontal adapter on recyclerViewHs, replacing whichever adapter was there.
     */
    private void initAdapter() {
        data.clear();
        data.addAll(VideoDao.loadVideos());
        tvMyHistory.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        adapter = new HistoryItemHorizontalListViewAdapter(data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewHs.setLayoutManager(linearLayoutManager);
        recyclerViewHs.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is dismissed by getRoomM3u8's callbacks on the live path; the item is
                // stored through VideoDao.saveVideoInfo before it is opened.
                LoadingDialog.show(context);
                VideoInfo videoInfo = data.get(position);
                VideoDao.saveVideoInfo(videoInfo);
                // getIsLive() == 1 fetches a stream address first; any other value opens the video
                // through HomePager.
                if (videoInfo.getIsLive() == 1) {
                    getRoomM3u8(videoInfo, context);
                } else {
                    HomePager.openVideo(videoInfo, context);
                }
            }
        });
        adapter.notifyDataSetChanged();
    }


    private void initLLView() {
        // Notice content is read as dash-separated flags: field 0 controls llFl and field 1
        // controls llQq, each shown only for "1". Example: "1-0" shows llFl and hides llQq, and "1"
        // alone hides llQq. A missing notice or null content leaves both rows as they are.
        NoticeBean bean = App.getNotice(11);
        if (bean != null) {
            String msg = bean.content;
            if (msg != null) {
                String[] notices = msg.split("-");
                if ("1".equals(notices[0])) {
                    llFl.setVisibility(View.VISIBLE);
                } else {
                    llFl.setVisibility(View.GONE);
                }
                if (notices.length > 1 && "1".equals(notices[1])) {
                    llQq.setVisibility(View.VISIBLE);
                } else {
                    llQq.setVisibility(View.GONE);
                }

            }
        }

    }

    /**
     * Live-room version of initAdapter: rows come from LiveCache, and a tap shows the
     * LoadingDialog and hands the room to HomeLiveBaseNew.playRoomStream.
     */
    private void initLiveAdapter() {
        liveData.clear();
        liveData.addAll(LiveCache.loadRoomInfos());
        tvMyHistory.setVisibility(liveData.size() == 0 ? View.VISIBLE : View.GONE);
        liveItemAdapter = new LiveItemAdapter(liveData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);


        recyclerViewHs.setLayoutManager(linearLayoutManager);
        recyclerViewHs.setAdapter(liveItemAdapter);
        liveItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LoadingDialog.show(context);
                RoomInfo roomInfo = liveData.get(position);
                HomeLiveBaseNew.playRoomStream(roomInfo, context);
            }
        });
        liveItemAdapter.notifyDataSetChanged();
    }


    private void initViewShow() {
        tvMyMsg.setVisibility(View.VISIBLE);
    }

    /**
     * Logout confirmation. "Yes" clears the user and posts a 3002 message on EventBus. 3002 is
     * the code getActivityMsgEvent handles by resetting the login row.
     */
    private void setDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否退出登录？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The user is cleared before the post, so the 3002 handler reads null and switches
                // the row back to the login prompt.
                App.setUserInfo(null);
                EventBus.getDefault().post(new EventMessage(3002, "退出登录"));
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void getActivityMsgEvent(EventMessage event) {
        // 3002 redraws the login row from App.getUserInfo(). 4000 reloads whichever history list
        // historyIndex selects, into the adapter already attached.
        switch (event.code) {
            case 3002: {
                if (App.getUserInfo() != null) {
                    UserVO user = App.getUserInfo();
                    tvGiveLogin.setVisibility(View.VISIBLE);
                    tvLogin.setText(user.account);
                    tvLogin.setEnabled(false);
                } else {
                    tvGiveLogin.setVisibility(View.GONE);
                    tvLogin.setText("马上登录");
                    tvLogin.setEnabled(true);
                }
            }
            break;
            case 4000: {
                // historyIndex 0 refreshes the video list; any other value refreshes the live
                // list.
                if (historyIndex == 0) {
                    data.clear();
                    data.addAll(VideoDao.loadVideos());
                    tvMyHistory.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    liveData.clear();
                    liveData.addAll(LiveCache.loadRoomInfos());

                    liveItemAdapter.notifyDataSetChanged();
                    tvMyHistory.setVisibility(liveData.size() == 0 ? View.VISIBLE : View.GONE);
                }

            }
        }
    }

    /**
     * Dispatches by view id. ll_fl and ll_sc go to LoginAc when no user is set. ll_fl otherwise
     * shows passWordDialog, and ll_qq shows qQqunDialog; both dialogs are created in initData.
     */
    @OnClick({R.id.tv_give_login, R.id.tv_history, R.id.tv_login, R.id.ll_hb, R.id.ll_fl, R.id.ll_version, R.id.ll_qq, R.id.ll_sc, R.id.ll_share, R.id.ll_gs, R.id.tv_video, R.id.tv_live_video, R.id.ll_my_subscription})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_hb:
                GoIntent(context, HongBaoAc.class, null);
                break;
            case R.id.ll_fl:
                if (App.getUserInfo() == null) {
                    GoIntent(context, LoginAc.class, null);
                } else {
                    passWordDialog.show2();
                }
                break;
            case R.id.ll_version: {
                Intent versionIntent = new Intent(context, DownAc.class);
                // DownAc is opened with extra "index" = 0.
                versionIntent.putExtra("index", 0);
                context.startActivity(versionIntent);
                break;
            }
            case R.id.ll_qq:
                qQqunDialog.show2();
                break;
            case R.id.ll_sc:
                if (App.getUserInfo() == null) {
                    GoIntentSerializable(context, LoginAc.class, null);
                    BaseApplication.showToast("未登录账号");
                } else {
                    //转到收藏界面
                    Intent intent = new Intent(context, AllVideoInforAc.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("recommendType", -1);
                    bundle.putString("title", "我的收藏");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                break;
            case R.id.ll_share:
                AppUtils.copyDownloadLink(context);
                break;
            case R.id.ll_my_subscription:
                Intent intent = new Intent(context, LiveSubAc.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "直播订阅");
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case R.id.tv_give_login:
                setDialog();
                break;
            case R.id.tv_history:
                Map<String, Object> params = new HashMap<>();
                // Passes the current tab to HistoryAc as "historyIndex".
                params.put("historyIndex", historyIndex);
                GoIntentSerializable(context, HistoryAc.class, params);
                break;
            case R.id.tv_login:
                GoIntentSerializable(context, LoginAc.class, null);
                break;
            case R.id.tv_video:
                // Reloads the video list and selects tab 0. The selected tab's text is set to
                // #1A1A1A and the other tab's to #A9A9A9.
                initAdapter();
                historyIndex = 0;
                tv_live_video.setTextColor(Color.parseColor("#A9A9A9"));
                tv_video.setTextColor(Color.parseColor("#1A1A1A"));
                break;
            case R.id.tv_live_video:
                // historyIndex is set before the adapter is built, so a later 4000 event refreshes
                // the live list.
                historyIndex = 1;
                initLiveAdapter();
                tv_live_video.setTextColor(Color.parseColor("#1A1A1A"));
                tv_video.setTextColor(Color.parseColor("#A9A9A9"));
                break;

        }
    }

    /**
     * Empties roomInfos; initData calls it during setup.
     */
    public void clearRoomInfos() {
        roomInfos.clear();
    }

    private boolean adLoaded;

    /**
     * Setup order: tvGiveLogin is hidden before the 3002 post redraws the login row. The video tab
     * is loaded as the default history. passWordDialog is created last, and ll_fl clicks need it.
     */
    @Override
    public void initData() {
        super.initData();
        AppUtils.updateVisibility(context, redView);

        qQqunDialog = new QQqunDialog(context);
        tvGiveLogin.setVisibility(View.GONE);
        // Initializes the login row through the same 3002 path used after logout. The handler
        // ignores the payload and reads App.getUserInfo().
        EventMessage message = new EventMessage(3002, null);
        EventBus.getDefault().post(message);

        // Loads the header drawable into mIv as a bitmap, with the same drawable as the
        // placeholder while it loads.
        Glide.with(this)
                .asBitmap()
                .load(R.drawable.mine_title_bg)
                .apply(new RequestOptions().placeholder(R.drawable.mine_title_bg))
                .into(mIv);

        initAdapter();

        initViewShow();
        clearRoomInfos();
        initLLView();

        passWordDialog = new PassWordDialogNew(context);
    }

    /**
     * Layout resource that BaseFragment inflates for this page.
     */
    @Override
    public int initView() {
        return R.layout.fg_my;
    }
}

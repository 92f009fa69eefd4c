/*
 * Builds a profile-style page with a header image, a login row, a horizontal history strip and a
 * four-column grid of shortcut entries. The history strip switches between recent videos and
 * recent live rooms. initData wires the page once: it creates the dialogs, loads the header image,
 * builds the video history and the grid, then posts a 3002 event whose handler matches the login
 * row to App.getUserInfo(). Tapping a history item either opens a video or fetches a room stream
 * through getRoomM3u8, and grid taps dispatch on each entry's advId. historyIndex records the
 * visible history tab and is read when a 4000 event reloads the list and when HistoryAc is opened.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.fenvatec.adapter.HistoryItemHorizontalListViewAdapter;
import cc.fenvatec.adapter.LiveItemAdapter;
import cc.fenvatec.adapter.NewUtilsAdapter;
import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.base.BaseFragment;
import cc.fenvatec.base.HomeLiveBaseNew;
import cc.fenvatec.bean.response.NoticeBean;
import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.ui.AllVideoInforAc;
import cc.fenvatec.ui.DownAc;
import cc.fenvatec.ui.FeedBackListAc;
import cc.fenvatec.ui.FeedbackAc;
import cc.fenvatec.ui.HistoryAc;
import cc.fenvatec.ui.HongBaoAc;
import cc.fenvatec.ui.LivePlayerActivityJava;
import cc.fenvatec.ui.LiveSubAc;
import cc.fenvatec.ui.LoginAc;
import cc.fenvatec.ui.SettingAc;
import cc.fenvatec.ui.dialog.PassWordDialogNew;
import cc.fenvatec.ui.dialog.QQqunDialog;
import cc.fenvatec.util.SpacesItemDecoration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qml.water.hrun.R;

import app.advert.bean.AdvDataBean;
import app.advert.bean.EventMessage;
import app.bean.response.UserVO;
import app.db.DaoProvider.LiveCache;
import app.db.DaoProvider.VideoDao;
import app.network.ApiResponse;
import app.network.JsonCallback;
import app.pager.HomePager;
import app.util.AdUtils;
import app.util.AppUtils;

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

/**
 * The annotated view fields are assigned by MyFgNew_ViewBinding and set back to null by its
 * unbind.
 */
public class MyFgNew extends BaseFragment {

    @BindView(R.id.mIv)
    public ImageView mIv;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_give_login)
    public ImageView tvGiveLogin;
    @BindView(R.id.ll_Myfollow)
    public LinearLayout llMyfollow;
    @BindView(R.id.recyclerview_hs)
    public RecyclerView recyclerViewHs;
    @BindView(R.id.tv_my_msg)
    public TextView tvMyMsg;
    @BindView(R.id.tv_my_history)
    public TextView tvMyHistory;
    @BindView(R.id.tv_video)
    public TextView tv_video;
    @BindView(R.id.tv_live_video)
    public TextView tv_live_video;
    @BindView(R.id.recyclerview_util)
    public RecyclerView recyclerview_util;
    private String TAG = "MyFg";
    /**
     * Backing list for the video history adapter. It is cleared and refilled in place, never
     * reassigned, so the adapter built over it sees new rows after notifyDataSetChanged.
     */
    public List<VideoInfo> data = new ArrayList<>();
    /**
     * Backing list for the live-room history adapter, kept the same way as data.
     */
    public List<RoomInfo> liveData = new ArrayList<>();
    public HistoryItemHorizontalListViewAdapter adapter;
    public LiveItemAdapter liveItemAdapter;
    private boolean adLoaded;
    private PassWordDialogNew passWordDialog;
    public QQqunDialog qQqunDialog;
    public List<RoomInfo> roomInfos = new ArrayList<>();
    public List<AdvDataBean> fgUtilBeans = new ArrayList<>();
    /**
     * 0 while the video history tab is shown and 1 for the live tab. It starts at 0 because
     * initData builds the video list first.
     */
    private int historyIndex;

    /**
     * Converts dp to pixels using the screen density and rounds to the nearest pixel for positive
     * input. For example, 1 dp at density 2.75 gives 2.75 + 0.5 = 3.25, which the cast truncates
     * to 3.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) ((dpValue * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Asks the server for a stream for a live history entry. On success it starts
     * LivePlayerActivityJava with the returned string and a RoomInfo rebuilt from the video's
     * fields. Callers show LoadingDialog first, and each of the three callbacks dismisses it.
     */
    public static void getRoomM3u8(VideoInfo video, Context context) {
        HashMap<String, Object> map = new HashMap<>();
        // roomId and type, both taken from the history entry, are the only request parameters.
        map.put("roomId", video.roomId);
        map.put("type", video.type);
        RequestBuilder net = HttpClient.builder();
        net.url("dev_webvip/v1/app/getRoomM3u8");
        net.params(map);
        net.success(new JsonCallback<ApiResponse<String>>(){
                    @Override
                    public void handleResult(ApiResponse<String> response) {
                        LoadingDialog.dismiss();
                        // A non-success response shows the server's message and does not start
                        // playback.
                        if (response.isSuccess()) {
                            RoomInfo room = new RoomInfo();
                            room.setRid(video.roomId);
                            room.setRoomSrc(video.getPic());
                            // Rooms opened from video history always get source id 2.
                            room.setSourceId(2);
                            room.setRoomName(video.name);
                            room.setAvatar(video.getAvatar());
                            room.setNickname(video.getNick());
                            LivePlayerActivityJava.start(context, response.data, room);
                        } else {
                            BaseApplication.showToast(response.message);
                        }
                    }
                });
        net.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                LoadingDialog.dismiss();
                BaseApplication.showToast("加载失败");
            }
        });
        net.error(new ErrorCallback() {
            @Override
            public void onError(int errorCode, String msg) {
                LoadingDialog.dismiss();
                BaseApplication.showToast("加载失败");
            }
        });
        // The request is sent only here, after all three callbacks have been registered.
        net.build().execute();

    }

    /**
     * Loads recent videos from VideoDao into data and installs a new horizontal adapter on
     * recyclerViewHs, replacing whichever adapter (video or live) was there. tvMyHistory is
     * visible only when the list is empty. It runs from initData and when the video tab is chosen.
     */
    private void initAdapter() {
        data.clear();
        data.addAll(VideoDao.loadRecentVideos());
        tvMyHistory.setVisibility(data.size() != 0 ? View.GONE : View.VISIBLE);
        adapter = new HistoryItemHorizontalListViewAdapter(data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewHs.setLayoutManager(linearLayoutManager);
        recyclerViewHs.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LoadingDialog.show(context);
                // The row is read from data at click time, so it is current even after a 4000
                // refresh.
                VideoInfo video = data.get(position);
                VideoDao.saveVideoInfo(video);
                // Entries with isLive 1 go through getRoomM3u8, and every other value opens
                // through HomePager.openVideo.
                if (video.getIsLive() == 1) {
                    getRoomM3u8(video, context);
                }else {
                    HomePager.openVideo(video, context);
                }
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Live counterpart of initAdapter. It fills liveData from LiveCache, swaps in a new
     * LiveItemAdapter and shows tvMyHistory only for an empty list.
     */
    private void initLiveAdapter() {
        liveData.clear();
        liveData.addAll(LiveCache.loadRecentRoomInfos());
        tvMyHistory.setVisibility(liveData.size() != 0 ? View.GONE : View.VISIBLE);
        liveItemAdapter = new LiveItemAdapter(liveData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewHs.setLayoutManager(linearLayoutManager);
        recyclerViewHs.setAdapter(liveItemAdapter);
        liveItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LoadingDialog.show(context);
                // The loading dialog is shown before the room is handed to
                // HomeLiveBaseNew.playRoomStream.
                HomeLiveBaseNew.playRoomStream(liveData.get(position), context);
            }
        });
        liveItemAdapter.notifyDataSetChanged();
    }

    private void initLLView() {
    }

    private void initViewShow() {
        tvMyMsg.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the shortcut grid. Entries 1–6 and 9–12 are always added, while 7 and 8 depend on
     * notice 11. Entries are appended to fgUtilBeans without clearing it, and initData calls this
     * once.
     */
    private void initUtil() {
        fgUtilBeans.add(new AdvDataBean(1, "我的收藏", R.drawable.ic_inf_sc1, true, false));
        fgUtilBeans.add(new AdvDataBean(2, "App分享", R.drawable.icon_fx, true, false));
        fgUtilBeans.add(new AdvDataBean(3, "我的下载", R.drawable.ic_my_down, true, false));
        fgUtilBeans.add(new AdvDataBean(4, "激励广告", R.drawable.ic_my_zz, true, true));
        fgUtilBeans.add(new AdvDataBean(5, "我的订阅", R.drawable.ic_lv_dy_pre, true, false));
        fgUtilBeans.add(new AdvDataBean(6, "每日红包", R.drawable.icon_hb, true, true));
        NoticeBean noticeBean = App.getNotice(11);
        if (noticeBean != null) {
            String notice = noticeBean.content;
            // Content without a "-" has no second part, so the QQ group entry stays off.
            if (notice != null) {
                // "1" in the second part enables the QQ group entry, in the first part the special module
                String[] noticeContents = notice.split("-");
                // For example, content "0-1" splits to ["0","1"] and adds entry 7 but not 8.
                // Content "1" splits to ["1"] and adds only 8.
                if (noticeContents.length > 1 && "1".equals(noticeContents[1])) {
                    fgUtilBeans.add(new AdvDataBean(7, "QQ群", R.drawable.icon_p, true, false));
                }
                if ("1".equals(noticeContents[0])) {
                    fgUtilBeans.add(new AdvDataBean(8, "特殊模块", R.drawable.icon_fl, true, false));
                }
            }
        }
        fgUtilBeans.add(new AdvDataBean(9, "通知消息", R.drawable.ic_my_tz, true, false));
        fgUtilBeans.add(new AdvDataBean(10, "求片/更新", R.drawable.ic_my_ly, true, false));
        fgUtilBeans.add(new AdvDataBean(11, "留言/建议", R.drawable.ic_my_jy, true, false));
        fgUtilBeans.add(new AdvDataBean(12, "设置", R.drawable.ic_my_sz, true, false));
        NewUtilsAdapter utilsAdapter = new NewUtilsAdapter(fgUtilBeans);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        // dip2px(context, 1) turns the 1 dp gap into whole pixels for SpacesItemDecoration.
        recyclerview_util.addItemDecoration(new SpacesItemDecoration(dip2px(context,  1)));
        recyclerview_util.setLayoutManager(gridLayoutManager);
        recyclerview_util.setAdapter(utilsAdapter);
        utilsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on advId rather than position, because entries 7 and 8 may be absent
                // and shift the later positions. With only entry 7 present, position 6 is entry 7
                // and position 7 is entry 9.
                int id = fgUtilBeans.get(position).getAdvId();
                switch (id) {
                    case 1:
                        // Entries 1, 9, 10 and 11 need a logged-in user. Without one they open
                        // LoginAc through GoIntentSerializable and show a toast.
                        if (App.getUserInfo() == null) {
                            GoIntentSerializable(context, LoginAc.class, null);
                            BaseApplication.showToast("未登录账号");
                        } else {
                            Intent intent = new Intent(context, AllVideoInforAc.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putInt("recommendType", -1);
                            mBundle.putString("title", "我的收藏");
                            intent.putExtras(mBundle);
                            context.startActivity(intent);
                        }
                        break;
                    case 2:
                        AppUtils.copyDownloadLink(context);
                        break;
                    case 3:
                        Intent downloadIntent = new Intent(context, DownAc.class);
                        downloadIntent.putExtra("index", 0);
                        context.startActivity(downloadIntent);
                        break;
                    case 4:
                        AdUtils.showRewardAd(context);
                        break;
                    case 5:
                        Intent liveVideoIntent = new Intent(context, LiveSubAc.class);
                        Bundle liveVideoBundle = new Bundle();
                        liveVideoBundle.putString("title", "直播订阅");
                        liveVideoIntent.putExtras(liveVideoBundle);
                        context.startActivity(liveVideoIntent);
                        break;
                    case 6:
                        GoIntent(context, HongBaoAc.class, null);
                        break;
                    case 7:
                        // qQqunDialog is created in initData before initUtil runs.
                        qQqunDialog.show2();
                        break;
                    case 8:
                        if (App.getUserInfo() == null) {
                            // Entry 8 sends a logged-out user to LoginAc through GoIntent and
                            // shows no toast.
                            GoIntent(context, LoginAc.class, null);
                        } else {
                            // passWordDialog is assigned at the end of initData, after this
                            // listener is set, but the field is only read when the item is tapped.
                            passWordDialog.show2();
                        }
                        break;
                    case 9:
                        if (App.getUserInfo() == null) {
                            GoIntentSerializable(context, LoginAc.class, null);
                            BaseApplication.showToast("未登录账号");
                        } else {
                            GoIntent(context, FeedBackListAc.class, null);
                        }
                        break;
                    case 10:
                        if (App.getUserInfo() == null) {
                            GoIntentSerializable(context, LoginAc.class, null);
                            BaseApplication.showToast("未登录账号");
                        } else {
                            // Entries 10 and 11 both open FeedbackAc, with action 2 and 3
                            // respectively.
                            intentAction(2);
                        }
                        break;
                    case 11:
                        if (App.getUserInfo() == null) {
                            GoIntentSerializable(context, LoginAc.class, null);
                            BaseApplication.showToast("未登录账号");
                        } else {
                            intentAction(3);
                        }
                        break;
                    case 12:
                        GoIntent(context, SettingAc.class, null);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Opens FeedbackAc with the action int nested in a Bundle under the "video" extra rather than
     * as a top-level extra, so the receiver has to read it from that bundle.
     */
    private void intentAction(int action) {
        Intent intent = new Intent(context, FeedbackAc.class);
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        intent.putExtra("video", bundle);
        startActivity(intent);
    }

    @Override
    public int initView() {
        return R.layout.fg_my_new;
    }

    @Override
    public void initData() {
        // The steps run in a fixed order: qQqunDialog exists before the grid is built, and the
        // video list is built first to match historyIndex 0.
        super.initData();
        qQqunDialog = new QQqunDialog(context);
        // The logout icon starts hidden, and the 3002 handler shows it when a user is logged in.
        tvGiveLogin.setVisibility(View.GONE);
        // The 3002 handler below sets the login row from App.getUserInfo(). The message is null
        // here, whereas the logout path passes one.
        EventBus.getDefault().post(new EventMessage(3002,null));
        // The same drawable serves as both the placeholder and the image source.
        Glide.with(this).asBitmap().load(R.drawable.mine_title_bg)
                .apply(new RequestOptions().placeholder(R.drawable.mine_title_bg))
                .into(mIv);
        initAdapter();
        initUtil();
        initViewShow();
        clearRoomInfos();
        initLLView();
        passWordDialog = new PassWordDialogNew(context);
    }

    /**
     * Empties roomInfos and is called from initData.
     */
    public void clearRoomInfos() {
        roomInfos.clear();
    }

    /**
     * Shared click handler. Besides the ids in the annotation, MyFgNew_ViewBinding forwards clicks
     * from tv_login, tv_give_login, tv_video, tv_live_video and tv_history to it.
     */
    @OnClick({R.id.ll_qq, R.id.ll_fl, R.id.ll_sc, R.id.ll_version, R.id.ll_share})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_qq:
                qQqunDialog.show2();
                break;
            case R.id.ll_fl:
                // Same login check as grid entry 8: LoginAc opens and no toast is shown.
                if (App.getUserInfo() == null) {
                    GoIntent(context, LoginAc.class, null);
                } else {
                    passWordDialog.show2();
                }
                break;
            case R.id.ll_hb:
                GoIntent(context, HongBaoAc.class, null);
                break;
            case R.id.ll_my_subscription:
                intent = new Intent(context, LiveSubAc.class);
                Bundle subscriptionBundle = new Bundle();
                subscriptionBundle.putString("title", "直播订阅");
                intent.putExtras(subscriptionBundle);
                context.startActivity(intent);
                break;
            case R.id.ll_sc:
                if (App.getUserInfo() == null) {
                    GoIntentSerializable(context, LoginAc.class, null);
                    BaseApplication.showToast("未登录账号");
                } else {
                    intent = new Intent(context, AllVideoInforAc.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("recommendType", -1);
                    mBundle.putString("title", "我的收藏");
                    intent.putExtras(mBundle);
                    context.startActivity(intent);
                }
                break;
            case R.id.ll_version:
                intent = new Intent(context, DownAc.class);
                intent.putExtra("index", 0);
                context.startActivity(intent);
                break;
            case R.id.ll_share:
                AppUtils.copyDownloadLink(context);
                break;
            case R.id.tv_give_login:
                setDialog();
                break;
            case R.id.tv_video:
                // Switching tabs rebuilds the list from storage. The selected label turns #1A1A1A
                // and the other turns #A9A9A9.
                initAdapter();
                historyIndex = 0;
                tv_live_video.setTextColor(Color.parseColor("#A9A9A9"));
                tv_video.setTextColor(Color.parseColor("#1A1A1A"));
                break;
            case R.id.tv_live_video:
                // historyIndex is set to 1 only here, together with initLiveAdapter, so
                // liveItemAdapter exists whenever the 4000 handler takes its live branch.
                historyIndex = 1;
                initLiveAdapter();
                tv_live_video.setTextColor(Color.parseColor("#1A1A1A"));
                tv_video.setTextColor(Color.parseColor("#A9A9A9"));
                break;
            case R.id.tv_login:
                GoIntentSerializable(context, LoginAc.class, null);
                break;
            case R.id.tv_history:
                Map<String, Object> mapHistory = new HashMap<>();
                // Passes the current tab index, 0 or 1, to HistoryAc.
                mapHistory.put("historyIndex", historyIndex);
                GoIntentSerializable(context, HistoryAc.class, mapHistory);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation before logging out. "是" clears App's user info and posts 3002 with a
     * message, and that event's handler turns the login row back into the prompt. "否" only closes
     * the dialog.
     */
    private void setDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("是否退出登录？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                App.setUserInfo(null);
                EventBus.getDefault().post(new EventMessage(3002,"退出登录"));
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
    public void getActivityMsgEvent(EventMessage eventMessage) {
        switch (eventMessage.code) {
            case 3002:
                if (App.getUserInfo() != null) {
                    UserVO user = App.getUserInfo();
                    tvGiveLogin.setVisibility(View.VISIBLE);
                    tvLogin.setText(user.account);
                    // tvLogin is disabled while logged in, so tapping the account name no longer
                    // opens LoginAc.
                    tvLogin.setEnabled(false);
                } else {
                    tvGiveLogin.setVisibility(View.GONE);
                    tvLogin.setText("马上登录");
                    tvLogin.setEnabled(true);
                }
                break;
            case 4000:
                // Refills the existing list in place and reuses the current adapter instead of
                // rebuilding it. The branch for historyIndex 0 relies on initData having created
                // adapter.
                if (historyIndex == 0) {
                    data.clear();
                    data.addAll(VideoDao.loadRecentVideos());
                    tvMyHistory.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                }else {
                    liveData.clear();
                    liveData.addAll(LiveCache.loadRecentRoomInfos());
                    liveItemAdapter.notifyDataSetChanged();
                    tvMyHistory.setVisibility(liveData.size() == 0 ? View.VISIBLE : View.GONE);
                }
                break;
            default:
                break;
        }
    }
}

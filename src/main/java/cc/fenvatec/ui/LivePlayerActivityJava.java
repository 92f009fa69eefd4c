/*
 * Plays a video or live stream with a controller stack, an on-screen comment (danmaku) overlay fed
 * from a socket, a one-page detail pager and an episode picker popup. Playback requests go through
 * EventBus event 2000 carrying a JxBean. onAllEvent then either shows the reward-ad view, or
 * releases the player and plays the URL directly or after resolving it through a parse API in
 * apiJx. The ad callbacks, error and completion clicks, cast disconnect and episode clicks all
 * re-post event 2000, which makes jxBean the shared state that decides what plays next. initView
 * registers with EventBus before initPlayView because initPlayView may post event 2000 at once.
 */
package cc.fenvatec.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.fenvatec.adapter.HorizontalListViewAdapter;
import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.base.BasePager;
import cc.fenvatec.bean.JxBean;
import cc.fenvatec.bean.LiveVideoInfoBase;
import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.bean.response.VideoUrl;
import cc.fenvatec.bean.response.vipVideoUrlList;
import cc.fenvatec.util.SpaceDecoration;
import cc.fenvatec.video.ui.DmCompleteView;
import cc.fenvatec.video.ui.DmDefinitionControlView;
import cc.fenvatec.video.ui.DmErrorView;
import cc.fenvatec.video.ui.DmPrepareView;
import cc.fenvatec.video.ui.MyDanmakuView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.tabs.TabLayout;
import com.qml.water.hrun.R;

import app.advert.bean.AdvShowBean;
import app.advert.bean.EventMessage;
import app.bean.content.ContentBean;
import app.cast.CastManager;
import app.danmu.socket.SocketDanmuClient;
import app.dialog.ResourceDialog;
import app.util.AdUtils;
import app.util.ChannelUtil;
import app.core.util.UriHelper;
import app.util.WebNoticeLoader;

import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdRequestParams;
import com.advert.sdk.splash.RewardVideoAd;
import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.request.callback.SuccessCallback;
import lib.net.http.core.ui.dialog.LoadingDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;

/**
 * Acts as the listener for the prepare view's parse-error and ad actions, the complete view's
 * replay, and the definition view's speed changes, so clicks on those overlays come back into this
 * activity.
 */
public class LivePlayerActivityJava extends VideoBaseActivity<VideoView> implements DmPrepareView.OnParseErrorClickListener, DmCompleteView.CompleteClickListener, DmDefinitionControlView.OnRateChangeListener, DmPrepareView.OnLoadingAdvClickListener {
    private static final String THUMB = "https://cms-bucket.nosdn.127.net/eb411c2810f04ffa8aaafc42052b233820180418095416.jpeg";

    /**
     * Set in initPlayView and used by every playback path to switch between the ad view, the parse
     * status and the play view, so none of those paths may run before initPlayView has created it.
     */
    public DmPrepareView prepareView;
    public DmCompleteView dmCompleteView;
    private MyDanmakuView mMyDanmakuView;
    public ViewPager viewpager;
    private List<DelegateAdapter.Adapter> adapters;

    public String TAG = LivePlayerActivityJava.class.getSimpleName();
    public List<BasePager> viewpageData = new ArrayList<>();


    public List<String> subData = new ArrayList<>();
    private TextView tv_tile;
    private String url;
    private boolean isDmopen = true;
    private ImageView im_dm;
    private ImageView im_live;


    /**
     * Kept in a field so that onAdReady can call showAd on the same ad object that createRewardAd
     * returned.
     */
    private RewardVideoAd sjmRewardVideoAd;
    private boolean adLoaded;
    public TabLayout tb_layout;
    private LinearLayout flWebView;


    /**
     * Starts the comment feed when the player reports PREPARED and logs the decoded frame size on
     * PLAYING. On completion it clears every queued Runnable on mHandler, which drops a danmu
     * connect that has not run yet.
     */
    private BaseVideoView.OnStateChangeListener mOnStateChangeListener = new BaseVideoView.SimpleOnStateChangeListener() {
        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case VideoView.STATE_PREPARED:
                    simulateDanmu();
                    break;
                case VideoView.STATE_PLAYING:
                    int[] videoSize = mVideoView.getVideoSize();
                    L.d("视频宽：" + videoSize[0]);
                    L.d("视频高：" + videoSize[1]);
                    break;
                case VideoView.STATE_PLAYBACK_COMPLETED:
                    mHandler.removeCallbacksAndMessages(null);
                    break;
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
        }
    };
    /**
     * Counts presses of the mirror button, and its parity before each increment chooses the mirror
     * state.
     */
    private int mirrorRotateCount = 0;

    public String title;
    /**
     * Created with the activity, so it posts to the main thread. It only carries the danmu connect
     * and is cleared when playback completes.
     */
    private Handler mHandler = new Handler();
    public RoomInfo roomInfo;
    public LiveVideoInfoBase videoInfoBase;

    /**
     * Matches the extension anywhere in the string, so "a.mp4?sig=1" counts as a match. A null url
     * throws.
     */
    private boolean checkVideoFormat(String url) {
        return url.contains(".asx") || url.contains(".mp4") || url.contains(".m3u8") || url.contains(".flv") || url.contains(".mkv");

    }

    /**
     * Shown by event 2001 only when already assigned; nothing here assigns it.
     */
    public ResourceDialog videoResourceDialog;


    /**
     * pageView的适配器
     */
    public class myPagerAdapter extends PagerAdapter {


        /**
         * Pages come from viewpageData and titles from subData by the same index, so both lists
         * must stay the same length and order; initViewlayout adds exactly one entry to each.
         */
        @Override
        public int getCount() {
            return viewpageData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return subData.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page's own contentView is added as it is and returned as the key object, which
            // is why isViewFromObject compares by identity.
            BasePager basePager = viewpageData.get(position);
            View view = basePager.contentView;
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            BasePager basePager = viewpageData.get(position);
            // A page leaving the adapter's window is unregistered from EventBus, so its pager
            // stops receiving events while it is off screen.
            EventBus.getDefault().unregister(basePager);
            container.removeView((View) object);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int position) {
            // initData runs every time a page becomes selected, which can happen more than once
            // for the same page. The first page is never selected this way at start, hence the
            // manual call in initViewlayout.
            BasePager basePager = viewpageData.get(position);
            //初始化数据
            basePager.initData();
        }


    }


    /**
     * Fills the popup's grid with vipVideoUrlLists padded by blank entries, then wires the close
     * icon and item clicks. It depends on initPopWind having copied the episodes into
     * vipVideoUrlLists first.
     */
    private void handleListView(View view, VideoUrl videoUrl) {
        RecyclerView rv_info = view.findViewById(R.id.rv_video_infor);
        final ImageView im_diss = view.findViewById(R.id.im_diss);

        im_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListPopWindow != null) {
                    mListPopWindow.dissmiss();
                }
            }
        });

        // The grid manager set a few lines below replaces this one, so the cells end up in four
        // columns.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_info.setLayoutManager(linearLayoutManager);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        SpaceDecoration spaceDecoration = new SpaceDecoration(2, 2, false);
        rv_info.addItemDecoration(spaceDecoration);
        rv_info.setLayoutManager(gridLayoutManager);
        rv_info.setNestedScrollingEnabled(false);

        //条目较少时用空的数据补充
        if (vipVideoUrlLists.size() < 100) {
            // The bound 70 - size is re-read after each add. With 10 real episodes this adds 30
            // blanks for 40 cells, and with 70 to 99 episodes it adds none.
            for (int i = 0; i < 70 - vipVideoUrlLists.size(); i++) {
                vipVideoUrlLists.add(new vipVideoUrlList(true));
            }
        }
        horizontalListViewAdapter = new HorizontalListViewAdapter(vipVideoUrlLists);
        rv_info.setAdapter(horizontalListViewAdapter);

        horizontalListViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                //关闭popwind
                mListPopWindow.dissmiss();
                // 补位的空条目没有对应的剧集
                if (position >= videoUrl.vipVideoUrlLists.size()) return;
                // The real episodes are read from videoUrl, not from the padded vipVideoUrlLists,
                // so a grid position maps straight to an episode index.
                vipVideoUrlList vipVideoUrlList = videoUrl.vipVideoUrlLists.get(position);
                BaseApplication.showToast("开始播放:" + vipVideoUrlList.vTitle);
                // Episode playback uses the same event 2000 route as every other request, pairing
                // the popup's parse API with the episode URL, so the ad gate in onAllEvent still
                // applies.
                EventBus.getDefault().post(new EventMessage(2000, new JxBean(videoUrl.jxUrl, vipVideoUrlList.vUrl)));

            }
        });
    }

    /**
     * Replaced each time event 1003 builds a new popup, and dismissed by event 1004, the close
     * icon or an item click.
     */
    public CustomPopWindow mListPopWindow;


    /**
     * Builds the controller stack and reads the intent extras. The URL comes from the "url" extra
     * or, for an ACTION_VIEW intent without one, from the intent data. When the channel gate is
     * closed it plays at once; otherwise it posts event 2000 so onAllEvent chooses between the ad
     * and playback.
     */
    private void initPlayView() {
        Intent intent = getIntent();
        if (intent != null) {
            StandardVideoController controller = new StandardVideoController(this);
            controller.setEnableOrientation(true);
            DmPrepareView prepareView = new DmPrepareView(this);
            this.prepareView = prepareView;
            prepareView.setParseErrorOnClickListener(this);
            prepareView.initParseView();
            prepareView.setonClickLoadingAdv(this);
            ImageView thumb = prepareView.findViewById(R.id.thumb);
            // The cover image is the content of notice 44, loaded by Glide into the prepare view's
            // thumb.
            Glide.with(this).load(App.getNotice(44).content).into(thumb);
            controller.addControlComponent(prepareView);
            dmCompleteView = new DmCompleteView(this);
            dmCompleteView.setCompleteListener(this);

            mMyDanmakuView = new MyDanmakuView(this);
            controller.addControlComponent(mMyDanmakuView);
            controller.addControlComponent(dmCompleteView);

            controller.addControlComponent(new DmErrorView(this));
            TitleView titleView = new TitleView(this);

            controller.addControlComponent(titleView);
            boolean isLive = intent.getBooleanExtra("isLive", false);

            controller.addControlComponent(new LiveControlView(this));

            controller.addControlComponent(new GestureView(this));
            // Seeking by dragging is turned off for live streams and stays on when isLive is false
            // or missing.
            controller.setCanChangePosition(!isLive);
            title = intent.getStringExtra("title");
            // Present only when the activity was started through the RoomInfo overload of start.
            // initViewlayout and simulateDanmu both read it later.
            roomInfo = (RoomInfo) intent.getSerializableExtra("roominfo");
            System.out.println("roomInfo.roomName:" + roomInfo);
            titleView.setTitle(title);
            mVideoView.setVideoController(controller);
            url = intent.getStringExtra("url");
            if (TextUtils.isEmpty(url)) {
                if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    url = UriHelper.getPath(this, intent.getData());
                }

            }

            mVideoView.addOnStateChangeListener(mOnStateChangeListener);
            // Built with no parse API, so when event 2000 handles it the URL plays directly
            // through standardVideoFormat.
            jxBean = new JxBean(null, url);
            if (!ChannelUtil.isChannelAllowed()) {
                mVideoView.setUrl(url); //设置视频地址
                mVideoView.start();     //开始播放，不调用则不自动播放
            } else {
                EventBus.getDefault().post(new EventMessage(2000, jxBean));
            }
        }

        EditText etOtherVideo = findViewById(R.id.et_other_video);
        // Plays whatever is typed in the text field, releasing the current player first so setUrl
        // starts fresh. This path skips jxBean and the ad gate.
        findViewById(R.id.btn_start_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.release();
                mVideoView.setUrl(etOtherVideo.getText().toString());
                mVideoView.start();
            }
        });
    }

    public HorizontalListViewAdapter horizontalListViewAdapter;
    private RecyclerView.RecycledViewPool viewPool;

    /**
     * Backing list of the episode grid, blank padding entries included. Event 1003 clears it
     * before each refill.
     */
    public List<vipVideoUrlList> vipVideoUrlLists = new ArrayList<>();

    /**
     * Copies the episodes in, builds the grid, and shows the popup full width, offset 20 pixels
     * below parent. The window is kept so that the close handlers can dismiss it.
     */
    private void initPopWind(View parent, VideoUrl videoUrl) {
        vipVideoUrlLists.addAll(videoUrl.vipVideoUrlLists);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_wind_info, null);
        handleListView(view, videoUrl);
        CustomPopWindow.PopupWindowBuilder popupWindowBuilder = new CustomPopWindow.PopupWindowBuilder(this);
        popupWindowBuilder.setView(view);
        popupWindowBuilder.size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CustomPopWindow popupWindow = popupWindowBuilder.create();
        popupWindow.showAsDropDown(parent, 0, 20);
        this.mListPopWindow = popupWindow;
    }

    /**
     * Returns the screen size in pixels as {width, height}, or null for a null window. From KitKat
     * on, getRealMetrics reports the full display including the system bars; older versions report
     * the area available to apps.
     */
    public static Integer[] getWidthAndHeight(Window window) {
        if (window == null) return null;
        Integer[] arr = new Integer[2];
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        } else {
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        arr[0] = dm.widthPixels;
        arr[1] = dm.heightPixels;
        return arr;
    }


    /**
     * Sets up the single "详情" tab backed by a LiveVideoInfoBase built from roomInfo, so it has to
     * run after initPlayView has read that extra.
     */
    private void initViewlayout() {
        viewpager = findViewById(R.id.viewpager);
        tb_layout = findViewById(R.id.tb_layout);
        this.subData.add("详情");
        LiveVideoInfoBase liveVideoInfoBase = new LiveVideoInfoBase(this, roomInfo);
        videoInfoBase = liveVideoInfoBase;
        // viewpager绑定数据，显示数据

        viewpageData.add(liveVideoInfoBase);
        viewpager.setAdapter(new myPagerAdapter());
        //绑定viewpager
        tb_layout.setupWithViewPager(viewpager);

        viewpager.addOnPageChangeListener(new PageChangeListener());

        tb_layout.setTabGravity(TabLayout.GRAVITY_FILL);
        tb_layout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // ViewPager默认显示第一个页面,手动初始化页面
        viewpageData.get(0).initData();

    }


    /**
     * Starts the player for a plain URL with no room info; isLive decides whether seeking is
     * allowed.
     */
    public static void start(Context context, String url, String title, boolean isLive) {
        Intent intent = new Intent(context, LivePlayerActivityJava.class);
        intent.putExtra("url", url);
        intent.putExtra("isLive", isLive);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Live-room launch: seeking is always off, the title is the room name, and the RoomInfo
     * travels as a Serializable extra.
     */
    public static void start(Context context, String url, RoomInfo roomInfo) {
        Intent intent = new Intent(context, LivePlayerActivityJava.class);
        intent.putExtra("url", url);
        intent.putExtra("isLive", true);
        intent.putExtra("title", roomInfo.roomName);
        intent.putExtra("roominfo", roomInfo);
        context.startActivity(intent);
    }


    /**
     * The current comment socket and its Rx subscription. Both are replaced on each connect and
     * torn down by closeDanmu.
     */
    private SocketDanmuClient danmuClient;
    private Disposable danmuDisposable;

    // 关闭上一个弹幕连接
    private void closeDanmu() {
        // Disposing stops delivery to the overlay. The socket and its timer are cancelled only
        // when a client with a socket exists.
        if (danmuDisposable != null) danmuDisposable.dispose();
        if (danmuClient != null && danmuClient.socket != null) {
            danmuClient.socket.cancel();
            danmuClient.timer.cancel();
        }
    }

    // 按直播平台拉取直播间弹幕并显示
    private void simulateDanmu() {
        // Posted rather than run inline. If playback completes and clears mHandler before this
        // runs, the connect is skipped.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // sourceId 2 and 1 each select a site name; any other id leaves site empty.
                String site = "";
                int sourceId = roomInfo.sourceId;
                if (sourceId == 2) {
                    site = "huya";
                } else if (sourceId == 1) {
                    site = "douyu";
                }
                // Closes any earlier feed first, so that a second PREPARED state, for example
                // after switching URLs, does not stack two connections.
                closeDanmu();
                danmuClient = new SocketDanmuClient(roomInfo.rid, site);
                // The text of each incoming ContentBean becomes one danmaku. The subscription is
                // kept so that closeDanmu can dispose it.
                danmuDisposable = danmuClient.connect(new ArrayList<>(), null, null)
                        .subscribe(new Consumer<ContentBean>() {
                            @Override
                            public void accept(ContentBean contentBean) throws Exception {
                                String content = contentBean.getContent();
                                mMyDanmakuView.addDanmaku(content, false);
                            }
                        });
            }
        });
    }

    /**
     * For a URL that needs no parsing: shows the prepare view in its success state, then starts
     * playback.
     */
    private void standardVideoFormat(String url) {
        prepareView.showParseView();
        prepareView.setParseStatus(DmPrepareView.PARSE_SUCCESS);
        prepareView.showPlayView();
        mVideoView.setUrl(url); //设置视频地址
        mVideoView.start();     //开始播放，不调用则不自动播放
    }


    /**
     * Resolves a playable URL through a parse API with an empty params map. Code "200" plays the
     * returned url. Any other code, a missing field, bad JSON or a failed request marks the
     * prepare view PARSE_FAILED, from which a parse-error click retries through parseErrorClick.
     */
    public void apiJx(String apiUrl) {
        HashMap<String, Object> params = new HashMap<>();
        RequestBuilder requestBuilder = HttpClient.builder();
        requestBuilder.url(apiUrl);
        requestBuilder.params(params);
        requestBuilder.success(new SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Both fields are read before code is checked, so a reply without url lands in
                    // the catch and still ends as PARSE_FAILED.
                    String code = jsonObject.getString("code");
                    String url = jsonObject.getString("url");
                    if (code.equals("200")){
                        prepareView.setParseStatus(DmPrepareView.PARSE_SUCCESS);
                        prepareView.showPlayView();
                        mVideoView.setUrl(url); //设置视频地址
                        mVideoView.start();     //开始播放，不调用则不自动播放
                    }else {
                        prepareView.setParseStatus(DmPrepareView.PARSE_FAILED);
                    }
                } catch (JSONException e) {
                    prepareView.setParseStatus(DmPrepareView.PARSE_FAILED);
                    e.printStackTrace();
                }
            }
        });
        requestBuilder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                prepareView.setParseStatus(DmPrepareView.PARSE_FAILED);
            }
        });
        requestBuilder.build().execute();
    }


    /**
     * The order matters here. Registration must come before initPlayView, whose event 2000 is
     * delivered at once when posted on the main thread. initPlayView must come before
     * initViewlayout, which needs roomInfo.
     */
    @Override
    public void initView() {
        super.initView();

        EventBus.getDefault().register(this);
        mVideoView = findViewById(R.id.player);
        viewpager = findViewById(R.id.viewpager);
        tb_layout = findViewById(R.id.tb_layout);
        flWebView = findViewById(R.id.fl_web_view);

        im_dm = findViewById(R.id.im_dm);

        initPlayView();

        initViewlayout();

        WebNoticeLoader.loadDelayed(this, flWebView);

        // The button toggles isDmopen, its icon and the overlay's visibility. Hiding only affects
        // the overlay; the socket keeps running.
        im_dm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDmopen) {
                    im_dm.setImageResource(R.drawable.ic_dm_off_1);
                    isDmopen = false;
                    hideDanMu();
                } else {
                    im_dm.setImageResource(R.drawable.ic_dm_1);
                    isDmopen = true;
                    showDanMu();
                }
            }
        });

    }

    /**
     * Event codes: 1003 rebuilds the episode popup from a VideoUrl payload, 1004 dismisses it,
     * 2001 shows the resource dialog if one exists, 2000 routes a playback request, and 5000 casts
     * when a device is connected. Other codes are ignored, and handling runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllEvent(EventMessage event) {
        switch (event.code) {
            case 1003:
                // Clearing first keeps the episodes and padding of an earlier popup out of the new
                // grid.
                vipVideoUrlLists.clear();
                initPopWind(tb_layout, (VideoUrl) event.payload);
                break;

            case 1004:
                if (mListPopWindow != null) {
                    mListPopWindow.dissmiss();
                }
                break;

            case 2001:  //分集详情
                if (videoResourceDialog != null) {
                    videoResourceDialog.show();
                }
                break;

            case 2000:  //解析
                // Uses the same channel gate as initPlayView. Allowed channels go through the ad
                // view until an ad has been seen within the configured hours (AdvShowBean); then,
                // and for the other channels, the stream of the payload plays (parsed first when
                // it names a parse API).
                jxBean = (JxBean) event.payload;
                if (ChannelUtil.isChannelAllowed() && new AdvShowBean().shouldShowAd()) {
                    prepareView.showAdvView();
                } else {
                    prepareView.hideAdvView();
                    // The current player is released before either path below sets a new URL.
                    mVideoView.release();
                    if (TextUtils.isEmpty(jxBean.jxUrl)) {
                        standardVideoFormat(jxBean.url);
                    } else {
                        // The stream URL is appended unescaped: jxUrl "P?u=" with url "V" requests
                        // "P?u=V".
                        apiJx(jxBean.jxUrl + jxBean.url);
                    }
                }

                break;
            case 5000:
                if (CastManager.getInstance().isConnected()) {
                    // Uses the launching intent's URL together with the current title, not jxBean.
                    CastManager.getInstance().startCast(getIntent().getStringExtra("url"), title );
                }
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_player;
    }

    @Override
    public void disconnect() {
        CastManager.getInstance().stop();
        if (jxBean != null) {
            EventBus.getDefault().post(new EventMessage(2000, jxBean));
        }
    }

    public void onButtonClick(View view) {
        // Dispatches by view id: the mute toggle, six scale modes, the mirror toggle, a screenshot
        // shown in iv_screen_shot, and five fixed speeds. Any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_mute:
                mVideoView.setMute(!mVideoView.isMute());
                break;
            case R.id.scale_default:
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
                break;
            case R.id.scale_original:
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_ORIGINAL);
                break;
            case R.id.scale_match_parent:
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
                break;
            case R.id.scale_169:
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
                break;
            case R.id.scale_43:
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_4_3);
                break;
            case R.id.scale_center_crop:
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
                break;
            case R.id.mirror_rotate:
                // Post-increment gives counts 0, 1, 2… and passes true, false, true…, so presses
                // alternate mirroring on and off.
                mVideoView.setMirrorRotation(mirrorRotateCount++ % 2 == 0);
                break;
            case R.id.screen_shot:
                ImageView imageView = findViewById(R.id.iv_screen_shot);
                imageView.setImageBitmap(mVideoView.doScreenShot());
                break;
            case R.id.speed_1_5:
                mVideoView.setSpeed(1.5f);
                break;
            case R.id.speed_2_0:
                mVideoView.setSpeed(2.0f);
                break;
            case R.id.speed_0_75:
                mVideoView.setSpeed(0.75f);
                break;
            case R.id.speed_0_5:
                mVideoView.setSpeed(0.5f);
                break;
            case R.id.speed_1_0:
                mVideoView.setSpeed(1.0f);
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Releases the player, closes the comment socket and stops event delivery to this
        // activity.
        super.onDestroy();
        mVideoView.release();
        closeDanmu();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加载广告
     */
    @Override
    public void onLoadingAdv(LinearLayout adContainer) {
        // Called by the prepare view through OnLoadingAdvClickListener. Shows a loading dialog and
        // requests a reward ad. A load error other than 3003, a show error, a close and a reward
        // all end the same way: hide the container, store a fresh AdvShowBean through
        // App.setAdvShow, and re-post event 2000 so onAllEvent checks the gate again. Error 3003
        // only shows its message.
        LoadingDialog.show(this, "加载中");
        sjmRewardVideoAd = AdUtils.createRewardAd(this, new AdRequestParams() {
            @Override
            public void onAdError(AdError adError) {
                adLoaded = false;
                LoadingDialog.dismiss();
                if (adError.getErrorCode() == 3003) {
                    BaseApplication.showToast(adError.getErrorMsg());
                } else {
                    adContainer.setVisibility(View.GONE);
                    //隐藏广告 直接播放
                    App.setAdvShow(new AdvShowBean());
                    EventBus.getDefault().post(new EventMessage(2000, jxBean));
                }

            }

            @Override
            public void onAdLoaded(String adId) {
                adLoaded = true;
            }

            @Override
            public void onAdShowError(AdError adError) {
                adLoaded = false;
                //隐藏广告 直接播放
                adContainer.setVisibility(View.GONE);
                LoadingDialog.dismiss();
                App.setAdvShow(new AdvShowBean());
                EventBus.getDefault().post(new EventMessage(2000, jxBean));
            }

            @Override
            public void onAdClose() {
                adLoaded = false;
                //隐藏广告 直接播放
                adContainer.setVisibility(View.GONE);
                LoadingDialog.dismiss();
                App.setAdvShow(new AdvShowBean());
                EventBus.getDefault().post(new EventMessage(2000, jxBean));
            }


            @Override
            public void onAdReady() {
                // The ad is shown as soon as it is ready, with no further user action.
                sjmRewardVideoAd.showAd();
            }

            @Override
            public void onAdIncomplete() { //未看完广告
                // Neither hides the container nor posts event 2000, so playback waits until the
                // user tries the ad again.
                BaseApplication.showToast("开发不易:" + "没有看完广告 请重新观看");
                LoadingDialog.dismiss();
            }

            @Override
            public void onAdReward(String s, String s1) {
                // Follows the same finish path as onAdClose and onAdShowError.
                adLoaded = false;
                adContainer.setVisibility(View.GONE);
                LoadingDialog.dismiss();
                App.setAdvShow(new AdvShowBean());
                EventBus.getDefault().post(new EventMessage(2000, jxBean));
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShow() {

            }


            @Override
            public void onAdTradeId(String s, String s1, boolean b) {

            }

            @Override
            public void onAdVideoComplete() {
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a player that is still preparing is released on pause; a playing or paused player
        // is kept so it can resume.
        if (mVideoView.getCurrentPlayState() == VideoView.STATE_PREPARING) {
            mVideoView.release();
        }
    }

    /**
     * The last playback request: a parse API that may be null or empty, plus the stream URL. It is
     * set in initPlayView and by each event 2000, and every retry path re-posts it.
     */
    private JxBean jxBean;

    @Override
    public void parseErrorClick() {
        // A retry after a failed parse re-runs the last request through event 2000, ad gate
        // included. Nothing happens before any request exists.
        if (jxBean != null)
            EventBus.getDefault().post(new EventMessage(2000, jxBean));
    }

    @Override
    public void completeClick() {
        // Replay after completion takes the same route as a parse retry.
        if (jxBean != null)
            EventBus.getDefault().post(new EventMessage(2000, jxBean));
    }

    @Override
    public void onAdvShare() {
        // The share action from the ad view passes the current title to ChannelUtil.shareApp.
        ChannelUtil.shareApp(this, title);
    }

    public void hideDanMu() {
        // The null check covers calls made before initPlayView has created the overlay.
        if (mMyDanmakuView != null)
            mMyDanmakuView.hide();
    }

    public void showDanMu() {
        if (mMyDanmakuView != null)
            mMyDanmakuView.show();
    }

    @Override
    public void onRateChange(String rate) {
        // rate must be a decimal string such as "1.25". Anything else throws NumberFormatException.
        mVideoView.setSpeed(Float.valueOf(rate));
    }


}

package cc.fenvatec.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.advert.bean.AdvStyleBean;
import app.advert.bean.EventMessage;
import app.advert.bean.VideoInfoPager2;
import app.danmaku.DanmakuRepository;
import app.danmaku.mgtv.MgtvPageUtils;
import app.danmu.DanmuLoader;
import app.danmu.VideoInfo2;
import app.danmaku.qq.QqDanmaku;
import app.danmu2.YoukuDanmakuRepository;
import app.db.DaoProvider.VideoDao;
import app.cast.CastManager;
import app.dialog.ResourceDialog;
import app.util.ChannelUtil;
import app.core.util.UriHelper;
import app.util.NearestKeyFinder;
import app.util.WebNoticeLoader;

import cc.fenvatec.adapter.PopHorizontalListViewAdapter;
import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.base.BasePager;
import cc.fenvatec.base.VideoSettingPlaySettingPage;
import cc.fenvatec.bean.JxBean;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.bean.response.VideoUrl;
import cc.fenvatec.bean.response.vipVideoUrlList;
import cc.fenvatec.ui.dialog.JumpOverDialog;
import cc.fenvatec.ui.dialog.VideoSynchronizeDialog;
import cc.fenvatec.util.SpaceDecoration;
import cc.fenvatec.video.ui.DmCompleteView;
import cc.fenvatec.video.ui.DmDefinitionControlView;
import cc.fenvatec.video.ui.DmErrorView;
import cc.fenvatec.video.ui.DmPrepareView;
import cc.fenvatec.video.ui.DmTitleView;
import cc.fenvatec.video.ui.MyDanmakuView;
import cc.fenvatec.video.ui.MyStandardVideoController;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.tabs.TabLayout;
import com.qml.water.hrun.R;

import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.request.callback.RequestListener;
import lib.net.http.core.request.callback.SuccessCallback;
import lib.net.http.core.ui.dialog.LoadingDialog;

import io.reactivex.Flowable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import lib.net.http.core.request.model.ErrorInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;

public class PlayerActivityJava extends VideoBaseActivity<VideoView> implements DmPrepareView.OnParseErrorClickListener, DmCompleteView.CompleteClickListener, DmDefinitionControlView.OnRateChangeListener, DmErrorView.ErrorActionListener, DmDefinitionControlView.OnVideoControlListener, DmCompleteView.PlayFinishListener, VideoSettingPlaySettingPage.PlaySettingCallback, DmPrepareView.OnLoadingAdvClickListener {
    private String TAG = "PlayerActivityJava";

    public static void start(Context context, String url, String title, boolean isLive) {
        Intent intent = new Intent(context, PlayerActivityJava.class);
        intent.putExtra("url", url);
        intent.putExtra("isLive", isLive);
        intent.putExtra("title", title);
        intent.putExtra("urlDatas", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_player_video_info;
    }

    /**
     * The stored record is looked up only when a detail id is present; otherwise the given info is
     * passed as is.
     */
    public static void start(Context context, boolean islive, List<VideoUrl> urlList, VideoInfo vdeoInfo) {
        Intent intent = new Intent(context, PlayerActivityJava.class);
        intent.putExtra("isLive", islive);
        intent.putExtra("title", vdeoInfo.getVName());
        intent.putExtra("urlDatas", (Serializable) urlList);
        if (vdeoInfo.getvDetailId() != null) {
            // Prefers the stored record from VideoDao, so saved progress, index and source
            // position travel with the intent; otherwise the passed-in info is used.
            VideoInfo stored = VideoDao.findVideoInfo(vdeoInfo.getVDetailId() == null ? vdeoInfo.getId() : vdeoInfo.getVDetailId());
            if (stored != null) {
                intent.putExtra("vdeoInfo", stored);
            } else {
                intent.putExtra("vdeoInfo", vdeoInfo);
            }
        } else {
            intent.putExtra("vdeoInfo", vdeoInfo);
        }
        context.startActivity(intent);
    }

    public ResourceDialog videoResourceDialog;
    public VideoSynchronizeDialog videoSynchronizeDialog;
    // 设置布局
    public ViewPager viewpager;
    public List<BasePager> viewpageData = new ArrayList<>();
    public List<String> subData = new ArrayList<>();
    public TabLayout tb_layout;
    public VideoUrl videoUrl;
    public VideoInfoPager2 videoInfoBase;
    public String title;
    private static final String THUMB = "http://img.netbian.com/file/20110607/1a429576414b68d962c6e401445e6815.jpg";
    private boolean adLoaded;
    private List<DelegateAdapter.Adapter> adapters;
    private RecyclerView.RecycledViewPool viewPool;
    private MyStandardVideoController controller;
    private DmErrorView dmErrorView;
    public DmPrepareView prepareView;
    private VideoInfo videoInfo;
    private JxBean jxBean;

    private boolean isMemory;

    private Long memoryProgress;
    private Float speed;
    private int memoryIndex;
    private int resourcePosition;

    private int currentIndex = 0;
    private ImageView im_back;
    private ImageView im_dm;
    private DanmakuRepository dmServices;
    private List<String> danmuInfosUrl = new ArrayList<>();
    private List<String> danmuQueue = new ArrayList<>();
    private Map<String, String> dmMap = new ArrayMap<>();
    private DmDefinitionControlView vodControlView;
    private MyDanmakuView mMyDanmakuView;
    private List<String> dmContent = new ArrayList<>();
    private boolean isIntDm = false;
    public int previousIsSelectIndex = 0;
    public List<vipVideoUrlList> mVipVideoUrlLists = new ArrayList<>();
    public PopHorizontalListViewAdapter horizontalListViewAdapter;
    public DmCompleteView dmCompleteView;
    public DmTitleView titleView;
    private List<VideoUrl> urlList;
    private BaseVideoView.OnStateChangeListener mOnStateChangeListener = new BaseVideoView.SimpleOnStateChangeListener() {
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case BaseVideoView.STATE_PREPARED:
                    // The duration is recorded once the player is prepared and knows it.
                    MgtvPageUtils.setDurationFromMillis(mVideoView.getDuration());
                    // Preparing means the stream works, so the pending switch to the backup
                    // interface is cancelled. The dispose is posted to the view's thread, next to
                    // the UI update.
                    if (countdownDisposable != null) {
                        mVideoView.post(new Runnable() {
                            @Override
                            public void run() {
                                // 在这里处理主线程的逻辑
                                prepareView.setMsgData("断开计时...2");
                                countdownDisposable.dispose();
                            }
                        });
                    }

                    // The saved position from the intent is used only once per activity
                    // (isMemory). Later prepares fall back to the stored skip-intro value, which
                    // is in seconds: a playProgress of 90 seeks to 90000 ms.
                    if (memoryProgress != null && !isMemory) {
                        mVideoView.seekTo(memoryProgress);
                        initDanmu(memoryProgress);
                        isMemory = true;
                    } else {
                        VideoInfo stored = VideoDao.findVideoInfo(videoInfo.getVDetailId() == null ? videoInfo.getId() : videoInfo.getVDetailId());
                        if (stored != null && stored.getPlayProgress() != null) {
                            mVideoView.seekTo(stored.getPlayProgress() * 1000);
                            initDanmu(stored.getPlayProgress() * 1000);

                        } else {
                            initDanmu(0);
                        }
                    }
                    if (speed != null) {
                        mVideoView.setSpeed(speed);
                    }
                    // Marks that initDanmu has just started its own feed, so the next
                    // STATE_PLAYING does not restart it; a pause clears the flag so resuming
                    // restarts the feed.
                    isIntDm = true;
                    break;
                case BaseVideoView.STATE_PLAYING:
                    if (!isIntDm) {
                        sendDm();
                    }
                    // getVideoSize returns {width, height}.
                    int[] videoSize = mVideoView.getVideoSize();
                    L.d("视频宽：" + videoSize[0]);
                    L.d("视频高：" + videoSize[1]);
                    break;
                case BaseVideoView.STATE_PAUSED:
                    isIntDm = false;
                    // Removes every posted runnable on mHandler, which stops the danmaku drip from
                    // both sendDm and the 8001 queue.
                    mHandler.removeCallbacksAndMessages(null);
                    break;
            }
        }

        @Override
        public void onPlayerStateChanged(int playerState) {
            switch (playerState) {
                case BaseVideoView.PLAYER_NORMAL:
                    im_back.setVisibility(View.VISIBLE);
                    break;
                case BaseVideoView.PLAYER_FULL_SCREEN:
                    im_back.setVisibility(View.GONE);
                    break;
            }
        }
    };
    private int mirrorFlag = 0;
    private TextView mSDKVersion;
    private boolean playRetry;
    private String mId;
    private boolean isDmopen;
    private LinearLayout flWebView;

    /**
     * Plain substring match anywhere in the string, so "a.mp4?t=1" and "x.m3u8.html" both count. A
     * match plays the URL directly and skips the parse request.
     */
    public static boolean checkVideoFormat(String str) {
        return (str.contains(".asx") || str.contains(".mp4") || str.contains(".m3u8") || str.contains(".flv")) || str.contains(".mkv");
    }

    private void youkuDm(String url, int currentDuration) {
        YoukuDanmakuRepository.getInstance().fetchDanmu(url, currentDuration)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        // Youku lines are shown every 1500 ms instead of the default 600 ms.
                        dmContent.addAll(strings);
                        sendDm(1500);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error only the message is queued; no new drip is started.
                        dmContent.add(throwable.getMessage());
                    }
                });
    }

    private void txDm(String url,long pro) {
        // Takes the text between the last '/' and the last '.', e.g. ".../abc123.html" gives
        // "abc123". The URL must have a '.' after its last '/'.
        mId = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
        QqDanmaku.getInstance().loadPageIndex(mId)
                .flatMap(new Function<Map<String, String>, ObservableSource<List<String>>>() {
                    @Override
                    @SuppressLint("CheckResult")
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    public ObservableSource<List<String>> apply(Map<String, String> datas) throws Exception {
                        dmMap.putAll(datas);
                        String tId;
                        // Position 0 uses page key "0"; any other position uses the nearest key
                        // present in dmMap.
                        if (pro ==0){
                            tId = dmMap.get("0");
                        }else {
                            int closestKey = NearestKeyFinder.findClosestKey((int) pro, dmMap);
                            tId = dmMap.get("" + closestKey);
                        }

                        return QqDanmaku.getInstance().loadDanmaku(mId, tId);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()) // 操作在子线程或IO线程
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        dmContent.addAll(strings);
                        sendDm();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dmContent.add(throwable.getMessage());
                        sendDm();
                    }
                });
    }

    /**
     * Four chained requests: the URL yields an id, the id yields video info, the info plus
     * playTime yields a segment, and the segment is parsed into lines.
     */
    private void qiyiDm(String url, int playTime) {
        DanmuLoader.getInstance().loadTvId(url)
                .flatMap(new Function<String, ObservableSource<VideoInfo2>>() {
                    @Override
                    public ObservableSource<VideoInfo2> apply(String tvId) throws Exception {
                        return DanmuLoader.getInstance().loadVideoInfo(tvId);
                    }
                })
                .flatMap(new Function<VideoInfo2, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(VideoInfo2 info) throws Exception {
                        return DanmuLoader.getInstance().loadDanmuBySeek(info, playTime);
                    }
                })
                .flatMap(new Function<String, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(String strings) throws Exception {
                        return DanmuLoader.getInstance().loadDanmuList(strings);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        dmContent.addAll(strings);
                        sendDm();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dmContent.add(throwable.getMessage());
                    }
                });
    }

    private void getLocalValuePage(String initDanmu) {
        DanmuLoader.getInstance().loadDanmuPage(initDanmu)
                .flatMap(new Function<String, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(String strings) throws Exception {
                        return DanmuLoader.getInstance().loadDanmuList(strings);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        dmContent.addAll(strings);
                        sendDm();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dmContent.add(throwable.getMessage());
                    }
                });
    }

    private Handler mHandler = new Handler();

    /**
     * Returns null for a null window. On KitKat and above it reports the full physical display,
     * including system bars; below that, only the app area.
     */
    public static Integer[] getWidthAndHeight(Window window) {
        if (window == null) return null;
        Integer[] widthHeightArr = new Integer[2];

        DisplayMetrics dm = new DisplayMetrics();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        } else {
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        widthHeightArr[0] = screenWidth;
        widthHeightArr[1] = screenHeight;

        return widthHeightArr;
    }
    public CustomPopWindow mListPopWindow;


    /**
     * 处理RecycleView
     */
    private void handleListView(View contentView, VideoUrl data) {
        RecyclerView rv_video_infor = contentView.findViewById(R.id.rv_video_infor);
        ImageView im_diss = contentView.findViewById(R.id.im_diss);
        im_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListPopWindow != null){
                    mListPopWindow.dissmiss();
                }
            }
        });
        GridLayoutManager manager;

        int span;
        if (data.vipVideoUrlLists != null && data.vipVideoUrlLists.size() != 0
                && data.vipVideoUrlLists.get(0).getItemType() == 1) {
            span = 2;
            manager = new GridLayoutManager(this, span);
        } else {
            span = 3;
            manager = new GridLayoutManager(this, span);
        }
        // 分隔线
        rv_video_infor.addItemDecoration(new SpaceDecoration(2, 2, false));
        rv_video_infor.setLayoutManager(manager);
        rv_video_infor.setNestedScrollingEnabled(false);
        List<vipVideoUrlList> mdata = new ArrayList<>();
        mdata.clear();
        mdata.addAll(mVipVideoUrlLists);
        // Pads the grid with placeholder items up to 70 cells: 12 episodes get 58 placeholders.
        // Lists of 70 or more get none, because the count is negative or zero. Only positions
        // below mVipVideoUrlLists.size() are real episodes.
        if (mVipVideoUrlLists.size() < 100) {
            int padding = 70 - mVipVideoUrlLists.size();
            for (int i = 0; i < padding; i++) {
                mdata.add(new vipVideoUrlList(true));
            }
        }
        this.previousIsSelectIndex = data.previousIsSelectIndex;
        horizontalListViewAdapter = new PopHorizontalListViewAdapter(mdata);
        rv_video_infor.setAdapter(horizontalListViewAdapter);
        horizontalListViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in mVipVideoUrlLists, not in the padded mdata; a
                // padding cell has no episode and does nothing.
                if (position >= mVipVideoUrlLists.size()) return;
                vipVideoUrlList vipVideoUrlList = mVipVideoUrlLists.get(position);
                vipVideoUrlList.isSelect = true;
                horizontalListViewAdapter.notifyItemChanged(position);
                // Clears the previous highlight only when a different item was tapped; tapping the
                // current one keeps it selected.
                if (position != previousIsSelectIndex) {
                    mVipVideoUrlLists.get(previousIsSelectIndex).isSelect = false;
                    horizontalListViewAdapter.notifyItemChanged(previousIsSelectIndex);
                }
                previousIsSelectIndex = position;
                BaseApplication.showToast("开始播放:" + vipVideoUrlList.vTitle);
                EventBus.getDefault().post(new EventMessage(2005, previousIsSelectIndex));
                EventBus.getDefault().post(new EventMessage(2000, new JxBean(data.jxUrl, data.jxUrl2, vipVideoUrlList.vUrl, vipVideoUrlList.vTitle, previousIsSelectIndex, vipVideoUrlList.gfUrl)));
            }
        });
        rv_video_infor.scrollToPosition(previousIsSelectIndex);
    }

    private void initPopWind(View view, VideoUrl data) {
        // Appends, so a repeat call would duplicate items; case 1003 clears the list before
        // calling this.
        mVipVideoUrlLists.addAll(data.vipVideoUrlLists);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_wind_info, null);
        // 1.处理RecycleView
        handleListView(contentView, data);
        // 2.创建PopWind
        CustomPopWindow.PopupWindowBuilder mListPopWind = new CustomPopWindow.PopupWindowBuilder(this);
        // 3.设置PopWind参数,并且显示
        mListPopWind.setView(contentView);
        mListPopWind.size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CustomPopWindow popWindow = mListPopWind.create();
        popWindow.showAsDropDown(view, 0, 20);
        mListPopWindow = popWindow;
    }

    public CustomPopWindow synchronizePopWindow;

    private void initsynchronizePopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_video_synchronize, null);
        TextView tv_synchronize = contentView.findViewById(R.id.tv_synchronize);
        CustomPopWindow.PopupWindowBuilder mListPopWind = new CustomPopWindow.PopupWindowBuilder(this);
        mListPopWind.setView(contentView);
        mListPopWind.size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        CustomPopWindow popWindow = mListPopWind.create();
        popWindow.showAsDropDown(tb_layout, 0, 20);
        synchronizePopWindow = popWindow;
    }

    private void initViewlayout() {
        viewpager = findViewById(R.id.viewpager);
        tb_layout = findViewById(R.id.tb_layout);
        subData.add("详情");
        videoInfoBase = new VideoInfoPager2(this, urlList, videoInfo, resourcePosition, memoryIndex);
        viewpageData.add(videoInfoBase);
        viewpager.setAdapter(new myPagerAdapter());
        tb_layout.setupWithViewPager(viewpager);

        viewpager.addOnPageChangeListener(new PageChangeListener());
        // 设置Tablayout的模式
        tb_layout.setTabGravity(TabLayout.GRAVITY_FILL);
        tb_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // onPageSelected does not fire for the first page, so its data is loaded here.
        viewpageData.get(0).initData();
    }


    private void initDialogResourceChange() {
        videoResourceDialog = new ResourceDialog(this, urlList, resourcePosition);
        videoSynchronizeDialog = new VideoSynchronizeDialog(this);
    }

    private void initDownPop() {
        // 开关打开时，列表中的源不支持下载
        boolean isDown = true;
        // Setting 46 acts as a switch when its name is "1"; its content is a comma-separated list
        // of typeIds that cannot download. With "3,4" and typeId 4, the toast is shown.
        if (App.getNotice(46).name.equals("1")) {
            String[] split = App.getNotice(46).content.split(",");
            for (String value : split) {
                if (value.equals("" + videoUrl.typeId)) {
                    isDown = false;
                    break;
                }
            }
        }
        if (!isDown) {
            BaseApplication.showToast("当前源暂时不支持下载");
        }
    }

    private void playRetryUrl() {
        // The backup interface is tried at most once per episode; case 2000 resets playRetry when
        // a new JxBean arrives.
        if (jxBean.jxUrl2 != null && !playRetry) {
            playRetry = true;
            BaseApplication.showToast("启用备用接口");
            EventBus.getDefault().post(new EventMessage(2006, jxBean));
        }
    }

    /**
     * Plays a URL that needs no parse request. It casts when a cast session is connected,
     * otherwise it plays locally.
     */
    private void standardVideoFormat(String m3u8, String title) {
        prepareView.showParseView();
        prepareView.setParseStatus(DmPrepareView.PARSE_SUCCESS);
        prepareView.showPlayView();
        prepareView.setMsgData("开始解析...");
        prepareView.setMsgData("解析成功...");
        if (CastManager.getInstance().isConnected()) {
            CastManager.getInstance().startCast(
                    m3u8,
                    title
            );
            prepareView.setCastMsg("");
            prepareView.setMsgData("投屏中...(如投屏播放不了,请换源...)\n" +
                    " 后续会添加控制功能，先用着把。累的一B\n开发不易，记得帮忙点击下发广告");
        } else {
            prepareView.setMsgData("开始播放...");
            prepareView.showPlayView();
            mVideoView.setUrl(m3u8);
            mVideoView.start();
        }
    }


    @Override
    public void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        mVideoView = findViewById(R.id.player);
        viewpager = findViewById(R.id.viewpager);
        tb_layout = findViewById(R.id.tb_layout);
        flWebView = findViewById(R.id.fl_web_view);
        im_back = findViewById(R.id.im_back);
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        im_dm = findViewById(R.id.im_dm);
        dmServices = DanmakuRepository.getInstance();

        // Order matters: initData sets urlList, videoUrl and the indexes used by initPlayView and
        // initViewlayout, and initPlayView creates vodControlView (not for live playback) and
        // mMyDanmakuView before the danmaku state is applied below.
        initData();
        initPlayView();
        initViewlayout();
        initDialogResourceChange();
        WebNoticeLoader.loadDelayed(PlayerActivityJava.this, flWebView);
        // The initial danmaku on/off state comes from the saved AdvStyle; the toggle below writes
        // each change back.
        this.isDmopen = App.getPlaySettings().isShow;
        if (this.isDmopen) {
            im_dm.setImageResource(R.drawable.ic_dm_1);
            showDanMu();
            if (vodControlView != null) vodControlView.setDmOnSelectedListener(isDmopen);
        } else {
            im_dm.setImageResource(R.drawable.ic_dm_off_1);
            hideDanMu();
            if (vodControlView != null) vodControlView.setDmOnSelectedListener(isDmopen);
        }
        im_dm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDmopen) {
                    im_dm.setImageResource(R.drawable.ic_dm_off_1);
                    isDmopen = false;
                    hideDanMu();
                    if (vodControlView != null) vodControlView.setDmOnSelectedListener(isDmopen);
                    AdvStyleBean settings = App.getPlaySettings();
                    settings.isShow=false;
                    App.savePlaySettings(settings);
                } else {
                    im_dm.setImageResource(R.drawable.ic_dm_1);
                    isDmopen = true;
                    showDanMu();
                    if (vodControlView != null) vodControlView.setDmOnSelectedListener(isDmopen);
                    AdvStyleBean settings = App.getPlaySettings();
                    settings.isShow=true;
                    App.savePlaySettings(settings);
                }
            }
        });
    }

    private void initPlayView() {
        Intent intent = getIntent();
        if (intent != null) {
            // 步骤1：创建一个播放视频工具类
            controller = new MyStandardVideoController(this);
            // 是否开启重力旋转功能
            if (App.getPlaySettings().induction) {
                controller.setEnableOrientation(true);
            } else {
                controller.setEnableOrientation(false);
            }
            // 步骤2：把加载视图，完成视图，错误视图，标题栏视图 添加到控制类中
            // 加载视图
            prepareView = new DmPrepareView(this);
            prepareView.setParseErrorOnClickListener(this);
            prepareView.setonClickLoadingAdv(this);
            prepareView.initParseView();
            prepareView.hideAdvView();

            ImageView thumb = prepareView.findViewById(R.id.thumb);
            Glide.with(this).load(App.getNotice(44).content).into(thumb);
            controller.addControlComponent(prepareView);
            // 完成视图
            dmCompleteView = new DmCompleteView(this);
            dmCompleteView.setCompleteListener(this);
            dmCompleteView.setPlayFinishListener(this);
            controller.addControlComponent(dmCompleteView);
            // 错误提示视图
            dmErrorView = new DmErrorView(this);
            dmErrorView.setOnRetryClickListener(this);
            controller.addControlComponent(dmErrorView);
            // 标题栏视图
            titleView = new DmTitleView(this, mVideoView);
            controller.addControlComponent(titleView);
            boolean isLive = intent.getBooleanExtra("isLive", false);
            if (isLive) {
                controller.addControlComponent(new LiveControlView(this));
            } else {
                vodControlView = new DmDefinitionControlView(this);
                vodControlView.updateCurrentIndex(videoUrl, currentIndex);
                // LinkedHashMap keeps insertion order, so the speed menu lists 1X first and then
                // 0.5X to 2.0X. The values must parse as floats in onRateChange.
                LinkedHashMap<String, String> definitionData = new LinkedHashMap<>();
                definitionData.put("1X", "1.0");

                definitionData.put("0.5X", "0.5");
                definitionData.put("0.75X", "0.75");

                definitionData.put("1.25X", "1.25");
                definitionData.put("1.5X", "1.5");
                definitionData.put("2.0X", "2.0");
                vodControlView.setData(definitionData);
                vodControlView.setSkipVisible(false);
                controller.addControlComponent(vodControlView);
                vodControlView.setOnVideoControlListener(this);
                vodControlView.setOnRateSwitchListener(this);
            }

            // 手势视图
            GestureView gestureView = new GestureView(this);
            controller.addControlComponent(gestureView);
            //根据是否为直播切换控制栏
            controller.setCanChangePosition(!isLive);
            title = intent.getStringExtra("title");
            titleView.setTitle(title);
            //把控制器添加到播放器中
            mVideoView.setVideoController(controller);
            String url = intent.getStringExtra("url");
            // A VIEW intent with no "url" extra is passed to UriHelper with its data URI.
            if (TextUtils.isEmpty(url) && Intent.ACTION_VIEW.equals(intent.getAction())) {
                UriHelper.getPath(this, intent.getData());
            }
            mVideoView.addOnStateChangeListener(mOnStateChangeListener);
            MyDanmakuView myDanmakuView = new MyDanmakuView(this);
            mMyDanmakuView = myDanmakuView;
            controller.addControlComponent(myDanmakuView);
            mVideoView.start();

        }
        EditText otherVideo = findViewById(R.id.et_other_video);
        findViewById(R.id.btn_start_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.release();
                mVideoView.setUrl(otherVideo.getText().toString());
                mVideoView.start();
            }
        });
    }

    public void hideDanMu() {
        if (mMyDanmakuView != null)
            mMyDanmakuView.hide();
    }

    public void showDanMu() {
        if (mMyDanmakuView != null)
            mMyDanmakuView.show();

    }

    public void check() {
        // Only one countdown may run; any earlier one is disposed before a new one starts, so two
        // timers never race to switch interfaces.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        prepareView.setMsgData("20s 后未播放,自动切换备用接口");
        // intervalRange(1, 16, 0, 1s) emits 1..16, the first one at once and then one per second,
        // so the label counts 15s down to 0s. It completes about 15 s after check() unless it is
        // disposed first, and completion goes to playRetryUrl.
        countdownDisposable = Flowable.intervalRange(1, 16, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        prepareView.setCountdownText((16 - aLong) + "s 后未播放,自动切换备用接口");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        playRetryUrl();
                    }
                })
                .subscribe();
    }

    @Override
    public void onLoadingAdv(LinearLayout view) {
        LoadingDialog.show(this, "加载中");
    }

    @Override
    public void onAdvShare() {
        ChannelUtil.shareApp(this, videoInfo.getvName());
    }

    /**
     * Restarts the current episode with code 2000; nothing happens before a first episode is
     * chosen.
     */
    @Override
    public void retryClick() {
        if (jxBean != null) {
            EventBus.getDefault().post(new EventMessage(2000, jxBean));
        }
    }

    @Override
    public void parseErrorClick() {
        if (jxBean != null) {
            EventBus.getDefault().post(new EventMessage(2000, jxBean));
        }
    }

    @Override
    public void completeClick() {
        if (jxBean != null) {
            EventBus.getDefault().post(new EventMessage(2000, jxBean));
        }
    }


    @Override
    public void onVideoNext() {
        playNext();
    }

    @Override
    public void onVideotiaozhuan() {
        VideoInfo stored = VideoDao.findVideoInfo(videoInfo.getVDetailId() == null ? videoInfo.getId() : videoInfo.getVDetailId());
        if (stored != null) {
            JumpOverDialog dialog = new JumpOverDialog(this);
            dialog.show();
            if (stored != null && stored.getPlayProgress() != null) {
                dialog.setValue(stored.getPlayProgress());
            }
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value is in seconds and must be non-zero and end at least 3 s before the
                    // video does: with a 600000 ms duration, at most 597 is accepted.
                    if (dialog.getValue() == 0) {
                        BaseApplication.showToast("请设置多少秒");
                        return;
                    }
                    long duration = mVideoView.getDuration();
                    if (dialog.getValue() * 1000 > duration - 3000) {
                        BaseApplication.showToast("跳过片头设置失败:不能超过视频总时长");
                        return;
                    }
                    stored.setPlayProgress(dialog.getValue());
                    VideoDao.updateVideoInfo(stored);
                    BaseApplication.showToast("跳过片头设置成功" + dialog.getValue());
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onRateChange(String rate) {
        // Speed is also remembered, so the next STATE_PREPARED applies it again.
        mVideoView.setSpeed(Float.valueOf(rate));
        speed = Float.valueOf(rate);
    }

    @Override
    public void playFinish() {
        playNext();
    }

    public void playNext() {
        // Stops at the last item. Otherwise it advances currentIndex before reading, marks the new
        // item selected and requests it through code 2000.
        if (currentIndex == mVipVideoUrlLists.size() - 1) {
            BaseApplication.showToast("已经是最后一集");
        } else {
            mVipVideoUrlLists.get(++currentIndex).isSelect = true;
            previousIsSelectIndex = currentIndex;
            videoInfoBase.updateIndex(previousIsSelectIndex);
            BaseApplication.showToast("开始播放:" + mVipVideoUrlLists.get(currentIndex).vTitle);
            EventBus.getDefault().post(new EventMessage(2000, new JxBean(videoUrl.jxUrl, videoUrl.jxUrl2, mVipVideoUrlLists.get(currentIndex).vUrl, mVipVideoUrlLists.get(currentIndex).vTitle, currentIndex, mVipVideoUrlLists.get(currentIndex).gfUrl)));
        }
    }

    public void onButtonClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_mute) {
            mVideoView.setMute(!mVideoView.isMute());
        } else if (id == R.id.mirror_rotate) {
            // Alternates starting with true: first tap mirrors, second tap restores, and so on.
            mVideoView.setMirrorRotation(mirrorFlag % 2 == 0);
            mirrorFlag++;
        } else if (id == R.id.screen_shot) {
            ImageView screenShot = findViewById(R.id.iv_screen_shot);
            screenShot.setImageBitmap(mVideoView.doScreenShot());
        } else if (id == R.id.scale_169) {
            mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        } else if (id == R.id.scale_43) {
            mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_4_3);
        } else if (id == R.id.scale_center_crop) {
            mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
        } else if (id == R.id.scale_default) {
            mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        } else if (id == R.id.scale_match_parent) {
            mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
        } else if (id == R.id.scale_original) {
            mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_ORIGINAL);
        } else if (id == R.id.speed_0_5) {
            mVideoView.setSpeed(0.5f);
        } else if (id == R.id.speed_0_75) {
            mVideoView.setSpeed(0.75f);
        } else if (id == R.id.speed_1_0) {
            mVideoView.setSpeed(1.0f);
        } else if (id == R.id.speed_1_5) {
            mVideoView.setSpeed(1.5f);
        } else if (id == R.id.speed_2_0) {
            mVideoView.setSpeed(2.0f);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void change() {
    }

    @Override
    public void induction(boolean induction) {
        controller.setEnableOrientation(induction);
    }

    @Override
    public void changeVideoSize(int videoSize) {
        mVideoView.setScreenScaleType(videoSize);
    }

    @Override
    public void changeMute(boolean mute) {
        mVideoView.setMute(mute);
    }

    @Override
    public void changeMirrorRotation(boolean mirrorRotation) {
        mVideoView.setMirrorRotation(mirrorRotation);
    }

    /**
     * After casting stops, the current episode is requested again with code 2000 so playback
     * continues locally.
     */
    @Override
    public void disconnect() {
        CastManager.getInstance().stop();
        if (jxBean != null) {
            EventBus.getDefault().post(new EventMessage(2000, jxBean));
        }

    }

    @Override
    public void changeSetting(AdvStyleBean settings, String flag) {
        mMyDanmakuView.applySetting(settings, flag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onAllEvent(EventMessage eventMessage) {
        switch (eventMessage.code) {
            case 1003: {
                mVipVideoUrlLists.clear();
                VideoUrl data = (VideoUrl) eventMessage.payload;
                initPopWind(tb_layout, data);
                break;
            }
            case 1004: {
                //  弹窗召回
                if (mListPopWindow != null) {
                    mListPopWindow.dissmiss();
                }
                break;
            }
            case 2005: {
                int index = (Integer) eventMessage.payload;
                videoInfoBase.updateIndex(index);
                break;
            }
            case 2006: {
                if (isFinishing()) {
                    return;
                }
                // jxBean must be set before 2006 arrives; playback restarts through the backup
                // interface with the same episode URL.
                if (jxBean.jxUrl2 != null) {
                    mVideoView.release();
                    prepareView.resetParseView();
                    prepareView.clearMsgData();
                    prepareView.setMsgData("启用备用接口...");
                    apiJx(jxBean.jxUrl2 + jxBean.url);
                }
                break;
            }
            case 3003: {
                // Sync works only for sources with typeId 4 and a logged-in user.
                if (videoUrl.typeId != 4) {
                    BaseApplication.showToast("当前版本只支持【腾讯源】");
                } else {
                    if (App.getUserInfo() == null) {
                        BaseApplication.showToast("未登录");
                        return;
                    }
                    VideoInfo videoInfo = (VideoInfo) eventMessage.payload;
                    videoSynchronizeDialog.setVideoInfo(videoInfo);
                    videoSynchronizeDialog.show();
                    videoSynchronizeDialog.startSync(videoUrl);
                }
                break;
            }
            case 3004: {
                initDownPop();
                break;
            }
            case 5000: {
                if (jxBean != null) {
                    EventBus.getDefault().post(new EventMessage(2000, jxBean));
                }
                break;
            }
            // Starts a new episode. The old player, messages, danmaku drip and content are all
            // torn down before any new request, so nothing from the previous episode reaches the
            // new one.
            case 2000: {
                JxBean jxBeanVideo = (JxBean) eventMessage.payload;
                jxBean = jxBeanVideo;
                playRetry = false;
                mVideoView.release();
                prepareView.clearMsgData();
                mHandler.removeCallbacksAndMessages(null);
                dmContent.clear();
                mMyDanmakuView.removeAllDanmakus(true);
                prepareView.resetParseView();
                // Restricted channels stop here and show the live view without starting playback.
                if (ChannelUtil.isChannelAllowed()) {
                    prepareView.showAdvView();
                } else {
                    prepareView.hideAdvView();
                    // currentIndex and memoryIndex follow the episode being played, so a saved
                    // Memory records it.
                    // The saved or paused position belongs to memoryIndex's episode only.
                    if (jxBean.position != memoryIndex) isMemory = true;
                    currentIndex = jxBean.position;
                    memoryIndex = currentIndex;
                    if (vodControlView != null) vodControlView.updateCurrentIndex(videoUrl, currentIndex);
                    titleView.setTitle(title + ":" + jxBean.title);
                    if (checkVideoFormat(jxBeanVideo.url)) {
                        // 解析传过来的m3u8
                        standardVideoFormat(jxBeanVideo.url, title + ":" + jxBean.title);
                    } else {
                        // Direct URLs need no countdown; for parsed ones an old timer is dropped
                        // here, and apiJx re-arms it only on a successful parse.
                        if (countdownDisposable != null) {
                            countdownDisposable.dispose();
                            countdownDisposable = null;
                        }
                        apiJx(jxBeanVideo.jxUrl + jxBeanVideo.url);
                    }
                }
                break;
            }
            case 2001: {
                if (videoResourceDialog != null) {
                    videoResourceDialog.show();
                }
                break;
            }
            case 2002: {
                // Switching source updates the detail page and the saved position but does not
                // restart playback.
                videoUrl = (VideoUrl) eventMessage.payload;
                resourcePosition = videoUrl.position;
                videoInfoBase.logUpdateList(videoUrl);
                break;
            }
            case 8001: {
                // Drains danmuQueue one entry every 500 ms on mHandler, so any
                // removeCallbacksAndMessages(null) elsewhere also stops this loop.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (danmuQueue.size() != 0) {
                            mMyDanmakuView.addDanmaku(danmuQueue.get(0), false);
                            danmuQueue.remove(0);
                            mHandler.postDelayed(this, 500);
                        }
                    }
                });
                break;
            }
            case 8002: {
                String position = eventMessage.payload.toString();
                String[] split = position.split("&");
                int progress = Integer.valueOf(split[1]);
                BigDecimal bd = new BigDecimal(progress);
                // setScale(-3, ROUND_DOWN) truncates to a whole thousand, e.g. 12345 becomes
                // 12000, so requests use second-aligned positions. The payload must hold a number
                // after the first '&', as in "x&12345".
                BigDecimal bb = bd.setScale(-3, BigDecimal.ROUND_DOWN);
                DanmakuRepository.getInstance().loadDanmaku(jxBean.gfUrl, (long) bb.intValue(), 8002, new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        dmContent.addAll(strings);
                        sendDm();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dmContent.add(throwable.getMessage());
                        sendDm();
                    }
                });
                break;
            }
            case 8003: {
                // The payload must be a decimal string. Pending drips and queued content are
                // cleared before loading, so text from the old position is not shown after the
                // seek; 98765 loads from 98000.
                Long seekPosition = Long.parseLong((String) eventMessage.payload);
                BigDecimal bigDecimal = new BigDecimal(seekPosition);
                BigDecimal bigDecimalSeekb = bigDecimal.setScale(-3, BigDecimal.ROUND_DOWN);
                mHandler.removeCallbacksAndMessages(null);
                dmContent.clear();
                mMyDanmakuView.removeAllDanmakus(true);
                int roundedPosition = bigDecimalSeekb.intValue();
                DanmakuRepository.getInstance().loadDanmaku(jxBean.gfUrl, (long) roundedPosition, 8003, new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        dmContent.addAll(strings);
                        sendDm();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dmContent.add(throwable.getMessage());
                        sendDm();
                    }
                });

                break;
            }
            case 8004: {
                boolean visible = (Boolean) eventMessage.payload;
                this.isDmopen = visible;
                if (visible) {
                    im_dm.setImageResource(R.drawable.ic_dm_1);
                    showDanMu();
                } else {
                    im_dm.setImageResource(R.drawable.ic_dm_off_1);
                    hideDanMu();
                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * The response must be JSON with string fields "code" and "url"; a missing field throws
     * JSONException and takes the same failure path as a bad response. Each failure path calls
     * playRetryUrl, which switches interfaces at most once.
     */
    public void apiJx(String url) {
        prepareView.setMsgData("开始解析...");
        prepareView.showParseView();
        HashMap<String, Object> params = new HashMap<>();
        // The timeout is sent as a request parameter, as the string "15".
        params.put("timeOut", "15");
        RequestBuilder builder = HttpClient.builder();
        builder.url(url);
        builder.listener(new RequestListener() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestError(ErrorInfo statusFailure) {
                App.handleRequestError(statusFailure);
            }
        });
        builder.params(params);
        builder.success(new SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                if (isFinishing()) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    jsonObject.getString("code");
                    String m3u8 = jsonObject.getString("url");
                    if (m3u8 != null) {
                        prepareView.setParseStatus(DmPrepareView.PARSE_SUCCESS);
                        if (CastManager.getInstance().isConnected()) {
                            CastManager.getInstance().startCast(
                                    m3u8,
                                    title
                            );
                            prepareView.setCastMsg("");
                            prepareView.setMsgData("解析成功...");
                            prepareView.setMsgData("投屏中...(如投屏播放不了,请换源...)\n" +
                                    " 后续会添加控制功能，先用着把。累的一B\n开发不易，记得帮忙点击下发广告");
                        } else {
                            prepareView.showPlayView();
                            prepareView.setMsgData("解析成功...");
                            prepareView.setMsgData("开始播放...");
                            if (url.contains("bilibili")) {
                                Map<String, String> headers = new HashMap<>();
                                headers.put("Referer", "https://www.bilibili.com"); // 设置 Referer 头
                                headers.put("User-Agent", "Mozilla/5.0(WindowsNT10.0;Win64;x64)AppleWebKit/537.36(KHTML, likeGecko)Chrome/88.0.4324.150Safari/537.36");
                                mVideoView.setUrl(m3u8, headers);
                            } else {
                                mVideoView.setUrl(m3u8);
                            }
                            // The countdown is armed only when a backup interface exists and has
                            // not been used yet for this episode.
                            if (jxBean.jxUrl2 != null && !playRetry) {
                                // 调用轮换检测逻辑
                                check();
                            }
                            mVideoView.start();
                        }
                    } else {
                        prepareView.setMsgData("解析失败...");
                        prepareView.setMsgData("请加QQ群：123456789 反馈");
                        prepareView.setParseStatus(DmPrepareView.PARSE_FAILED);
                        playRetryUrl();
                    }
                } catch (JSONException e) {
                    prepareView.setMsgData("解析失败...catch");
                    prepareView.setMsgData("请加QQ群：123456789 反馈");
                    prepareView.setParseStatus(DmPrepareView.PARSE_FAILED);
                    playRetryUrl();
                    e.printStackTrace();
                }
            }
        });
        builder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                prepareView.setMsgData("解析失败...接口错误");
                prepareView.setMsgData("请加QQ群：123456789 反馈");
                prepareView.setParseStatus(DmPrepareView.PARSE_FAILED);
                playRetryUrl();
            }
        });
        builder.error(new ErrorCallback() {
            @Override
            public void onError(int i, String message) {
                prepareView.setMsgData("解析失败...error 404");
                prepareView.setMsgData("请加QQ群：123456789 反馈");
                prepareView.setParseStatus(DmPrepareView.PARSE_FAILED);
                playRetryUrl();
            }
        });
        builder.build().execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves on every pause, so leaving by any route records the position.
        saveVideoInfo();
        // A player still preparing is released on pause instead of finishing its prepare in the
        // background.
        if (mVideoView.getCurrentPlayState() == BaseVideoView.STATE_PREPARING) {
            mVideoView.release();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null); // 移除所有任务和回调

        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Each page loads its data each time it is selected.
            viewpageData.get(position).initData();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public class myPagerAdapter extends PagerAdapter {

        // 设置ViewPager的标题
        @Override
        public CharSequence getPageTitle(int position) {
            // subData and viewpageData are parallel lists and must always be the same size.
            return subData.get(position);
        }


        // 返回构建页面的条数
        @Override
        public int getCount() {
            return viewpageData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's content view is its own key object.
            return view == o;
        }


        // 创建每个页面的视图
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BasePager basePage = viewpageData.get(position);
            // Each page reuses its own contentView instead of inflating a new one.
            View view = basePage.contentView;
            container.addView(view);
            return view;

        }

        // 销毁每个页面的视图
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 在界面销毁的时候去掉注册
            BasePager basePage = viewpageData.get(position);
            EventBus.getDefault().unregister(basePage);
            container.removeView((View) object);
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null); // 移除所有任务和回调
            // Restarts the drip with whatever content is left after returning to the activity.
            sendDm();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // 取消倒计时
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null); // 移除所有任务和回调
            // mHandler is null after destroy; sendDm checks for this, so late loader callbacks do
            // nothing.
            mHandler = null;
        }
    }

    private Disposable countdownDisposable;


    private void saveVideoInfo() {
        // getCurrentPosition is in milliseconds; the same value is reused for the one-time resume
        // seek if the activity prepares again.
        memoryProgress = mVideoView.getCurrentPosition();
        int id = videoInfo.getVDetailId() == null ? videoInfo.getId() : videoInfo.getVDetailId();
        Memory memory = new Memory(
                id,
                memoryIndex,
                memoryProgress,
                resourcePosition
        );
        EventBus.getDefault().post(new EventMessage(6000, memory));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back while playing in normal mode saves and finishes at once; in full screen, or
            // when not playing, the key goes to the default handling.
            if (mVideoView.isPlaying() && !mVideoView.isFullScreen()) {
                saveVideoInfo();
                finish();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds what saveVideoInfo sends with code 6000: the video id, episode index, position in ms
     * and source index.
     */
    public class Memory implements Serializable {
        public int id;
        public Integer memoryIndex;
        public Long memoryProgress;
        public int resourcePosition;

        public Memory(int id, Integer memoryIndex, Long memoryProgress, int resourcePosition) {
            this.id = id;
            this.memoryIndex = memoryIndex;
            this.memoryProgress = memoryProgress;
            this.resourcePosition = resourcePosition;
        }

        @Override
        public String toString() {
            return "Memory{" +
                    "id=" + id +
                    ", memoryIndex=" + memoryIndex +
                    ", memoryProgress=" + memoryProgress +
                    ", resourcePosition=" + resourcePosition +
                    '}';
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void initDanmu(long currentDuration) {
        // Clears old content and the on-screen danmaku before loading from the given position, so
        // a seek never mixes two positions; entries are then shown every 1500 ms.
        dmContent.clear();
        mMyDanmakuView.removeAllDanmakus(true);
        DanmakuRepository.getInstance().resetConnectionFailed();
        // A typed URL played before any episode has no jxBean and so no danmaku source.
        String gfUrl = jxBean == null ? null : jxBean.gfUrl;
        dmServices.loadDanmaku(gfUrl, currentDuration, 0, new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        dmContent.addAll(strings);
                        sendDm(1500);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A load error is shown as a danmaku line, using the throwable's message.
                        dmContent.add(throwable.getMessage());
                        sendDm(1500);
                    }
                }
        );

    }

    /**
     * Drips dmContent into the danmaku view one entry per 600 ms, taking from the head. Removing
     * all callbacks first keeps a single loop running. The loop ends when the list empties, so
     * content added later shows only after another sendDm call.
     */
    private void sendDm() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dmContent.size() != 0) {
                    mMyDanmakuView.addDanmaku(dmContent.get(0), false);
                    dmContent.remove(0);
                    mHandler.postDelayed(this, 600);
                }
            }
        });
    }

    /**
     * Same drip as sendDm(), with a caller-chosen gap in milliseconds, such as 1500.
     */
    private void sendDm(long timer) {
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dmContent.size() != 0) {
                    mMyDanmakuView.addDanmaku(dmContent.get(0), false);
                    dmContent.remove(0);
                    mHandler.postDelayed(this, timer);
                }
            }
        });

    }


    private void initData() {
        urlList = (List<VideoUrl>) getIntent().getSerializableExtra("urlDatas");
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("vdeoInfo");
        if (videoInfo.getMemoryIndex() != null) {
            memoryIndex = videoInfo.getMemoryIndex();
        }
        // resourcePosition is kept only when it indexes into urlList; with 3 sources, a saved
        // value of 2 passes (3 - 1 - 2 = 0) and 3 is ignored, leaving 0. urlList must be non-null
        // and non-empty, because the get below always runs.
        if (videoInfo.getResourcePosition() != null && urlList.size() - 1 - videoInfo.getResourcePosition() >= 0) {
            resourcePosition = videoInfo.getResourcePosition();
        }
        if (videoInfo.getMemoryProgressNew() != null) {
            memoryProgress = videoInfo.getMemoryProgressNew();
        }
        videoUrl = urlList.get(resourcePosition);
        videoUrl.setPosition(resourcePosition);
        // This is the same list object as videoUrl.vipVideoUrlLists, not a copy, so clearing or
        // appending to mVipVideoUrlLists also changes the selected source's episode list.
        this.mVipVideoUrlLists = videoUrl.vipVideoUrlLists;
    }



}

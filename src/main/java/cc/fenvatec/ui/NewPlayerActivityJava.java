/*
 * Runs one video's playback screen: it picks a route and episode, resolves the episode into a
 * playable address, plays it locally or casts it, overlays danmaku, gates playback behind a reward
 * ad, and stores resume progress. Most actions go through EventBus messages, and this activity
 * posts many of them to itself. Code 2000 is the hub: it takes a JxBean, resets the player and
 * danmaku, then either calls a parse API through apiJx or plays the address directly. A successful
 * parse can start a 16-second countdown that switches once per episode to the backup interface
 * through event 2006. Danmaku text gathers in dmContent and one Handler drains it. initData must
 * run before the view setup methods, because they read the route and episode fields it fills.
 */
package cc.fenvatec.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.fenvatec.adapter.PopHorizontalListViewAdapter;
import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.base.BasePager;
import cc.fenvatec.base.VideoSettingPlaySettingPage;
import cc.fenvatec.bean.JxBean;
import cc.fenvatec.bean.response.ChangeResourceBean;
import cc.fenvatec.bean.response.NewVideoInfo;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.bean.response.VideoUrl;
import cc.fenvatec.bean.response.VipTypeUrlName;
import cc.fenvatec.bean.response.vipVideoUrlList;
import cc.fenvatec.toupin.dlan.DownPop;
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
import com.google.common.collect.ArrayListMultimap;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.qml.water.hrun.R;

import app.advert.bean.AdvShowBean;
import app.advert.bean.AdvStyleBean;
import app.advert.bean.EventMessage;
import app.advert.bean.VideoInfoPager;
import app.bean.content.ContentHolder;
import app.danmaku.DanmakuRepository;
import app.danmu.DanmuLoader;
import app.danmu.VideoInfo2;
import app.danmaku.mgtv.MgtvPageUtils;
import app.danmaku.qq.QqDanmaku;
import app.danmu2.YoukuDanmakuRepository;
import app.db.DaoProvider.VideoDao;
import app.player.IjkPlayerFactory;
import app.cast.CastManager;
import app.dialog.ResourceDialog;
import app.util.ChannelUtil;
import app.util.AdUtils;
import app.util.NearestKeyFinder;
import app.util.ScreenUtils;
import app.core.util.UriHelper;
import app.util.WebNoticeLoader;

import com.google.common.collect.Multimap;
import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdRequestParams;
import com.advert.sdk.splash.RewardVideoAd;
import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.request.callback.RequestListener;
import lib.net.http.core.request.model.ErrorInfo;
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
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.PlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;
import xyz.doikki.videoplayer.util.L;

public class NewPlayerActivityJava extends VideoBaseActivity<VideoView> implements DmPrepareView.OnLoadingAdvClickListener, DmCompleteView.CompleteClickListener, DmDefinitionControlView.OnRateChangeListener, DmErrorView.ErrorActionListener, DmDefinitionControlView.OnVideoControlListener, DmCompleteView.PlayFinishListener, VideoSettingPlaySettingPage.PlaySettingCallback, DmPrepareView.OnParseErrorClickListener {

    private String TAG = "PlayerActivityJava";

    private MyDanmakuView mMyDanmakuView;
    public DmTitleView titleView;
    private ImageView im_back, im_dm;
    public DmPrepareView prepareView;
    /**
     * Holds danmaku entries filled by getDmInfo, keyed by the first column of each item. The 8002
     * handler looks them up by whole playback second, and several entries may share one key.
     */
    public Multimap<Long, ContentHolder> multimap = ArrayListMultimap.create();

    public TabLayout tb_layout;
    public ViewPager viewpager;
    /**
     * viewpageData and subData are parallel: the page at index i uses the tab title at index i,
     * and myPagerAdapter reads both by the same position.
     */
    public List<BasePager> viewpageData = new ArrayList<>();
    public List<String> subData = new ArrayList<>();
    /**
     * Index into mVipVideoUrlLists of the episode now playing. The 2000 handler sets it and
     * playNext advances it.
     */
    private int currentIndex = 0;
    private List<String> danmuInfosUrl = new ArrayList<>();
    /**
     * Drained head-first by the 8001 handler, one entry every 500 ms.
     */
    private List<String> danmuQueue = new ArrayList<>();

    public String title;
    /**
     * After initData and the 2002 handler this is the same list object as videoUrlLists, not a
     * copy. The clear in the 1003 handler therefore empties the list seen through both fields
     * before initPopWind refills it.
     */
    public List<vipVideoUrlList> mVipVideoUrlLists = new ArrayList<>();
    /**
     * Index of the popup grid item now marked isSelect. handleListView loads it from the VideoUrl,
     * and both item clicks and playNext update it.
     */
    public int previousIsSelectIndex = 0;
    public PopHorizontalListViewAdapter horizontalListViewAdapter;
    public DmCompleteView dmCompleteView;
    public VideoInfoPager videoInfoBase;
    private DmDefinitionControlView vodControlView;
    public ResourceDialog videoResourceDialog;
    public VideoSynchronizeDialog videoSynchronizeDialog;
    private MyStandardVideoController controller;
    private DmErrorView dmErrorView;
    /**
     * Read from the "vdeoInfo" extra. Its vDetailId, or its id when vDetailId is null, is the key
     * used for every VideoDao lookup in this class.
     */
    private VideoInfo videoInfo;
    private List<VipTypeUrlName> vipTypeUrlNames;
    /**
     * The route now in use. initData guarantees it is non-null, and later code reads its type,
     * parse API, backup API, header string and player kind from it.
     */
    private VipTypeUrlName vipTypeUrlName;
    private List<vipVideoUrlList> videoUrlLists;
    /**
     * Last rate picked through onRateChange, or null if none was picked. STATE_PREPARED applies it
     * again, so a new episode keeps the chosen speed.
     */
    private Float speed;
    public int resourcePosition; //线路
    /**
     * Resume position in milliseconds. initData loads it from the stored record and saveVideoInfo
     * overwrites it with the current position. While it is null, no resume seek happens.
     */
    private Long memoryProgress;//续播进度
    /**
     * Episode index that memoryProgress belongs to. The 2000 handler moves it to each chosen
     * episode, so the next save records that episode.
     */
    private int memoryIndex;
    /**
     * While false, the next STATE_PREPARED seeks to memoryProgress. It turns true once that seek
     * is done, or as soon as a different episode than memoryIndex is played.
     */
    private boolean isMemory;//是否续完

    private RewardVideoAd sjmRewardVideoAd;
    private NewVideoInfo resourcesVideoInfo;

    /**
     * Page map gathered by txDm, with playback positions as string keys. Entries from earlier
     * calls stay, because putAll only adds to it.
     */
    private Map<String, String> dmMap = new ArrayMap<>();
    /**
     * Pending danmaku texts. sendDm removes them from index 0 one at a time, so texts show in the
     * order they were added, and error messages from failed loads are queued here as ordinary
     * texts.
     */
    private List<String> dmContent = new ArrayList<>();
    /**
     * True from STATE_PREPARED until STATE_PAUSED.
     */
    private boolean isIntDm = false;

    private LinearLayout flWebView;
    /**
     * Whether danmaku are shown. It starts from the saved play settings, and only the icon click
     * writes the new value back to those settings.
     */
    private boolean isDmopen;
    public CustomPopWindow mListPopWindow, synchronizePopWindow;
    /**
     * Created on the thread that builds the activity, so its tasks run there. Every danmaku drain
     * posts to this one Handler, which is why removeCallbacksAndMessages(null) stops all of them
     * at once. onDestroy sets it to null, and sendDm returns early after that.
     */
    private Handler mHandler = new Handler();
    private DanmakuRepository dmServices;
    private String mId;
    private boolean adLoaded;
    private TextView mSDKVersion;
    /**
     * The current episode's play request, or null until the first 2000 event arrives. Retry,
     * replay, feedback and danmaku loading all read it.
     */
    private JxBean jxBean;
    /**
     * Whether the backup interface has already been tried for the current episode. Each 2000 event
     * resets it, and playRetryUrl sets it.
     */
    private boolean playRetry;
    private List<DelegateAdapter.Adapter> adapters;
    private RecyclerView.RecycledViewPool viewPool;

    /**
     * Tests for substrings, not suffixes, so "a.mp4?t=1" matches and so does any address with
     * ".mkv" in its middle. A null src throws NullPointerException.
     */
    public static boolean checkVideoFormat(String src) {
        if (src.contains(".asx")) {
            return true;
        } else if (src.contains(".mp4")) {
            return true;
        } else if (src.contains(".m3u8")) {
            return true;
        } else if (src.contains(".flv")) {
            return true;
        } else if (src.contains(".mkv")) {
            return true;
        }
        return false;
    }

    /**
     * The "url" extra is only checked for emptiness in initPlayView, where an empty value lets a
     * VIEW intent's data go to UriHelper.
     */
    public static void start(Context context, String url, String title, boolean isLive) {
        Intent intent = new Intent(context, NewPlayerActivityJava.class);
        intent.putExtra("url", url);
        intent.putExtra("isLive", isLive);
        intent.putExtra("title", title);
        intent.putExtra("urlDatas", title);
        context.startActivity(intent);
    }

    /**
     * Both objects travel as Serializable extras, because initData reads them back with
     * getSerializableExtra. The "vdeoInfo" key must stay spelled exactly as initData reads it.
     */
    public static void start(Context context, NewVideoInfo newVideoInfos, VideoInfo videoInfo) {
        Intent intent = new Intent(context, NewPlayerActivityJava.class);
        intent.putExtra("isLive", false);
        intent.putExtra("title", videoInfo.getVName());
        intent.putExtra("urlDatas", newVideoInfos);
        intent.putExtra("vdeoInfo", videoInfo);
        context.startActivity(intent);
    }

    /**
     * context must be an instance of this activity, or the cast throws. That instance is finished
     * first and is then used to start the new one, so only the new screen stays.
     */
    public static void startLike(Context context, NewVideoInfo newVideoInfos, VideoInfo videoInfo) {
        ((NewPlayerActivityJava) context).finish();
        Intent intent = new Intent(App.getInstance().getApplicationContext(), NewPlayerActivityJava.class);
        intent.putExtra("isLive", false);
        intent.putExtra("title", videoInfo.getVName());
        intent.putExtra("urlDatas", newVideoInfos);
        intent.putExtra("vdeoInfo", videoInfo);
        context.startActivity(intent);
    }

    /**
     * When vDetailId is set, the stored record, if one exists, replaces the passed VideoInfo. That
     * way the saved resume index, progress and route go along to initData.
     */
    public static void start(Context context, boolean isLive, List<VideoUrl> urls, VideoInfo videoInfo) {
        Intent intent = new Intent(context, NewPlayerActivityJava.class);
        intent.putExtra("isLive", isLive);
        intent.putExtra("title", videoInfo.getVName());
        intent.putExtra("urlDatas", (Serializable) urls);
        if (videoInfo.getvDetailId() != null) {
            VideoInfo videoInfoS = VideoDao.findVideoInfo(videoInfo.getVDetailId() == null ? videoInfo.getId() : videoInfo.getVDetailId());
            if (videoInfoS != null) {
                intent.putExtra("vdeoInfo", videoInfoS);
            } else {
                intent.putExtra("vdeoInfo", videoInfo);
            }
        } else {
            intent.putExtra("vdeoInfo", videoInfo);
        }

        context.startActivity(intent);
    }

    /**
     * @return 屏幕宽高（像素），window 为空时返回 null
     */
    public static Integer[] getWidthAndHeight(Window window) {
        if (window == null) {
            return null;
        }
        Integer[] widthAndHeight = new Integer[2];
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // From API 19 the real metrics are used, which cover the whole display including system
        // bar areas. Older levels use getMetrics, which can report a smaller area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        } else {
            window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        widthAndHeight[0] = displayMetrics.widthPixels;
        widthAndHeight[1] = displayMetrics.heightPixels;
        return widthAndHeight;
    }

    /**
     * The order here matters. initData fills the route and episode fields that initPlayView,
     * initViewlayout and initDialogResourceChange read. The danmaku toggle comes after
     * initPlayView, because vodControlView and the danmaku view are created there.
     */
    @Override
    public void initView() {
        super.initView();
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        mVideoView = findViewById(R.id.player);
        //底部布局
        viewpager = findViewById(R.id.viewpager);
        tb_layout = findViewById(R.id.tb_layout);
        flWebView = findViewById(R.id.fl_web_view);
        im_back = findViewById(R.id.im_back);
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        im_dm = findViewById(R.id.im_dm);
        // A shared instance. initDanmu resets its connection-failure state before each load.
        dmServices = DanmakuRepository.getInstance();
        initData();
        initPlayView();
        initViewlayout();
        initDialogResourceChange();
        WebNoticeLoader.loadDelayed(this, flWebView);

        // Assigns the saved isShow flag to isDmopen and branches on it, so the icon, the danmaku
        // view and the control bar all start in the saved state.
        if (isDmopen = App.getPlaySettings().isShow) {
            im_dm.setImageResource(R.drawable.ic_dm_1);
            showDanMu();
            vodControlView.setDmOnSelectedListener(isDmopen);

        } else {
            im_dm.setImageResource(R.drawable.ic_dm_off_1);
            hideDanMu();
            vodControlView.setDmOnSelectedListener(isDmopen);
        }
        // Each click flips the state and saves it into the play settings, so the next screen opens
        // with the same choice.
        im_dm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDmopen) {
                    im_dm.setImageResource(R.drawable.ic_dm_off_1);
                    isDmopen = false;
                    hideDanMu();
                    vodControlView.setDmOnSelectedListener(isDmopen);
                    AdvStyleBean advStyleBean = App.getPlaySettings();
                    advStyleBean.isShow = false;
                    App.savePlaySettings(advStyleBean);

                } else {
                    im_dm.setImageResource(R.drawable.ic_dm_1);
                    isDmopen = true;
                    showDanMu();
                    vodControlView.setDmOnSelectedListener(isDmopen);
                    AdvStyleBean advStyleBean = App.getPlaySettings();
                    advStyleBean.isShow = true;
                    App.savePlaySettings(advStyleBean);

                }
            }
        });
    }

    /**
     * Clears both pending and on-screen danmaku, then loads from jxBean's gfUrl starting at max
     * milliseconds, with 0 as the third argument (the 8002 and 8003 handlers pass their own codes
     * there). Results are shown one per 1500 ms. On failure the throwable's message is queued and
     * shown as a danmaku.
     */
    @SuppressLint({"CheckResult", "WrongConstant"})
    private void initDanmu(long max) {
        dmContent.clear();
        mMyDanmakuView.removeAllDanmakus(true);
        //清空
        DanmakuRepository.getInstance().resetConnectionFailed();
        // A typed URL played before any episode has no jxBean and so no danmaku source.
        String gfUrl = jxBean == null ? null : jxBean.gfUrl;
        dmServices.loadDanmaku(gfUrl, max, 0, new Consumer<List<String>>() {
            @Override
            public void accept(List<String> strings) throws Exception {
                dmContent.addAll(strings);
                sendDm(1500);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dmContent.add(throwable.getMessage());
                sendDm(1500);
            }
        });
    }

    /**
     * STATE_PREPARED calls this with the resume or skip-intro position in milliseconds, or with 0.
     */
    private void initDanmuNew(long max) {
        initDanmu(max);
    }

    /**
     * mId is the text between the last '/' and the last '.', so ".../cover/ab12.html" gives
     * "ab12". An address with no '.' after its last '/' makes substring throw.
     */
    private void txDm(String url, final long currentPosition) {
        mId = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
        Log.d(TAG, "dmlog: mId = " + mId);
        QqDanmaku.getInstance()
                .loadPageIndex(mId)
                .flatMap(new Function<Map<String, String>, ObservableSource<List<String>>>() {
                    @SuppressLint("CheckResult")
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public ObservableSource<List<String>> apply(Map<String, String> map) throws Exception {
                        dmMap.putAll(map);
                        String tid = "";
                        // With no position the page under key "0" is used. Otherwise
                        // NearestKeyFinder picks the key closest to the position, and it is turned
                        // back into a string to read the map.
                        if (currentPosition == 0) {
                            tid = dmMap.get("" + 0);
                            Log.d(TAG, "dmlog 没有播放进度 获取 0个的 弹幕URl" + tid);
                        } else {
                            //有播放进度
                            int closestKey = NearestKeyFinder.findClosestKey((int) currentPosition, dmMap);
                            tid = dmMap.get("" + closestKey);
                            Log.d(TAG, "dmlog 有播放进度  tid=" + tid + "去最近值:" + closestKey);

                        }
                        return QqDanmaku.getInstance().loadDanmaku(mId, tid);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        dmContent.addAll(strings);
                        Log.d(TAG, "dmlog 收到弹幕数据  strings size:" + strings.size());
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

    @SuppressLint("WrongConstant")
    private void youkuDm(String urlInfo, int initDanmu) {
        YoukuDanmakuRepository.getInstance().fetchDanmu(urlInfo, initDanmu)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        dmContent.addAll(strings);
                        Log.d(TAG, "dmlog 收到弹幕数据  strings size:" + strings.size());
                        Log.d(TAG, "Thread subscribe" + " " + " name : " + Thread.currentThread().getName() + " is  mian " + (Thread.currentThread() == Looper.getMainLooper().getThread()));
                        sendDm(1500);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dmContent.add(throwable.getMessage());
                    }
                });
    }

    /**
     * Three lookups run in sequence: address to id, id to video details, then details plus
     * currentPosition to a segment key, which loadDanmuList turns into texts. The work runs on the
     * computation pool and results come back on the main thread.
     */
    private void qiyiDm(String url, int currentPosition) {

        DanmuLoader.getInstance()
                .loadTvId(url)
                .flatMap(new Function<String, ObservableSource<VideoInfo2>>() {
                    @Override
                    public ObservableSource<VideoInfo2> apply(String tvId) throws Exception {
                        //获取视频的ID
                        Log.d(TAG, "Thread ObservableSource" + " getHttpGetRequestVideoInfo" + " name : " + Thread.currentThread().getName() + " is  mian " + (Thread.currentThread() == Looper.getMainLooper().getThread()));

                        return DanmuLoader.getInstance().loadVideoInfo(tvId);
                    }
                })
                //tvId弹幕数据
                .flatMap(new Function<VideoInfo2, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(VideoInfo2 videoInfo) throws Exception {
                        Log.d(TAG, "Thread ObservableSource" + " getHttpGetRequestDmContent" + " name : " + Thread.currentThread().getName() + " is  mian " + (Thread.currentThread() == Looper.getMainLooper().getThread()));

                        return DanmuLoader.getInstance().loadDanmuBySeek(videoInfo, currentPosition);
                    }
                })

                //获取url
                .flatMap(new Function<String, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(String s) throws Exception {
                        Log.d(TAG, "Thread ObservableSource" + " getHttpGetRequestListDmContent" + " name : " + Thread.currentThread().getName() + " is  mian " + (Thread.currentThread() == Looper.getMainLooper().getThread()));

                        return DanmuLoader.getInstance().loadDanmuList(s);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        dmContent.addAll(strings);
                        Log.d(TAG, "dmlog 收到弹幕数据  strings size:" + strings.size());
                        Log.d(TAG, "Thread subscribe" + " " + " name : " + Thread.currentThread().getName() + " is  mian " + (Thread.currentThread() == Looper.getMainLooper().getThread()));
                        sendDm();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dmContent.add(throwable.getMessage());
                    }
                });
    }

    /**
     * Two steps: the page lookup gives a key that loadDanmuList turns into texts. As in qiyiDm, an
     * error message is queued without starting a drain.
     */
    private void getLocalValuePage(String url) {
        DanmuLoader.getInstance()
                .loadDanmuPage(url)
                .flatMap(new Function<String, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(String s) throws Exception {
                        Log.d(TAG, "Thread ObservableSource" + " getHttpGetRequestListDmContent" + " name : " + Thread.currentThread().getName() + " is  mian " + (Thread.currentThread() == Looper.getMainLooper().getThread()));

                        return DanmuLoader.getInstance().loadDanmuList(s);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> strings) throws Exception {
                        dmContent.addAll(strings);
                        Log.d(TAG, "dmlog 收到弹幕数据  strings size:" + strings.size());
                        Log.d(TAG, "Thread subscribe" + " " + " name : " + Thread.currentThread().getName() + " is  mian " + (Thread.currentThread() == Looper.getMainLooper().getThread()));
                        sendDm();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dmContent.add(throwable.getMessage());
                    }
                });
    }

    /**
     * Builds the player controller only when an intent is present. Live mode gets a live control
     * bar. On-demand mode gets vodControlView, which needs the route and episode lists from
     * initData. Seeking is allowed only on demand.
     */
    private void initPlayView() {
        Intent intent = getIntent();
        if (intent != null) {
            controller = new MyStandardVideoController(this);
            if (App.getPlaySettings().induction) {
                controller.setEnableOrientation(true);
            } else {
                controller.setEnableOrientation(false);

            }
            prepareView = new DmPrepareView(this);
            prepareView.setParseErrorOnClickListener(this);
            prepareView.setonClickLoadingAdv(this);
            prepareView.initParseView();
            prepareView.hideAdvView();
            ImageView thumb = prepareView.findViewById(R.id.thumb);
            // The preparation thumbnail is loaded from the content of notice 44.
            Glide.with(this).load(App.getNotice(44).content).into(thumb);
            controller.addControlComponent(prepareView);
            dmCompleteView = new DmCompleteView(this);
            dmCompleteView.setCompleteListener(this);
            dmCompleteView.setPlayFinishListener(this);
            controller.addControlComponent(dmCompleteView);
            dmErrorView = new DmErrorView(this);
            dmErrorView.setOnRetryClickListener(this);
            controller.addControlComponent(dmErrorView);
            titleView = new DmTitleView(this, mVideoView);
            controller.addControlComponent(titleView);
            boolean isLive = intent.getBooleanExtra("isLive", false);
            if (isLive) {
                controller.addControlComponent(new LiveControlView(this));
            } else {
                vodControlView = new DmDefinitionControlView(this, vipTypeUrlNames, vipTypeUrlName, videoUrlLists, currentIndex, videoInfo);
                // LinkedHashMap keeps this insertion order for setData. Keys are labels and values
                // are the strings that onRateChange parses with Float.valueOf.
                LinkedHashMap<String, String> videoSpeed = new LinkedHashMap<>();
                videoSpeed.put("1X", "1.0");
                videoSpeed.put("0.5X", "0.5");
                videoSpeed.put("0.75X", "0.75");
                videoSpeed.put("1.25X", "1.25");
                videoSpeed.put("1.5X", "1.5");
                videoSpeed.put("2.0X", "2.0");
                vodControlView.setData(videoSpeed);
                vodControlView.setShowProgress(false);
                controller.addControlComponent(vodControlView);
                vodControlView.setOnVideoControlListener(this);
                vodControlView.setOnRateSwitchListener(this);
            }
            GestureView gestureView = new GestureView(this);
            controller.addControlComponent(gestureView);
            controller.setCanChangePosition(!isLive);
            title = intent.getStringExtra("title");
            titleView.setTitle(title);
            mVideoView.setVideoController(controller);
            // With no url extra, a VIEW intent's data is handed to UriHelper.
            if (TextUtils.isEmpty(intent.getStringExtra("url"))) {
                if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    UriHelper.getPath(this, intent.getData());
                }
            }
            // From here on, prepare and play-state changes reach mOnStateChangeListener, which
            // handles resume seeking and starts danmaku loading.
            mVideoView.addOnStateChangeListener(mOnStateChangeListener);

            mMyDanmakuView = new MyDanmakuView(this);
            controller.addControlComponent(mMyDanmakuView);
            mVideoView.start();
        }

        // Plays a typed address directly: it releases the player, sets the text as the address and
        // starts. No parse, countdown or ad is involved, and jxBean keeps its previous value.
        EditText urlEdit = findViewById(R.id.et_other_video);
        findViewById(R.id.btn_start_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVideoView.release();
                mVideoView.setUrl(urlEdit.getText().toString());
                mVideoView.start();
            }
        });
    }

    /**
     * Fills the episode grid inside the popup. Two columns are used when the first source item has
     * itemType 1, otherwise three.
     */
    private void handleListView(View contentView, VideoUrl videoUrl) {
        RecyclerView rv_video_info = contentView.findViewById(R.id.rv_video_infor);
        ImageView im_diss = contentView.findViewById(R.id.im_diss);

        im_diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListPopWindow != null) {
                    mListPopWindow.dissmiss();
                }
            }
        });
        GridLayoutManager gridLayoutManager;
        List<vipVideoUrlList> vipVideoUrlLists = videoUrl.vipVideoUrlLists;

        if (vipVideoUrlLists != null && vipVideoUrlLists.size() != 0 && videoUrl.vipVideoUrlLists.get(0).getItemType() == 1) {
            gridLayoutManager = new GridLayoutManager(this, 2);
        } else {
            gridLayoutManager = new GridLayoutManager(this, 3);
        }
        rv_video_info.addItemDecoration(new SpaceDecoration(2, 2, false));
        rv_video_info.setLayoutManager(gridLayoutManager);
        rv_video_info.setNestedScrollingEnabled(false);
        // The grid shows a padded copy. With 12 episodes, 58 blank placeholder items are added,
        // making 70 cells. With 70 to 99 episodes the loop bound is zero or negative, so nothing
        // is added, and 100 or more skips padding.
        List<vipVideoUrlList> videoUrlListsSource = new ArrayList<vipVideoUrlList>();
        videoUrlListsSource.clear();
        videoUrlListsSource.addAll(mVipVideoUrlLists);
        // 列表不足时补充空白占位项
        if (mVipVideoUrlLists.size() < 100) {
            for (int i = 0; i < (70 - mVipVideoUrlLists.size()); i++) {
                videoUrlListsSource.add(new vipVideoUrlList(true));
            }
        }
        // The initially selected cell comes from the VideoUrl, and the grid is scrolled to it at
        // the end.
        previousIsSelectIndex = videoUrl.previousIsSelectIndex;
        horizontalListViewAdapter = new PopHorizontalListViewAdapter(videoUrlListsSource);
        rv_video_info.setAdapter(horizontalListViewAdapter);
        horizontalListViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection state is kept on the source items, not on the padded copy. The
                // previous item is unmarked only when a different item is picked. A padding cell
                // has no source item and does nothing.
                if (position >= mVipVideoUrlLists.size()) return;
                vipVideoUrlList data = mVipVideoUrlLists.get(position);
                data.isSelect = true;
                horizontalListViewAdapter.notifyItemChanged(position);
                if (position != previousIsSelectIndex) {
                    mVipVideoUrlLists.get(previousIsSelectIndex).isSelect = false;
                    horizontalListViewAdapter.notifyItemChanged(previousIsSelectIndex);
                }
                previousIsSelectIndex = position;
                BaseApplication.showToast("开始播放:" + data.vTitle);
                // EventBus calls MAIN-mode subscribers right away when posting from the main
                // thread, so the info page updates its index before 2000 starts playback. The
                // JxBean pairs the VideoUrl's parse and backup APIs with the clicked item's
                // address, title, index and gfUrl.
                EventBus.getDefault().post(new EventMessage(2005, previousIsSelectIndex));
                Log.d(TAG, " data.jxUrl2 : " + videoUrl.jxUrl2);

                EventBus.getDefault().post(new EventMessage(2000, new JxBean(videoUrl.jxUrl, videoUrl.jxUrl2, data.vUrl, data.vTitle, previousIsSelectIndex, data.gfUrl)));
            }
        });
        rv_video_info.scrollToPosition(previousIsSelectIndex);
    }

    /**
     * Appends the source episodes to mVipVideoUrlLists, which the 1003 handler clears first, then
     * shows the popup at full width, 20 px below the anchor view.
     */
    private void initPopWind(View view, VideoUrl videoUrl) {
        //源数据转换
        mVipVideoUrlLists.addAll(videoUrl.vipVideoUrlLists);
        //1.加载布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_wind_info, null);
        handleListView(contentView, videoUrl);
        CustomPopWindow.PopupWindowBuilder popupWindowBuilder = new CustomPopWindow.PopupWindowBuilder(this);
        popupWindowBuilder.setView(contentView);
        popupWindowBuilder.size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        CustomPopWindow customPopWindow = popupWindowBuilder.create();
        customPopWindow.showAsDropDown(view, 0, 20);
        mListPopWindow = customPopWindow;
    }

    /**
     * Needs both extras. resourcesVideoInfo must be non-null and have at least one route, or this
     * method throws.
     */
    private void initData() {
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("vdeoInfo");
        //线路逻辑处理
        resourcesVideoInfo = (NewVideoInfo) getIntent().getSerializableExtra("urlDatas");
        videoUrlLists = resourcesVideoInfo.getVideoUrlLists();
        vipTypeUrlNames = resourcesVideoInfo.getVipTypeUrlNames();//大线路
        String vUrlType;
        String resourcePositionStr = "";
        // The wanted route type is the stored resourcePosition as a string, unless the record's
        // vUrlType is null or empty, in which case the first route's type is used. For example,
        // resourcePosition 4 with a non-empty vUrlType looks for the route typed "4".
        if (videoInfo.getResourcePosition() != null) {
            resourcePositionStr = videoInfo.getResourcePosition() + "";
        }
        vUrlType = resourcePositionStr;
        if (videoInfo.getvUrlType() == null || "".equals(videoInfo.getvUrlType())) {
            vUrlType = vipTypeUrlNames.get(0).getvUrlType();
        }
        for (VipTypeUrlName typeUrlName : vipTypeUrlNames) {
            if (vUrlType.equals(typeUrlName.getvUrlType())) {
                vipTypeUrlName = typeUrlName;
                break;
            }
        }
        // When no route type matched, for example when resourcePosition is null but vUrlType is
        // set so the wanted type is "", the first route is used and marked selected.
        if (vipTypeUrlName == null) {
            vipTypeUrlName = vipTypeUrlNames.get(0);
            vipTypeUrlName.setSelect(true);
        }

        // Both resume values are copied only when stored, so a new record leaves memoryIndex at 0
        // and memoryProgress null.
        if (videoInfo.getMemoryIndex() != null) {
            memoryIndex = videoInfo.getMemoryIndex();
        }
        if (videoInfo.getMemoryProgressNew() != null) {
            //续播进度
            memoryProgress = videoInfo.getMemoryProgressNew();
        }
        Log.d(TAG, "memory memoryProgress = " + memoryProgress + " memoryIndex :" + memoryIndex + " resourcePosition : " + resourcePosition);
        mVipVideoUrlLists = videoUrlLists;
    }

    /**
     * Sets up a single details tab. The first page's data is loaded directly at the end, because
     * PageChangeListener only loads pages on later selections.
     */
    private void initViewlayout() {
        viewpager = findViewById(R.id.viewpager);
        tb_layout = findViewById(R.id.tb_layout);
        subData.add("详情");
        videoInfoBase = new VideoInfoPager(this, vipTypeUrlNames, vipTypeUrlName, videoUrlLists, videoInfo, resourcePosition, memoryIndex);
        viewpageData.add(videoInfoBase);
        viewpager.setAdapter(new myPagerAdapter());
        //tb_layout 绑定viewpager
        tb_layout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new PageChangeListener());
        tb_layout.setTabGravity(TabLayout.GRAVITY_FILL);
        tb_layout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewpageData.get(0).initData();
    }

    /**
     * Relies on initData having set vipTypeUrlName, whose type marks the current route in the
     * dialog.
     */
    private void initDialogResourceChange() {
        //线路切换dialog
        videoResourceDialog = new ResourceDialog(this, vipTypeUrlNames, vipTypeUrlName.getvUrlType(), videoInfo);
        //视频同步dialog
        videoSynchronizeDialog = new VideoSynchronizeDialog(this);

    }

    /**
     * When notice 46 has name "1", its content is a comma list of route types that block
     * downloads. With content "4,7" and route type "4", only the toast is shown. Otherwise the
     * download popup opens, capped at 60% of the screen height.
     */
    private void initDownPop() {
        //下载开关：配置开启时，列表中的线路不支持下载
        boolean isDownload = true;
        if (App.getNotice(46).name.equals("1")) {
            String[] split = App.getNotice(46).content.split(",");
            for (String s : split
            ) {
                if (s.equals(vipTypeUrlName.getvUrlType() + "")) {
                    isDownload = false;
                    break;

                }
            }
        }


        if (isDownload) {
            XPopup.Builder builder = new XPopup.Builder(this);
            BasePopupView base = new DownPop(this, videoUrlLists, videoInfo, vipTypeUrlName);
            builder.maxHeight((int) (ScreenUtils.getScreenHeight() * 0.6f));
            builder.isDestroyOnDismiss(true);
            builder.asCustom(base);
            base.show();
        } else {
            BaseApplication.showToast("当前源暂时不支持下载");
        }
    }

    /**
     * Shows the sync layout in a full-screen popup below the tabs and keeps it in
     * synchronizePopWindow.
     */
    private void initsynchronizePopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_video_synchronize, null);
        TextView tv_synchronize = contentView.findViewById(R.id.tv_synchronize);

        CustomPopWindow.PopupWindowBuilder popupWindowBuilder = new CustomPopWindow.PopupWindowBuilder(this);
        popupWindowBuilder.setView(contentView);
        popupWindowBuilder.size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        CustomPopWindow customPopWindow = popupWindowBuilder.create();
        customPopWindow.showAsDropDown(tb_layout, 0, 20);
        synchronizePopWindow = customPopWindow;

    }

    /**
     * Central dispatcher for numeric event codes, always run on the main thread. This class posts
     * 2000, 2001, 2005, 2006, 6000 and 9001 to the bus itself; the other codes come from posters
     * outside it. A post made on the main thread is handled before post returns, so repost chains
     * run in order.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllEvent(EventMessage event) {
        switch (event.code) {
            case 1003: {
                mVipVideoUrlLists.clear();
                VideoUrl videoUrl = (VideoUrl) event.payload;
                initPopWind(tb_layout, videoUrl);
                break;
            }
            case 1004: {
                if (mListPopWindow != null) {
                    mListPopWindow.dissmiss();
                }
                break;
            }
            // Switches to the backup interface by appending the episode address to jxUrl2. It is
            // posted only by playRetryUrl, which has already checked jxUrl2 and marked playRetry,
            // so this happens at most once per episode.
            case 2006: {
                if (isFinishing()) return;
                //重试播放
                if (jxBean.jxUrl2 != null) {
                    mVideoView.release();
                    prepareView.resetParseView();
                    prepareView.clearMsgData();
                    prepareView.setMsgData("启用备用接口...");
                    Log.d(TAG, "重试" + jxBean.jxUrl2 + jxBean.url);
                    apiJx(jxBean.jxUrl2 + jxBean.url);

                }

                break;
            }
            // This drain shares mHandler with sendDm. A sendDm call or a seek cancels it, even if
            // entries remain in danmuQueue.
            case 8001: {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Feeds danmuQueue one entry every 500 ms until it is empty.
                        if (danmuQueue.size() != 0) {
                            mMyDanmakuView.addDanmaku(danmuQueue.get(0), false);
                            danmuQueue.remove(0);
                            Log.d(TAG, "APP_DM_1:" + " dmC" + " size" + danmuQueue.size());
                            mHandler.postDelayed(this, 500);
                        }
                    }
                });
                break;
            }
            case 2001: {
                Dialog resourceDialog = videoResourceDialog;
                if (resourceDialog != null) {
                    resourceDialog.show();
                }
                break;
            }
            // Integer.valueOf throws if the route type is not numeric. The payload must be the
            // VideoInfo to sync.
            case 3003: {
                // Sync works only for the route with typeId 4 and a logged-in user.
                VideoUrl videoUrl = new VideoUrl(vipTypeUrlName.getJxApi(), videoUrlLists, Integer.valueOf(vipTypeUrlName.getvUrlType()));
                if (videoUrl.typeId != 4) {
                    BaseApplication.showToast("当前版本只支持【腾讯源】");
                } else if (App.getUserInfo() == null) {
                    BaseApplication.showToast("未登录");
                } else {
                    videoSynchronizeDialog.setVideoInfo((VideoInfo) event.payload);
                    videoSynchronizeDialog.show();
                    videoSynchronizeDialog.startSync(videoUrl);
                }
                break;
            }
            case 3004: {
                initDownPop();
                break;
            }

            case 3007: {
                //意见反馈
                Intent intent = new Intent(NewPlayerActivityJava.this, FeedbackAc.class);
                Bundle bundle = new Bundle();
                bundle.putInt("action", 1);
                bundle.putSerializable("videoInfo", videoInfo);
                bundle.putSerializable("vipTypeUrlName", vipTypeUrlName);
                bundle.putSerializable("jxBean", jxBean);
                intent.putExtra("video", bundle);
                startActivity(intent);
                break;
            }
            // Replays the current episode by posting it back through 2000.
            case 5000: {
                if (jxBean != null) {
                    EventBus.getDefault().post(new EventMessage(2000, jxBean));
                }
                break;
            }
            // memory.id is the vDetailId, or the id when vDetailId is null. Only an existing
            // record is updated, so a video with no stored record keeps no resume data.
            case 6000: {
                // 续播记录写入本视频的数据库记录，下次打开时 initData 读取
                Memory memory = (Memory) event.payload;
                VideoInfo record = VideoDao.findVideoInfo(memory.id);
                if (record != null) {
                    record.setMemoryIndex(memory.memoryIndex);
                    record.setMemoryProgressNew(memory.memoryProgress);
                    record.setResourcePosition(memory.resourcePosition);
                    VideoDao.updateVideoInfo(record);
                }
                break;
            }
            case 2005: {
                int index = (Integer) event.payload;
                videoInfoBase.updateIndex(index);
                break;
            }
            // Also posts 9001 with the new episode list for other subscribers, then refreshes the
            // info page.
            case 2002: {
                ChangeResourceBean changeResourceBean = (ChangeResourceBean) event.payload;
                // Replaces the route and its episode list; next episode reads mVipVideoUrlLists, so
                // it follows the new list too.
                vipTypeUrlName = changeResourceBean.vipTypeUrlName;
                videoUrlLists = changeResourceBean.vipVideoUrlLists;
                mVipVideoUrlLists = videoUrlLists;
                EventBus.getDefault().post(new EventMessage(9001, videoUrlLists));
                videoInfoBase.updateResource(changeResourceBean);
                break;
            }

            // The payload text must hold the position in milliseconds after the first "&".
            // setScale(-3, ROUND_DOWN) truncates to thousands: 65432 becomes 65000, and dividing
            // by 1000 gives key 65 for multimap. The repository then gets 65000 with mode 8002.
            case 8002: {
                //监听进度From播放器 到弹幕 动态加载
                String s = event.payload.toString();
                String seekBarValue = s.split("&")[1];
                int i = Integer.valueOf(seekBarValue);
                BigDecimal bd = new BigDecimal(i);
                bd = bd.setScale(-3, BigDecimal.ROUND_DOWN);
                Long longValue = Long.valueOf(bd.intValue()) / 1000;
                Log.d(TAG, "onAllEvent: 监听播放进度 " + longValue);
                Collection<ContentHolder> contentHolders = multimap.get(longValue);
                for (ContentHolder holder : contentHolders) {
                    mMyDanmakuView.addDanmaku(holder.getText(), false);

                }
                // 到达新的分段（整分钟、整页、整秒）时按站点加载
                DanmakuRepository.getInstance().loadDanmaku(jxBean.gfUrl, bd.longValue(), 8002, new Consumer<List<String>>() {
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
            // Handles a seek. Rounding 125999 down gives 125000. All pending drains are cancelled
            // and both the queue and the screen are cleared, so old texts do not show after the
            // jump before danmaku reload from the new position.
            case 8003: {
                //监听进度From播放器 到弹幕
                String seekBar = (String) event.payload;
                Long seekPosition = Long.parseLong(seekBar);
                //取整到千位（ms）
                BigDecimal seekBarbd = new BigDecimal(seekPosition);
                seekBarbd = seekBarbd.setScale(-3, BigDecimal.ROUND_DOWN);
                Log.d(TAG, "dmlog:跳过置 seekBarbd " + seekBarbd.intValue());
                mHandler.removeCallbacksAndMessages(null);
                dmContent.clear();
                mMyDanmakuView.removeAllDanmakus(true);
                int i = seekBarbd.intValue();
                DanmakuRepository.getInstance().loadDanmaku(jxBean.gfUrl, i, 8003, new Consumer<List<String>>() {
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
            // Payload must be a Boolean. Unlike the icon click, this neither saves the choice nor
            // updates vodControlView.
            case 8004:
                isDmopen = (boolean) event.payload;
                if (isDmopen) {
                    im_dm.setImageResource(R.drawable.ic_dm_1);
                    showDanMu();
                } else {
                    im_dm.setImageResource(R.drawable.ic_dm_off_1);
                    hideDanMu();

                }
                break;

            // Starts the play pipeline for a JxBean. It stores the bean, allows one backup retry,
            // and releases the player. It stops all danmaku drains and clears their content before
            // anything else, so nothing from the previous episode leaks in.
            case 2000: {
                jxBean = (JxBean) event.payload;
                playRetry = false;
                mVideoView.release();
                prepareView.clearMsgData();
                Log.d(TAG, "setMsgDataClear" + jxBean);
                mHandler.removeCallbacksAndMessages(null);
                dmContent.clear();
                mMyDanmakuView.removeAllDanmakus(true);
                boolean isShow = new AdvShowBean().shouldShowAd();
                // advIsShow only feeds the log line below.
                String advIsShow = "";
                if (App.getLastAdvShow() == null) {
                    advIsShow = "false is null ";
                } else {
                    advIsShow = isShow + "";
                }
                Log.d(TAG, advIsShow);
                prepareView.resetParseView();


                // When the channel allows ads and one is due, only the ad view is shown and
                // playback stops here. The ad callbacks in onLoadingAdv repost 2000 with the same
                // jxBean after storing a new AdvShowBean.
                if (ChannelUtil.isChannelAllowed() && isShow) {
                    prepareView.showAdvView();
                    return;
                } else {
                    prepareView.hideAdvView();
                }


                //重新赋值
                int index = jxBean.position;
                // The saved or paused position belongs to memoryIndex's episode only.
                if (index != memoryIndex) isMemory = true;
                // currentIndex and memoryIndex both follow the chosen episode, so saveVideoInfo
                // stores this index with the position.
                currentIndex = index;
                memoryIndex = index;

                vodControlView.updateVideoData(videoUrlLists, vipTypeUrlName, vipTypeUrlNames, index);
                titleView.setTitle(title + ":" + jxBean.title);


                //初始化全局VideoView 配置
                checkPlayer();
                // A non-empty parse API means the episode address is appended verbatim to that
                // prefix and sent to apiJx. Any running countdown is cancelled first, so an older
                // one cannot switch the new episode to its backup. Without a parse API the address
                // is played as it is.
                if (jxBean != null && jxBean.jxUrl != null && jxBean.jxUrl.length() != 0) {

                    if (countdownDisposable != null) {
                        countdownDisposable.dispose();
                        countdownDisposable = null;
                        Log.d(TAG, "countdownDisposable=" + (countdownDisposable == null));

                    }
                    apiJx(jxBean.jxUrl + jxBean.url);

                } else {
                    standardVideoFormat(jxBean.url, title + ":" + jxBean.title);
                }


                break;
            }
            default:
                break;
        }
    }

    @Override
    public void changeSetting(AdvStyleBean advStyleBean, String flag) {
        mMyDanmakuView.applySetting(advStyleBean, flag);
    }

    @Override
    public void changeVideoSize(int position) {
        mVideoView.setScreenScaleType(position);
    }

    @Override
    public void changeMute(boolean mute) {
        mVideoView.setMute(mute);
    }

    @Override
    public void changeMirrorRotation(boolean checked) {
        mVideoView.setMirrorRotation(checked);
    }

    @Override
    public void induction(boolean induction) {
        controller.setEnableOrientation(induction);
    }

    /**
     * Posts 2001, which opens the route dialog.
     */
    @Override
    public void change() {
        EventBus.getDefault().post(new EventMessage(2001, null));
    }

    /**
     * Stops casting, then replays the current episode on the device through 2000.
     */
    @Override
    public void disconnect() {
        CastManager.getInstance().stop();
        if (jxBean != null) {
            EventBus.getDefault().post(new EventMessage(2000, jxBean));
        }
    }

    @Override
    public void onVideoNext() {
        playNext();

    }

    /**
     * Sets a skip-intro time in seconds on the stored record, and only when that record exists. A
     * value of 0 is refused, and the value times 1000 must not exceed the duration minus 3000 ms:
     * with a 60000 ms video, 57 is accepted and 58 refused. STATE_PREPARED multiplies the stored
     * value by 1000 to seek.
     */
    @Override
    public void onVideotiaozhuan() {
        VideoInfo vi = VideoDao.findVideoInfo(videoInfo.getVDetailId() == null ? videoInfo.getId() : videoInfo.getVDetailId());
        Log.d(TAG, "videoInfo = " + vi);
        if (vi != null) {
            Log.d(TAG, "videoId = " + vi.getVDetailId());
            JumpOverDialog jumpOverDialog = new JumpOverDialog(this);
            jumpOverDialog.show();
            if (vi != null && vi.getPlayProgress() != null) {
                jumpOverDialog.setValue(vi.getPlayProgress());

            }
            jumpOverDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (jumpOverDialog.getValue() == 0) {
                        BaseApplication.showToast("请设置多少秒");
                        return;
                    }
                    long duration = mVideoView.getDuration();
                    if (jumpOverDialog.getValue() * 1000 > duration - 3000) {
                        BaseApplication.showToast("跳过片头设置失败:不能超过视频总时长");

                        return;
                    }
                    vi.setPlayProgress(jumpOverDialog.getValue());
                    VideoDao.updateVideoInfo(vi);
                    BaseApplication.showToast("跳过片头设置成功" + jumpOverDialog.getValue());
                    jumpOverDialog.dismiss();

                }
            });
        }
    }

    /**
     * 加载广告
     *
     * @param adContainer
     */
    @Override
    public void onLoadingAdv(LinearLayout adContainer) {
        // Shows a loading dialog and requests a reward ad, which is displayed as soon as it is
        // ready. Close, reward, show error and every error except code 3003 all hide the
        // container, store a new AdvShowBean and repost 2000 to play. Error 3003 and an unfinished
        // ad only toast, so the ad view stays up.
        LoadingDialog.show(this, "加载中");
        sjmRewardVideoAd = AdUtils.createRewardAd(this, new AdRequestParams() {


            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdReady() {
                sjmRewardVideoAd.showAd();

            }

            @Override
            public void onAdTradeId(String s, String s1, boolean b) {
                Log.d(TAG, "onSjmAdTradeId " + s + " " + s1 + " " + b);
            }

            @Override
            public void onAdShowError(AdError sjmAdError) {
                Log.d(TAG, "onSjmAdShowError " + sjmAdError.getErrorCode() + " " + sjmAdError.getErrorMsg());
                adLoaded = false;

                adContainer.setVisibility(View.GONE);
                LoadingDialog.dismiss();
                App.setAdvShow(new AdvShowBean());
                //广告失败
                EventBus.getDefault().post(new EventMessage(2000, jxBean));

            }

            @Override
            public void onAdError(AdError sjmAdError) {
                Log.d(TAG, "onSjmAdError " + sjmAdError.getErrorCode() + " " + sjmAdError.getErrorMsg());
                adLoaded = false;
                LoadingDialog.dismiss();
                if (sjmAdError.getErrorCode() == 3003) {
                    BaseApplication.showToast(sjmAdError.getErrorMsg());
                } else {

                    adContainer.setVisibility(View.GONE);
                    App.setAdvShow(new AdvShowBean());
                    EventBus.getDefault().post(new EventMessage(2000, jxBean));

                }
            }

            @Override
            public void onAdLoaded(String s) {
                adLoaded = true;
                Log.d(TAG, "onSjmAdLoaded " + s);

            }

            @Override
            public void onAdVideoComplete() {
            }

            @Override
            public void onAdIncomplete() {
                //没有看完广告
                BaseApplication.showToast("开发不易:没有看完广告 请重新观看");
                LoadingDialog.dismiss();

            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdClose() {
                adLoaded = false;

                adContainer.setVisibility(View.GONE);
                LoadingDialog.dismiss();
                App.setAdvShow(new AdvShowBean());
                EventBus.getDefault().post(new EventMessage(2000, jxBean));
            }

            @Override
            public void onAdReward(String s, String s1) {
                adLoaded = false;

                adContainer.setVisibility(View.GONE);
                LoadingDialog.dismiss();
                App.setAdvShow(new AdvShowBean());
                EventBus.getDefault().post(new EventMessage(2000, jxBean));

            }
        });
    }

    /**
     * Retry, finish and parse-error actions all replay the current episode through 2000, and do
     * nothing before the first one.
     */
    @Override
    public void retryClick() {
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
    public int getLayoutResId() {
        return R.layout.activity_player_video_info;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Even counts turn mirroring on and odd counts turn it off, so each press flips it.
     */
    private int mirrorCount = 0;

    /**
     * Dispatches layout buttons by view id. Ids not listed are ignored.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_mute:
                mVideoView.setMute(!mVideoView.isMute());
                break;
            case R.id.mirror_rotate:
                mVideoView.setMirrorRotation(mirrorCount % 2 == 0);
                mirrorCount++;
                break;
            case R.id.screen_shot:
                ((ImageView) findViewById(R.id.iv_screen_shot)).setImageBitmap(mVideoView.doScreenShot());
                break;
            case R.id.speed_0_5:
                mVideoView.setSpeed(0.5f);
                break;
            case R.id.speed_0_75:
                mVideoView.setSpeed(0.75f);
                break;
            case R.id.speed_1_0:
                mVideoView.setSpeed(1.0f);
                break;
            case R.id.speed_1_5:
                mVideoView.setSpeed(1.5f);
                break;
            case R.id.speed_2_0:
                mVideoView.setSpeed(2.0f);
                break;
            case R.id.scale_default:
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
                break;
            case R.id.scale_169:
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
                break;
            case R.id.scale_43:
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_4_3);
                break;
            case R.id.scale_original:
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_ORIGINAL);
                break;
            case R.id.scale_match_parent:
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_MATCH_PARENT);
                break;
            case R.id.scale_center_crop:
                mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);
                break;

        }
    }


    /**
     * On STATE_PREPARED: the duration goes to MgtvPageUtils and the fallback countdown is
     * disposed, since the stream has loaded. Then one seek source is chosen. A saved position not
     * yet applied comes first; otherwise the stored skip-intro seconds, for example 90 giving
     * seekTo(90000); otherwise danmaku simply start at 0.
     */
    private BaseVideoView.OnStateChangeListener mOnStateChangeListener = new BaseVideoView.SimpleOnStateChangeListener() {
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void onPlayStateChanged(int playState) {
            Log.d(TAG, " playState : " + playState);
            switch (playState) {
                case VideoView.STATE_PREPARED:
                    MgtvPageUtils.setDurationFromMillis(mVideoView.getDuration());

                    if (countdownDisposable != null) {
                        mVideoView.post(new Runnable() {
                            @Override
                            public void run() {
                                prepareView.setMsgData("断开计时...2");
                                countdownDisposable.dispose();
                            }
                        });
                    }
                    if (memoryProgress != null && !isMemory) {
                        mVideoView.seekTo(memoryProgress);
                        Log.d(TAG, " 历史播放进度 seekTo : " + memoryProgress);
                        initDanmuNew(memoryProgress);
                        isMemory = true;
                        Log.d(TAG, " seekTo : " + memoryProgress);
                    } else {
                        //主队播放进度 多源数据库查询续播进度
                        VideoInfo stored = VideoDao.findVideoInfo(NewPlayerActivityJava.this.videoInfo.getVDetailId() == null ? NewPlayerActivityJava.this.videoInfo.getId() : NewPlayerActivityJava.this.videoInfo.getVDetailId());
                        if (stored != null && stored.getPlayProgress() != null) {
                            mVideoView.seekTo(stored.getPlayProgress() * 1000);
                            Log.d(TAG, " 跳过进度 seekTo : " + memoryProgress);

                            initDanmuNew(stored.getPlayProgress() * 1000);
                        } else {
                            initDanmuNew(0);

                        }
                    }
                    // Applies the last chosen rate again, because a new playback starts at the
                    // player's default speed.
                    if (speed != null) {
                        mVideoView.setSpeed(speed);

                    }

                    isIntDm = true;


                    break;
                case VideoView.STATE_PLAYING:
                    int[] videoSize = mVideoView.getVideoSize();
                    L.d("视频宽：" + videoSize[0]);
                    L.d("视频高：" + videoSize[1]);
                    break;
                case VideoView.STATE_PAUSED:
                    isIntDm = false;
                    break;
                default:
                    break;
            }
        }

        // The back icon shows only in normal mode and is hidden in full screen.
        @Override
        public void onPlayerStateChanged(int playerState) {
            switch (playerState) {
                case VideoView.PLAYER_NORMAL:
                    im_back.setVisibility(View.VISIBLE);
                    break;
                case VideoView.PLAYER_FULL_SCREEN:
                    im_back.setVisibility(View.GONE);

                    break;
            }
        }
    };
    /**
     * The running fallback countdown from check(). It is disposed by check() itself, by a new 2000
     * event with a parse API, by STATE_PREPARED and by onDestroy.
     */
    private Disposable countdownDisposable;

    /**
     * Asks a parse endpoint for a playable address and updates the preparation view at each step.
     * Success plays the returned address, or casts it when a cast session is connected. A parse,
     * network or error failure calls playRetryUrl, which tries the backup interface once per
     * episode.
     */
    public void apiJx(String apiUrl) {
        prepareView.setMsgData("开始解析...");
        prepareView.showParseView();
        Log.d(TAG, "232:" + apiUrl);
        Map<String, Object> params = new HashMap<>();
        // The timeout travels as a request parameter with the string value "15", not as an HTTP
        // header.
        params.put("timeOut", "15");
        RequestBuilder builder = HttpClient.builder();
        builder.url(apiUrl);
        builder.listener(new RequestListener() {
            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestError(ErrorInfo info) {
                App.handleRequestError(info);
            }
        });
        builder.params(params);
        builder.success(new SuccessCallback() {


            @Override
            public void onSuccess(String data) {
                Log.d(TAG, "PLAY_START2000--" + isFinishing());

                // A reply that arrives after the screen started finishing is ignored.
                if (isFinishing()) return;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                    // A missing "code" or "url" key throws JSONException and ends up in the
                    // failure branch below.
                    String code = jsonObject.getString("code");
                    String m3u8 = jsonObject.getString("url");
                    if (m3u8 != null) {
                        //设置VideoView
                        Log.d(TAG, "onSuccess: m3u8:" + m3u8);
                        prepareView.setParseStatus(DmPrepareView.PARSE_SUCCESS);


                        if (CastManager.getInstance().isConnected()) {
                            CastManager.getInstance().startCast(m3u8, title);
                            prepareView.setCastMsg("");
                            prepareView.setMsgData("解析成功...");
                            prepareView.setMsgData("投屏中...(如投屏播放不了,请换源...)\n 后续会添加控制功能，先用着把。累的一B\n开发不易，记得帮忙点击下发广告");


                        } else {
                            prepareView.showPlayView();
                            prepareView.setMsgData("解析成功...");
                            prepareView.setMsgData("开始播放...");
                            // The route's header string uses "||" between pairs and "=>" between
                            // name and value. "A=>1||B=>2||C" gives A and B, while C, lacking
                            // exactly one "=>", is skipped.
                            if (vipTypeUrlName.getUa() != null) {
                                Map<String, String> headers = new HashMap<>();
                                Log.d(TAG, "headers-->" + vipTypeUrlName.getUa());
                                String[] split = vipTypeUrlName.getUa().split("\\|\\|");
                                if (split == null || split.length == 0) {
                                } else {
                                    for (String s1 : split
                                    ) {
                                        String[] split1 = s1.split("=>");
                                        if (split1 == null || split1.length != 2) {
                                            continue;
                                        } else {
                                            headers.put(split1[0], split1[1]);
                                            Log.d(TAG, "headers" + split1);

                                        }
                                    }
                                }
                                Log.d(TAG, "headMap headers-->" + headers.toString());
                                mVideoView.setUrl(m3u8, headers);
                            } else {
                                mVideoView.setUrl(m3u8);
                            }
                            // The countdown starts only when a backup interface exists and this
                            // episode has not yet switched to it. playRetry is reset to false by
                            // every 2000 event, so each new episode gets one fallback.
                            if (jxBean.jxUrl2 != null && !playRetry) {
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

        // Network failure and server error both report in the preparation view and try the backup
        // once.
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
            public void onError(int errorCode, String message) {
                prepareView.setMsgData("解析失败...error 404");
                prepareView.setMsgData("请加QQ群：123456789 反馈");

                prepareView.setParseStatus(DmPrepareView.PARSE_FAILED);
                playRetryUrl();
            }
        });
        builder.build().execute();
    }

    /**
     * Loads danmaku from a fixed address into multimap. Each item is an array: column 0 is the
     * time key, columns 1, 2 and 4 are required, column 7 is optional. An item too short for
     * column 4 throws and ends the whole loop, but entries already added stay.
     */
    public void getDmInfo() {
        RequestBuilder builder = HttpClient.builder();
        builder.url("https://danmaku.example/?url=https://v.qq.com/x/cover/mzc00200aaogpgh/r0047gdjpw6.html");
        builder.params(new HashMap<>());
        builder.success(new SuccessCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONArray danmuku = new JSONObject(data).getJSONArray("danmuku");
                    for (int i = 0; i < danmuku.length(); i++) {
                        JSONArray item = danmuku.getJSONArray(i);
                        Long time = item.getLong(0);
                        String column1 = item.getString(1);
                        String column2 = item.getString(2);
                        String column4 = item.getString(4);
                        String column7 = null;
                        try {
                            column7 = item.getString(7);
                        } catch (Exception ignored) {
                        }
                        ContentHolder holder = new ContentHolder(time, column1, column2, column4, column7);
                        multimap.put(time, holder);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "dmlog: 弹幕url加载失败 " + e.getMessage());
                }
            }
        });
        builder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
            }
        });
        builder.error(new ErrorCallback() {
            @Override
            public void onError(int errorCode, String message) {
                Log.d(TAG, "dmlog: 弹幕url加载失败 code : " + errorCode);
            }
        });
        builder.build().execute();
    }

    /**
     * Called by the countdown's end and by every parse failure. Without a backup API it does
     * nothing. Otherwise only the first call per episode posts 2006, and playRetry blocks the rest
     * until the next 2000 resets it.
     */
    private void playRetryUrl() {
        Log.d(TAG, "解析出错" + jxBean.jxUrl2);
        //无重试 接口
        if (jxBean.jxUrl2 == null) return;
        if (!playRetry) {
            playRetry = true;
            BaseApplication.showToast("启用备用接口");
            EventBus.getDefault().post(new EventMessage(2006, jxBean));


        }
    }

    /**
     * Overwrites the private mPlayerFactory field of the global VideoViewConfig by reflection,
     * choosing by the route's player kind: 1 for ExoPlayer, 2 for the platform MediaPlayer, 0 for
     * IjkPlayer. Any reflection failure is caught and printed, leaving the previous factory in
     * place. The window title names the chosen player.
     */
    private void checkPlayer() {
        VideoViewConfig videoViewConfig = VideoViewManager.getConfig();
        Field mPlayerFactory = null;
        try {
            int player = vipTypeUrlName.getPlayer();
            // 通过反射替换全局播放器工厂
            mPlayerFactory = videoViewConfig.getClass().getDeclaredField("mPlayerFactory");
            mPlayerFactory.setAccessible(true);
            PlayerFactory play = null;
            switch (player) {
                case 1://ExoPlayer
                    play = ExoMediaPlayerFactory.create();
                    NewPlayerActivityJava.this.setTitle(getResources().getString(R.string.app_name) + " (ExoPlayer)");
                    break;
                case 2://Android自带Media Player
                    play = AndroidMediaPlayerFactory.create();
                    NewPlayerActivityJava.this.setTitle(getResources().getString(R.string.app_name) + " (MediaPlayer)");
                    break;
                case 0://ijk
                    play = IjkPlayerFactory.create();
                    NewPlayerActivityJava.this.setTitle(getResources().getString(R.string.app_name) + " (IjkPlayer)");
                    break;
            }
            Log.d(TAG, "当前播放器" + player);

            mPlayerFactory.set(videoViewConfig, play);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays an address without parsing, so no countdown and no backup switch apply. It casts when
     * a session is connected and plays locally otherwise.
     */
    private void standardVideoFormat(String url, String title) {
        prepareView.showParseView();
        prepareView.setParseStatus(DmPrepareView.PARSE_SUCCESS);
        prepareView.showPlayView();
        prepareView.setMsgData("开始解析...");
        prepareView.setMsgData("解析成功...");
        if (CastManager.getInstance().isConnected()) {
            CastManager.getInstance().startCast(url, title);
            prepareView.setCastMsg("");
            prepareView.setMsgData("投屏中...(如投屏播放不了,请换源...)\n 后续会添加控制功能，先用着把。累的一B\n开发不易，记得帮忙点击下发广告");


        } else {
            prepareView.setMsgData("开始播放...");
            prepareView.showPlayView();
            mVideoView.setUrl(url);
            mVideoView.start();
        }
    }

    /**
     * Cancels every pending task on mHandler, including other drains, then shows the head of
     * dmContent and reschedules itself every 600 ms until the list is empty. Three items show at
     * 0, 600 and 1200 ms, and the check at 1800 ms stops.
     */
    private void sendDm() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        Log.d(TAG, "dmlog:开始发送弹幕:" + dmContent.size());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dmContent.size() != 0) {
                    mMyDanmakuView.addDanmaku(dmContent.get(0), false);
                    dmContent.remove(0);
                    Log.d(TAG, "dmlog:读取弹幕数据:" + dmContent.size());
                    mHandler.postDelayed(this, 600L);
                }
            }
        });
    }

    /**
     * Same drain with a caller-chosen interval. initDanmu and youkuDm pass 1500 ms.
     */
    private void sendDm(long delay) {
        if (mHandler == null) {
            return;
        }
        mHandler.removeCallbacksAndMessages(null);
        Log.d(TAG, "dmlog:开始发送弹幕:" + dmContent.size());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dmContent.size() != 0) {
                    mMyDanmakuView.addDanmaku(dmContent.get(0), false);
                    dmContent.remove(0);
                    Log.d(TAG, "dmlog:读取弹幕数据:" + dmContent.size());
                    mHandler.postDelayed(this, delay);
                }
            }
        });
    }

    /**
     * After the handler is set to null, danmaku callbacks that arrive late reach sendDm, which
     * returns at once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Back while playing outside full screen closes the screen at once. Every other case goes to
     * the base handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mVideoView.isPlaying() && !mVideoView.isFullScreen()) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The resume position is saved first. A player still preparing is released, and pending drains
     * stop while the screen is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        //保存续播进度
        saveVideoInfo();

        if (mVideoView.getCurrentPlayState() == VideoView.STATE_PREPARING) {
            //播放器释放
            mVideoView.release();

        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);

        }
    }

    /**
     * Runs from onPause on the main thread, so the 6000 handler writes the record before this
     * method returns. Integer.valueOf throws if the route type is not numeric.
     */
    private void saveVideoInfo() {
        //续播进度保存
        memoryProgress = mVideoView.getCurrentPosition();
        int id = videoInfo.getVDetailId() == null ? videoInfo.getId() : videoInfo.getVDetailId();
        Log.d(TAG, "id = " + id);

        EventBus.getDefault().post(new EventMessage(6000, new Memory(id, memoryIndex, memoryProgress, Integer.valueOf(vipTypeUrlName.getvUrlType()))));
    }

    public void hideDanMu() {
        if (mMyDanmakuView != null) {
            mMyDanmakuView.hide();
        }
    }

    public void showDanMu() {
        if (mMyDanmakuView != null) {
            mMyDanmakuView.show();
        }
    }

    /**
     * Restarts the drain for whatever is still left in dmContent.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            sendDm();
        }
    }

    @Override
    public void playFinish() {
        playNext();
    }

    /**
     * With 10 episodes and currentIndex 9 it only toasts. Otherwise it advances, marks the next
     * episode selected, updates the info page and posts 2000 with the current route's parse and
     * backup APIs.
     */
    public void playNext() {
        if (currentIndex == mVipVideoUrlLists.size() - 1) {
            BaseApplication.showToast("已经是最后一集");
            return;
        }
        currentIndex++;
        mVipVideoUrlLists.get(currentIndex).isSelect = true;

        previousIsSelectIndex = currentIndex;
        videoInfoBase.updateIndex(previousIsSelectIndex);
        BaseApplication.showToast("开始播放:" + mVipVideoUrlLists.get(currentIndex).vTitle);
        EventBus.getDefault().post(new EventMessage(2000, new JxBean(vipTypeUrlName.getJxApi(), vipTypeUrlName.getJxApi2(), mVipVideoUrlLists.get(currentIndex).vUrl, mVipVideoUrlLists.get(currentIndex).vTitle, currentIndex, mVipVideoUrlLists.get(currentIndex).gfUrl)));
    }

    /**
     * intervalRange(1, 16, 0, 1 s) emits 1 to 16 at 0 to 15 s, so the text counts from "15s" down
     * to "0s". It completes right after the last emission, about 15 s in, which calls playRetryUrl
     * unless STATE_PREPARED or a new episode has disposed it first.
     */
    public void check() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        prepareView.setMsgData("15s 后未播放,自动切换备用接口");
        countdownDisposable = Flowable.intervalRange(1, 16, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())//下游使用的线程
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        prepareView.setCountdownText((16 - aLong) + "s 后未播放,自动切换备用接口");
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        playRetryUrl();
                    }
                }).subscribe();
    }

    /**
     * Stores the rate so that STATE_PREPARED applies it again on later episodes.
     */
    @Override
    public void onRateChange(String value) {
        Log.d(TAG, "" + Float.valueOf(value));
        mVideoView.setSpeed(Float.valueOf(value));
        speed = Float.valueOf(value);
    }

    @Override
    public void parseErrorClick() {
        if (jxBean != null) {
            EventBus.getDefault().post(new EventMessage(2000, jxBean));
        }
    }

    /**
     * Serves each BasePager's own contentView as the page object, which is why isViewFromObject
     * compares by identity.
     */
    public class myPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewpageData.size();
        }


        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }


        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View contentView = viewpageData.get(position).contentView;
            container.addView(contentView);
            return contentView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            BasePager basePager = viewpageData.get(position);
            // The page leaves the event bus when its view is removed.
            EventBus.getDefault().unregister(basePager);
            container.removeView((View) object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the title from subData at the same index as the page.
            return subData.get(position);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every selection calls initData again, including repeat visits to a page.
            viewpageData.get(position).initData();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Shares the app together with the current video's name.
     */
    @Override
    public void onAdvShare() {
        ChannelUtil.shareApp(NewPlayerActivityJava.this, videoInfo.getvName());

    }

    /**
     * Carries the resume data built in saveVideoInfo. memoryProgress is in milliseconds, and
     * resourcePosition holds the route type as an int.
     */
    public class Memory implements Serializable {
        /**
         * The vDetailId, or the id when vDetailId is null. The 6000 handler uses it to find the
         * stored record.
         */
        public int id;
        /**
         * Index of the episode whose position is saved.
         */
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
}

package cc.fenvatec.app;

import android.content.Context;
import android.content.SharedPreferences;

import app.advert.bean.AdvShowBean;
import app.advert.bean.DownAdvShowBean;
import app.advert.bean.AdvStyleBean;
import app.bean.response.UserVO;
import app.db.DaoMaster;
import app.db.DaoSession;

import cc.fenvatec.bean.app.AppConfig;
import app.log.LogUtils;
import app.log.model.AppLog;
import app.log.model.RequestLog;

import cc.fenvatec.bean.app.NoticetList;
import cc.fenvatec.bean.response.NoticeBean;

import com.google.gson.Gson;
import com.qml.water.hrun.R;

import com.jeffmony.downloader.model.VideoTaskItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.net.http.core.request.model.ErrorInfo;

/**
 * describe: Application, 公告列表与当前用户
 */
public class App extends BaseApplication {

    /** 小熊影视 */
    public static final String VARIANT_XX = "xx";

    public static App instance;

    /**
     * The notices of getNotice, the same list as getNoticeList().noticeBeans; read by index.
     */
    public List<NoticeBean> noticeBeans;

    /**
     * Id of the logged-in user, 0 when nobody is logged in.
     */
    public int userId;

    private static NoticetList noticeList = new NoticetList();

    /**
     * The requests of the HTTP client in this run, oldest first; each is also saved for the network log.
     */
    private static final List<RequestLog> requestList = Collections.synchronizedList(new ArrayList<RequestLog>());

    private UserVO user;

    private DaoSession daoSession;
    private static AppConfig appConfig = new AppConfig();

    /** The distribution channel of this install; none is assigned in this build, so ChannelUtil skips its id check. */
    private static ChannelInfo channelInfo;

    /** Tasks added from the download popup in this run. */
    private static List<VideoTaskItem> taskItems = new ArrayList<>();

    /** The downloader's task list as last queried. */
    private static List<VideoTaskItem> downloadTasks = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LogUtils.init(this);
        noticeBeans = noticeList.noticeBeans;
        String json = getSharedPreferences("user", Context.MODE_PRIVATE).getString("user", null);
        setCurrentUser(json == null ? null : new Gson().fromJson(json, UserVO.class));
    }

    /**
     * The local database (search tags, watch history, live rooms), opened on first use.
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "video_db", null).getWritableDb()).newSession();
        }
        return daoSession;
    }

    public String getAppVariant() {
        return getString(R.string.app_variant);
    }

    public static void setNoticeList(NoticetList list) {
        noticeList = list;
        instance.noticeBeans = list.noticeBeans;
    }

    public static NoticetList getNoticeList() {
        return noticeList;
    }

    /**
     * The notice at that index of the list, or null when the list is shorter.
     */
    public static NoticeBean getNotice(int index) {
        List<NoticeBean> beans = noticeList.noticeBeans;
        return beans != null && index >= 0 && index < beans.size() ? beans.get(index) : null;
    }

    public static List<RequestLog> getRequestList() {
        return requestList;
    }

    /**
     * Records a finished request of the HTTP client (called from its thread).
     */
    public static void addRequest(RequestLog log) {
        requestList.add(log);
        LogUtils.saveRequestLog(log);
    }

    /**
     * A request a screen saw fail (no answer or an error status): kept in the logs of the network log.
     */
    public static void handleRequestError(ErrorInfo info) {
        LogUtils.saveAppLog(new AppLog("http", "error", LogUtils.now(), info.toString()));
    }

    /**
     * The logged-in user, or null. (Not getUser: ContextWrapper has a method of that name.)
     */
    public static UserVO getUserInfo() {
        return instance.user;
    }

    /**
     * Keeps the user across starts; null logs out.
     */
    public static void setUserInfo(UserVO user) {
        SharedPreferences.Editor editor = instance.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        if (user == null) {
            editor.remove("user");
        } else {
            editor.putString("user", new Gson().toJson(user));
        }
        editor.apply();
        instance.setCurrentUser(user);
    }

    private void setCurrentUser(UserVO user) {
        this.user = user;
        this.userId = user == null ? 0 : user.id;
    }

    /**
     * 播放设置（弹幕开关与样式、重力感应），保存在本机；没有保存过时为默认值
     */
    public static AdvStyleBean getPlaySettings() {
        String json = instance.getSharedPreferences("play", Context.MODE_PRIVATE).getString("settings", null);
        return json == null ? new AdvStyleBean() : new Gson().fromJson(json, AdvStyleBean.class);
    }

    public static void savePlaySettings(AdvStyleBean settings) {
        instance.getSharedPreferences("play", Context.MODE_PRIVATE).edit().putString("settings", new Gson().toJson(settings)).apply();
    }

    public static AppConfig getAppConfig() {
        return appConfig;
    }

    public static List<VideoTaskItem> getTaskItems() {
        return taskItems;
    }

    public static List<VideoTaskItem> getDownloadTasks() {
        return downloadTasks;
    }

    public static void setDownloadTasks(List<VideoTaskItem> tasks) {
        downloadTasks = tasks;
    }

    /**
     * Downloads left; kept across starts, null before the download popup first opens.
     */
    public static DownAdvShowBean getDownAdvShowBean() {
        String json = instance.getSharedPreferences("down", Context.MODE_PRIVATE).getString("downAdvShow", null);
        return json == null ? null : new Gson().fromJson(json, DownAdvShowBean.class);
    }

    public static void setDownAdvShowBean(DownAdvShowBean bean) {
        instance.getSharedPreferences("down", Context.MODE_PRIVATE).edit()
                .putString("downAdvShow", new Gson().toJson(bean)).apply();
    }

    /**
     * When an ad was last shown (AdvShowBean.shouldShowAd spaces ads by it); kept across starts.
     */
    public static AdvShowBean getLastAdvShow() {
        String json = instance.getSharedPreferences("adv", Context.MODE_PRIVATE).getString("lastAdvShow", null);
        return json == null ? null : new Gson().fromJson(json, AdvShowBean.class);
    }

    public static void setAdvShow(AdvShowBean bean) {
        instance.getSharedPreferences("adv", Context.MODE_PRIVATE).edit()
                .putString("lastAdvShow", new Gson().toJson(bean)).apply();
    }

    public static ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public static class ChannelInfo {
        public int channelId;
    }
}

/*
 * A bottom sheet that shows a video's episodes in a two-column grid and turns a tapped episode
 * into a download task. onCreate binds the views, makes sure the shared remaining-downloads
 * counter exists, builds a loading popup, then calls initData, which wires the grid and the start
 * button and registers a global download listener. A tap checks the counter and the existing
 * tasks, then either queues the episode URL directly or first resolves it through apiJx. The
 * listener reports the last step in the loading popup and, once a task is prepared, records it and
 * lowers the counter.
 */
package cc.fenvatec.toupin.dlan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.advert.bean.DownAdvShowBean;
import cc.fenvatec.adapter.PopDownAdapter;
import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.base.HomeBaseNew;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.bean.response.VipTypeUrlName;
import cc.fenvatec.bean.response.vipVideoUrlList;
import cc.fenvatec.ui.DownAc;
import cc.fenvatec.ui.PlayerActivityJava;
import cc.fenvatec.util.SpacesItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeffmony.downloader.VideoDownloadManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.qml.water.hrun.R;

import com.jeffmony.downloader.listener.DownloadListener;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.jeffmony.downloader.utils.LogUtils;
import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.request.callback.SuccessCallback;
import lib.net.http.core.ui.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DownPop extends BottomPopupView {
    /**
     * Public so callers can read or swap it; if it is null, initData returns at once, so the grid
     * stays empty and no listener or start-button handler is set.
     */
    public List<vipVideoUrlList> vipVideoUrlLists;
    private RecyclerView recyclerView;
    private PopDownAdapter popDownAdapter;
    private TextView tv_souce_msg;
    private TextView tv_souce_num;
    private TextView tv_jx_msg;
    public VipTypeUrlName vipTypeUrlName;
    private VideoInfo videoInfo;
    private TextView tv_down_pop_start;
    private boolean adLoaded;
    /**
     * Reused for every "n/3" progress title; it is created in onCreate and must exist before any
     * tap or listener callback uses it.
     */
    public LoadingPopupView popupView;

    public DownPop(@NonNull Context context, List<vipVideoUrlList> vipVideoUrlLists, VideoInfo videoInfo, VipTypeUrlName vipTypeUrlName) {
        super(context);
        this.vipVideoUrlLists = vipVideoUrlLists;
        this.videoInfo = videoInfo;
        this.vipTypeUrlName = vipTypeUrlName;
    }

    private static final String TAG = "DownPop";


    /**
     * Depends on recyclerView and tv_down_pop_start having been looked up in onCreate, which is
     * why onCreate calls it last.
     */
    private void initData() {
        if (vipVideoUrlLists == null) {
            return;
        }
        popDownAdapter = new PopDownAdapter(vipVideoUrlLists);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);

        // The 8dp gap is converted to pixels for the current screen density before it is handed to
        // the decoration.
        recyclerView.addItemDecoration(new SpacesItemDecoration(HomeBaseNew.dpToPx(getContext(), 8.0F)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(popDownAdapter);
        popDownAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A count of 0 stops the tap here and offers the advert dialog instead of starting
                // any request.
                if (App.getDownAdvShowBean().number == 0) {//剩余次数为0
                    setDialog(getContext());
                    return;
                }
                vipVideoUrlList episode = vipVideoUrlLists.get(position);
                String jxUrl = vipTypeUrlName.getJxApi();
                // The numeric id is turned into a string because task items store their video id
                // as a string and are compared with equals.
                boolean isCheck = isCheckVideo(episode.id + "");
                if (isCheck) {
                    return;
                }
                // A URL that already passes the player's format check skips the resolving request
                // and jumps straight to step 2. The task title joins the source name, video name
                // and episode title, and the episode id becomes the task's video id so
                // isCheckVideo can find it later.
                if (PlayerActivityJava.checkVideoFormat(episode.vUrl)) {
                    popupView.setTitle("2/3:下载地址获取成功,开始添加任务").show();
                    VideoTaskItem videoTaskItem = new VideoTaskItem(episode.vUrl,
                            videoInfo.getVPic(),
                            vipTypeUrlName.getTypeUrlName() + "|"
                                    + videoInfo.getVName() + " | " +
                                    episode.vTitle,
                            "group-2", episode.id + "");
                    VideoDownloadManager.getInstance().startDownload(videoTaskItem);
                    return;
                }
                // Otherwise the resolver prefix and the episode URL are joined with no separator,
                // e.g. prefix "P" and URL "U" give the request URL "PU".
                apiJx(jxUrl + episode.vUrl, episode);
            }
        });
        popDownAdapter.notifyDataSetChanged();
        // Opens the download list screen and closes this sheet; the task listener is registered
        // just after this handler.
        tv_down_pop_start.setOnClickListener(v -> {
            getContext().startActivity(new Intent(getContext(), DownAc.class));
            dismiss();
        });

         /*设置任务监听*/
        VideoDownloadManager.getInstance().setGlobalDownloadListener(mListener);


    }

    /**
     * Returns true to block the tap. Only states 5 (toast: already downloaded) and 3 (toast:
     * already in the list) block a matching id, and a match in any other state falls through to
     * the running check. Any running task blocks every episode, even an unrelated one. An empty
     * task list returns false.
     */
    private boolean isCheckVideo(String id) {
        //判断 下载任务中是否存在此视频
        // A matching id is tested before the running check on the same item, so a match in state 5
        // or 3 shows its own message instead of the one-at-a-time message.
        for (VideoTaskItem mTaskItem : App.getTaskItems()) {
            if (mTaskItem.getVideoId().equals(id)) {
                if (mTaskItem.getTaskState() == 5) {
                    BaseApplication.showToast("已经下载完成...请勿重复下载");
                    return true;
                }
                if (mTaskItem.getTaskState() == 3) {
                    BaseApplication.showToast("已经在下载列表中...");
                    return true;
                }

            }
            // 同一时间只允许一个下载任务
            if (mTaskItem.isRunningTask()) {
                BaseApplication.showToast("为了防止各种问题出现," +
                        "一次只能下载一个视频,请下载完成后，在进行下载别的视频");
                return true;
            }

        }
        return false;
    }

    /**
     * Set as the manager's global listener, so events from every task reach this popup; only the
     * error and prepare callbacks change the UI.
     */
    private DownloadListener mListener = new DownloadListener() {
        @Override
        public void onDownloadError(VideoTaskItem mTaskItem) {
            LogUtils.i(TAG, "失败 onDownloadError: " + mTaskItem);
            BaseApplication.showToast("添加任务失败:" + mTaskItem.getTitle());
            // Marks step 3 as failed and closes the loading popup after one second.
            popupView.setTitle("3/3:添加任务失败").show().delayDismiss(1000L);
        }

        @Override
        public void onDownloadStart(VideoTaskItem mTaskItem) {
            LogUtils.i(TAG, "开始下载 onDownloadStart: " + mTaskItem);
        }

        @Override
        public void onDownloadPrepare(VideoTaskItem mTaskItem) {
            // Only state 1 counts as a new task. Example: with a count of 3, the task is added to
            // the shared list, the count drops to 2, it is stored back through the setter, and the
            // label reads "剩余次数:2".
            if (mTaskItem.getTaskState() == 1) {
                popupView.setTitle("3/3:添加任务成功,开始下载").show().delayDismiss(1500L);
                BaseApplication.showToast("添加任务成功:" + mTaskItem.getTitle());
                App.getTaskItems().add(mTaskItem); // 记录到任务列表
                //下载次数减1
                DownAdvShowBean showData = App.getDownAdvShowBean();
                showData.number--;
                App.setDownAdvShowBean(showData);//更新数据
                tv_souce_num.setText("剩余次数:" + App.getDownAdvShowBean().number);
            }
            LogUtils.i(TAG, "onDownloadPrepare: " + mTaskItem);
        }

        @Override
        public void onDownloadDefault(VideoTaskItem mTaskItem) {
            LogUtils.i(TAG, "onDownloadDefault: " + mTaskItem);

        }

        @Override
        public void onDownloadSpeed(VideoTaskItem mTaskItem) {
            LogUtils.i(TAG, "暂停 onDownloadSpeed: " + mTaskItem);

        }

        @Override
        public void onDownloadProgress(VideoTaskItem mTaskItem) {

        }

        @Override
        public void onDownloadSuccess(VideoTaskItem mTaskItem) {
            LogUtils.i(TAG, "成功 onDownloadSuccess: " + mTaskItem);

        }

        @Override
        public void onDownloadPending(VideoTaskItem mTaskItem) {

            // Every pending event resets the manager's concurrent-download limit to the app
            // config's downloadCount.
            VideoDownloadManager.getInstance().setConcurrentCount(App.getAppConfig().downloadCount);

            LogUtils.i(TAG, "onDownloadPending: " + mTaskItem);

        }
    };

    /**
     * Shown when no downloads are left. "是" only shows the shared loading dialog and does not
     * change the counter here; "否" just closes the dialog.
     */
    private void setDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("为了减小服务器的压力和活下去，请观看30s的广告后获得下载次数。\n【广告观看完后,下载次数新增后在下载。】");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                LoadingDialog.show(getContext());
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Asks the resolver for a playable URL, sending a timeOut parameter of "15" as a string, and
     * on success queues a task the same way as the direct path in the tap handler. The title here
     * puts spaces around both separators.
     */
    public void apiJx(String apiUrl, vipVideoUrlList vipVideoUrlList) {
        popupView.setTitle("1/3:正在获取下载地址").show();
        HashMap<String, Object> map = new HashMap<>();
        map.put("timeOut", "15");
        RequestBuilder builder = HttpClient.builder();
        builder.url(apiUrl);
        builder.params(map);
        builder.success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String res) {
                        // A missing "code" or "url" key makes getString throw, so it ends in the
                        // catch block like malformed JSON does, and the user sees the same retry
                        // message.
                        try {
                            JSONObject json = new JSONObject(res);
                            String code = json.getString("code");
                            String url = json.getString("url");
                            if (url != null) {
                                popupView.setTitle("2/3:下载地址获取成功,开始添加任务").show();
                                VideoTaskItem videoTaskItem = new VideoTaskItem(url,
                                        videoInfo.getVPic(),
                                        vipTypeUrlName.getTypeUrlName() + " | "
                                                + videoInfo.getVName() + " | " +
                                                vipVideoUrlList.vTitle,
                                        "group-2", vipVideoUrlList.id + "");
                                VideoDownloadManager.getInstance().startDownload(videoTaskItem);
                            } else {
                                BaseApplication.showToast("添加任务失败请重新下载");
                                popupView.setTitle("2/3:下载地址获取失败,请重新获取").show().delayDismiss(1500L);
                            }
                        } catch (JSONException e) {
                            BaseApplication.showToast("添加任务失败请重新下载");
                            popupView.setTitle("2/3:下载地址获取失败,请重新获取").show().delayDismiss(1500L);
                            e.printStackTrace();
                        }
                    }
                });
        builder.failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // Both failure and error paths close the shared LoadingDialog, which the
                        // advert dialog's "是" button may have shown; the success path leaves it
                        // alone.
                        LoadingDialog.dismiss();
                        BaseApplication.showToast("添加任务失败请重新下载");
                        popupView.setTitle("2/3:下载地址获取失败,请重新获取").show().delayDismiss(1500L);
                    }
                });
        builder.error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        LoadingDialog.dismiss();
                        BaseApplication.showToast("添加任务失败请重新下载");
                        popupView.setTitle("2/3:下载地址获取失败,请重新获取").show().delayDismiss(1500L);
                    }
                });
        // Nothing is sent until execute; the callbacks above must be set before this call.
        builder.build().execute();
    }


    /**
     * Order matters: the views are looked up first, the counter is created if missing, then the
     * loading popup, and finally initData, which uses both the views and the popup.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.re_down);
        tv_souce_msg = findViewById(R.id.tv_souce_msg);
        tv_souce_num = findViewById(R.id.tv_souce_num);
        // A default bean is stored so the count read just below and in the tap handler never
        // dereferences null.
        if (App.getDownAdvShowBean() == null) {
            App.setDownAdvShowBean(new DownAdvShowBean());
        }
        tv_souce_num.setText("剩余次数:" + App.getDownAdvShowBean().number);
        tv_souce_msg.setText("【" + vipTypeUrlName.getTypeUrlName() + "】");
        tv_down_pop_start = findViewById(R.id.tv_down_pop_start);
        tv_jx_msg = findViewById(R.id.tv_jx_msg);
        XPopup.Builder builder = new XPopup.Builder(getContext());
        builder.maxWidth(-1);
        // Taps outside cannot close the loading popup while a step is in progress; it closes only
        // through the delayed dismiss calls.
        builder.dismissOnTouchOutside(Boolean.FALSE);
        popupView = builder.asLoading();
        initData();

    }

    /**
     * The base popup inflates this layout before onCreate, so every id looked up there must exist
     * in it.
     */
    @Override
    public int getImplLayoutId() {
        return R.layout.pop_down;
    }


}

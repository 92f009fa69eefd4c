/*
 * Shows finished video downloads. initData binds a DownAdapter over downloadList, shows a loading
 * dialog, installs downloadCallback as the global download listener and fetches the task list.
 * taskListListener keeps only tasks in SUCCESS and closes the dialog. downloadCallback removes
 * tasks on onDownloadDefault and fetches the list again on each success, ignoring other states.
 */
package cc.fenvatec.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.adapter.DownAdapter;

import com.jeffmony.downloader.VideoDownloadManager;
import com.qml.water.hrun.R;

import app.advert.bean.EventMessage;

import com.jeffmony.downloader.listener.IDownloadInfosCallback;
import com.jeffmony.downloader.listener.DownloadListener;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.jeffmony.downloader.model.VideoTaskState;
import com.jeffmony.downloader.utils.LogUtils;
import lib.net.http.core.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: Down
 */
public class DownPage2 extends BasePager {

    /**
     * Same tag value as DownPage, so both pages' log lines share it.
     */
    public static String TAG = "DownPage";
    public RecyclerView recyclerView;
    public DownAdapter downAdapter;

    public DownPage2(Context context) {
        super( context );
    }

    @Override
    public View createView() {
        View view = View.inflate( context, R.layout.page_down, null );
        recyclerView = view.findViewById( R.id.rv_down );
        return view;
    }

    @Override
    public void initData() {
        downAdapter = new DownAdapter(downloadList);
        recyclerView.setLayoutManager(new LinearLayoutManager( context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(downAdapter);
        //设置下载的监听
        LoadingDialog.show(context);
        VideoDownloadManager.getInstance().setGlobalDownloadListener(downloadCallback);
        VideoDownloadManager.getInstance().fetchDownloadItems(taskListListener);
        LogUtils.i(TAG, "onDownloadDefault: 11");
    }

    /**
     * 事件的执行
     * @param event 需要接受的实体类参数
     */
    @Override
    public void handleMessageEvent(EventMessage event) {

    }

    public static String getTag() {
        return TAG;
    }

    public List<VideoTaskItem> downloadList = new ArrayList<>();
    /**
     * Works on the data it is handed, unlike DownPage, which rebuilds from App.getDownloadTasks;
     * e.g. four tasks, two of them in SUCCESS, leave two rows.
     */
    public IDownloadInfosCallback taskListListener = new IDownloadInfosCallback() {
        @Override
        public void onDownloadInfos(final List<VideoTaskItem> data) {
            //更新已下载任务
            downloadList.clear();
            for (VideoTaskItem task: data) {
                // Only finished tasks are kept; DownPage lists the rest.
                if (task.getTaskState() == VideoTaskState.SUCCESS) {
                    downloadList.add(task);
                }
            }
            notifyAdapterChanged();
            LoadingDialog.dismiss();
        }
    };
    public DownloadListener downloadCallback = new DownloadListener() {
        @Override
        public void onDownloadDefault(VideoTaskItem task) {
            // Closes the loading dialog too, then drops the task and redraws.
            LoadingDialog.dismiss();
            LogUtils.i(getTag(), "onDownloadDefault: " + task);
            downloadList.remove(task);
            notifyAdapterChanged();
        }

        // Progress and other intermediate states are ignored: an unfinished task never appears in
        // this list, so there is nothing to redraw.
        @Override
        public void onDownloadError(VideoTaskItem task) {
        }

        @Override
        public void onDownloadPause(VideoTaskItem task) {
        }

        @Override
        public void onDownloadPending(VideoTaskItem task) {
        }

        @Override
        public void onDownloadPrepare(VideoTaskItem task) {
        }

        @Override
        public void onDownloadProgress(VideoTaskItem task) {
        }

        @Override
        public void onDownloadStart(VideoTaskItem task) {
        }

        @Override
        public void onDownloadSuccess(VideoTaskItem task) {
            // Refetches the whole list so the newly finished task appears; taskListListener clears
            // and refills downloadList.
            VideoDownloadManager.getInstance().fetchDownloadItems(taskListListener);
        }
    };

    /**
     * context must be an Activity or the cast throws; runOnUiThread lets callbacks from any thread
     * use it.
     */
    public void notifyAdapterChanged() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downAdapter.notifyDataSetChanged();
            }
        });
    }
}

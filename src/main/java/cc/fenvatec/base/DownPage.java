/*
 * Shows unfinished video downloads and lets the user start, pause or resume them. initData shows a
 * loading dialog, binds a DownAdapter over downloadList and wires item clicks to
 * VideoDownloadManager. It also asks the manager for its tasks through taskListListener and
 * installs downloadCallback as the global download listener. taskListListener.refresh rebuilds
 * downloadList from App.getDownloadTasks, keeping tasks not in SUCCESS, and closes the dialog;
 * downloadCallback edits the list per task state. Both listeners redraw through
 * notifyAdapterChanged or notifyItemUpdated, which post to the UI thread of the context activity.
 */
package cc.fenvatec.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.adapter.DownAdapter;
import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseApplication;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeffmony.downloader.VideoDownloadManager;
import com.qml.water.hrun.R;

import app.advert.bean.EventMessage;
import app.download.DownloadQuery;
import app.download.DownloadTaskView;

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
public class DownPage extends BasePager {

    public static String TAG = "DownPage";
    public RecyclerView recyclerView;
    public DownAdapter downAdapter;
    /**
     * Milliseconds of the last progress-driven redraw; starting at 0 means the first progress
     * callback always redraws.
     */
    public long lastUpdateTime;

    public DownPage(Context context) {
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
        // Closed in taskListListener.refresh once the list is rebuilt.
        LoadingDialog.show(context);

        downAdapter = new DownAdapter(downloadList);
        recyclerView.setLayoutManager(new LinearLayoutManager( context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(downAdapter);

        downAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Which manager call runs depends on the item's isInitialTask(), isRunningTask()
                // and isInterruptTask(), checked in that order.
                VideoTaskItem item = downloadList.get(position);
                if (item.isInitialTask()) {
                    VideoDownloadManager.getInstance().startDownload(item);
                } else if (item.isRunningTask()){
                    VideoDownloadManager.getInstance().pauseDownloadTask(item.getUrl());
                } else if (item.isInterruptTask()){
                    VideoDownloadManager.getInstance().resumeDownload(item.getUrl());
                } else {
                    // Any other state gets a toast naming the task state and no manager call.
                    BaseApplication.showToast("下载出错,请删除任务后重新下载"+item.getTaskState());
                }
            }
        });
        downAdapter.notifyDataSetChanged();

        // The task list comes back through taskListListener.onDownloadInfos.
        VideoDownloadManager.getInstance().fetchDownloadItems(taskListListener);
        //设置下载的监听
        VideoDownloadManager.getInstance().setGlobalDownloadListener(downloadCallback);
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

    public DownloadTaskView taskListListener = new DownloadTaskView() {
        @Override
        public void refresh() {
            //更新未完成的下载任务
            downloadList.clear();
            // Reads App.getDownloadTasks, not the data given to onDownloadInfos; e.g. three tasks
            // with one in SUCCESS leave two rows.
            for (VideoTaskItem task: App.getDownloadTasks()) {
                if (task.getTaskState() != VideoTaskState.SUCCESS) {
                    downloadList.add(task);
                }
            }
            notifyAdapterChanged();
            LoadingDialog.dismiss();
        }

        @Override
        public void onDownloadInfos(final List data) {
            // Passes this listener and the raw list on to DownloadQuery.queryDownloads.
            DownloadQuery.queryDownloads(this, data);
        }
    };

    /**
     * Backs the adapter; it is read by the click handler and edited by both listeners.
     */
    public List<VideoTaskItem> downloadList = new ArrayList<>();
    public DownloadListener downloadCallback = new DownloadListener() {

        private void refreshTaskList() {
            VideoDownloadManager.getInstance().fetchDownloadItems(taskListListener);
        }

        @Override
        public void onDownloadDefault(VideoTaskItem task) {
            LogUtils.i(getTag(), "onDownloadDefault: " + task);
            // The task is dropped and the whole list redrawn.
            downloadList.remove(task);
            notifyAdapterChanged();
        }

        @Override
        public void onDownloadError(VideoTaskItem task) {
            LogUtils.w(getTag(), "onDownloadError: " + task);
            notifyItemUpdated(task);
        }

        @Override
        public void onDownloadPause(VideoTaskItem task) {
            LogUtils.i(getTag(), "onDownloadPause: " + task.getUrl());
            notifyItemUpdated(task);
        }

        @Override
        public void onDownloadPending(VideoTaskItem task) {
            LogUtils.i(getTag(), "onDownloadPending: " + task);
            // The contains check keeps a task that turns pending again from appearing twice.
            if (!downloadList.contains( task )) {
                downloadList.add(task);
            }
            notifyAdapterChanged();
        }

        @Override
        public void onDownloadPrepare(VideoTaskItem task) {
            LogUtils.i(getTag(), "onDownloadPrepare: " + task);
            notifyItemUpdated(task);
        }

        @Override
        public void onDownloadProgress(VideoTaskItem task) {
            // refresh the item at most once per second
            long curTime = System.currentTimeMillis();
            // Throttles redraws to one per second: with lastUpdateTime 5000, a callback at 5800 is
            // skipped and one at 6001 redraws and sets lastUpdateTime to 6001.
            if (curTime - lastUpdateTime > 1000L) {
                notifyItemUpdated(task);
                lastUpdateTime = curTime;
            }
        }

        @Override
        public void onDownloadStart(VideoTaskItem task) {
            LogUtils.i(getTag(), "onDownloadStart: " + task);
            notifyItemUpdated(task);
        }

        @Override
        public void onDownloadSuccess(VideoTaskItem task) {
            LogUtils.i(getTag(), "onDownloadSuccess: " + task);
            // The finished task leaves this list at once, and a second later the list is fetched
            // again from the manager through refreshTaskList.
            downloadList.remove(task);
            notifyAdapterChanged();
            recyclerView.postDelayed(()->{
                refreshTaskList();
            }, 1000);
        }
    };

    /**
     * context must be an Activity or the cast throws ClassCastException; posting via runOnUiThread
     * lets download callbacks call this from any thread.
     */
    public void notifyAdapterChanged() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same posting and cast rule as notifyAdapterChanged, but hands downloadList and the single
     * task to DownAdapter.notifyChanged.
     */
    public void notifyItemUpdated(VideoTaskItem task) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downAdapter.notifyChanged(downloadList, task);
            }
        });
    }
}

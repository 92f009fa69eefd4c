/*
 * Shows the download manager's unfinished video tasks in a vertical list, and a tap on a row
 * starts, pauses or resumes that task. createView must run before initData, because initData uses
 * the RecyclerView that createView looks up. initData runs once. It shows a loading dialog, binds
 * the adapter to downloadList, asks the manager for the stored tasks and registers taskListener as
 * the global listener. After that, the two callbacks edit the shared downloadList and push adapter
 * updates to the UI thread through refreshAll or notifyItem.
 */
package cc.fenvatec.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.adapter.DownAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeffmony.downloader.VideoDownloadManager;
import com.qml.water.hrun.R;

import app.advert.bean.EventMessage;

import com.jeffmony.downloader.listener.DownloadListener;
import com.jeffmony.downloader.listener.IDownloadInfosCallback;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.jeffmony.downloader.model.VideoTaskState;
import com.jeffmony.downloader.utils.LogUtils;
import lib.net.http.core.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class DownPage3 extends BasePager {
    /**
     * Created in initData over downloadList and null before then, so refreshAll and notifyItem
     * must not be reached before initData has run.
     */
    public DownAdapter adapter;
    /**
     * Guards initData so that a second call neither rebuilds the adapter nor registers the
     * listener again.
     */
    public boolean initialized;
    public static String TAG = "DownPage";

    public DownPage3(Context context) {
        super(context);
    }

    public RecyclerView recyclerView;
    /**
     * One list is shared by the adapter, the tap handler and both callbacks, so a tapped position
     * is also an index into this list.
     */
    public List<VideoTaskItem> downloadList = new ArrayList<>();

    @Override
    public void initData() {
        if (!initialized) {
            // Dismissed at the end of downloadCallback, once the stored tasks have arrived.
            LoadingDialog.show(context);
            adapter = new DownAdapter(downloadList);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    VideoTaskItem downloadTask = downloadList.get(position);
                    // Start, pause or resume depending on the task's current state
                    if (downloadTask.isInitialTask()) {
                        VideoDownloadManager.getInstance().startDownload(downloadTask);
                    } else if (downloadTask.isRunningTask()) {
                        VideoDownloadManager.getInstance().pauseDownloadTask(downloadTask.getUrl());
                    } else if (downloadTask.isInterruptTask()) {
                        VideoDownloadManager.getInstance().resumeDownload(downloadTask.getUrl());
                    }


                }
            });
            adapter.notifyDataSetChanged();
            // The result arrives through downloadCallback, which fills downloadList.
            VideoDownloadManager.getInstance().fetchDownloadItems(downloadCallback);
            VideoDownloadManager.getInstance().setGlobalDownloadListener(taskListener);
            initialized = true;
        }
    }


    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.page_down, null);

        recyclerView = view.findViewById(R.id.rv_down);

        return view;
    }

    /**
     * Appends to downloadList rather than replacing it, refreshes every row and closes the dialog
     * from initData; for example, 5 stored tasks with 2 in SUCCESS add 3 rows.
     */
    public IDownloadInfosCallback downloadCallback = new IDownloadInfosCallback() {
        @Override
        public void onDownloadInfos(List<VideoTaskItem> downloadingDataList) {
            for (VideoTaskItem downloadInfo : downloadingDataList) {
                // Finished tasks are left out of the page.
                if (downloadInfo.getTaskState() != VideoTaskState.SUCCESS) {
                    downloadList.add(downloadInfo);
                }
            }
            refreshAll();
            LogUtils.i(TAG, "onDownloadDefault: " + downloadList.size());
            LoadingDialog.dismiss();
        }
    };
    /**
     * Pending adds a task and success or default removes one, and both redraw the whole list;
     * every other state only redraws the task's own row.
     */
    public DownloadListener taskListener = new DownloadListener() {
        @Override
        public void onDownloadDefault(VideoTaskItem downloadTask) {
            LogUtils.i(TAG, "onDownloadDefault: " + downloadTask);
            downloadList.remove(downloadTask);
            refreshAll();
        }

        @Override
        public void onDownloadError(VideoTaskItem downloadTask) {
            LogUtils.i(TAG, "失败 onDownloadError: " + downloadTask);
            notifyItem(downloadTask);
        }

        @Override
        public void onDownloadPause(VideoTaskItem downloadTask) {
            LogUtils.i(TAG, "暂停 onDownloadSpeed: " + downloadTask);
            notifyItem(downloadTask);
        }

        @Override
        public void onDownloadPending(VideoTaskItem downloadTask) {
            LogUtils.i(TAG, "onDownloadPending: " + downloadTask);
            // The contains check keeps a task already loaded by downloadCallback from being listed
            // twice.
            if (!downloadList.contains(downloadTask)) downloadList.add(downloadTask);
            refreshAll();
        }

        @Override
        public void onDownloadPrepare(VideoTaskItem downloadTask) {
            LogUtils.i(TAG, "onDownloadPrepare: " + downloadTask);
            notifyItem(downloadTask);
        }

        @Override
        public void onDownloadProgress(VideoTaskItem downloadTask) {
            notifyItem(downloadTask);
        }

        @Override
        public void onDownloadStart(VideoTaskItem downloadTask) {
            LogUtils.i(TAG, "开始下载 onDownloadStart: " + downloadTask);
            notifyItem(downloadTask);
        }


        @Override
        public void onDownloadSuccess(VideoTaskItem downloadTask) {
            LogUtils.i(TAG, "成功 onDownloadSuccess: " + downloadTask);
            downloadList.remove(downloadTask);
            refreshAll();
        }
    };

    /**
     * runOnUiThread needs context to be an Activity; any other Context makes the cast throw
     * ClassCastException.
     */
    public void refreshAll() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

    }

    public void notifyItem(VideoTaskItem downloadTask) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The adapter is given both the list and the task so that it can find the row to
                // redraw.
                adapter.notifyChanged(downloadList, downloadTask);
            }
        });
    }

    @Override
    public void handleMessageEvent(EventMessage msg) {

    }
}

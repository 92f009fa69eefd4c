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

import g.l.a.o.c_2;
import g.l.a.q.e_2;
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
    public long lastUpdateTime;

    public DownPage(Context context) {
        super( context );
    }

    @Override
    public View createView() {
        // Runs from the BasePager constructor. recyclerView has no initializer, so this assignment
        // survives.
        View view = View.inflate( context, R.layout.page_down, null );
        recyclerView = (RecyclerView) view.findViewById( R.id.rv_down );
        return view;
    }

    @Override
    public void initData() {
        // The adapter wraps downloadList itself, so later changes to the list show up after a
        // notify call.
        LoadingDialog.show(context);

        downAdapter = new DownAdapter(downloadList);
        recyclerView.setLayoutManager(new LinearLayoutManager( context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(downAdapter);

        downAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Which manager call runs depends on the item's H(), K() and I() flags, checked in
                // that order.
                c_2 item = downloadList.get(position);
                if (item.H()) {
                    VideoDownloadManager.y().e0(item);
                } else if (item.K()){
                    VideoDownloadManager.y().Y(item.z());
                } else if (item.I()){
                    VideoDownloadManager.y().b0(item.z());
                } else {
                    BaseApplication.showToast("下载出错,请删除任务后重新下载"+item.v());
                }
            }
        });
        downAdapter.notifyDataSetChanged();

        // The adapter exists before listeners are registered, because every callback notifies
        // downAdapter.
        VideoDownloadManager.y().w(taskListListener);
        //设置下载的监听
        VideoDownloadManager.y().c0(downloadCallback);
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
            for (c_2 task: App.getDownloadTasks()) {
                if (task.v() != 5) {
                    downloadList.add(task);
                }
            }
            notifyAdapterChanged();
            LoadingDialog.dismiss();
        }

        @Override
        public void onTasksLoaded(final List data) {
            DownloadQuery.queryDownloads(this, data);
        }
    };

    public List<c_2> downloadList = new ArrayList<>();
    public g.l.a.m.a downloadCallback = new g.l.a.m.a() {

        private void refreshTaskList() {
            VideoDownloadManager.y().w(taskListListener);
        }

        @Override
        public void a(c_2 task) {
            e_2.c(getTag(), "onDownloadDefault: " + task);
            downloadList.remove(task);
            notifyAdapterChanged();
        }

        @Override
        public void b(c_2 task) {
            e_2.a(getTag(), "onDownloadError: " + task);
            notifyItemUpdated(task);
        }

        @Override
        public void c(c_2 task) {
            e_2.c(getTag(), "onDownloadPause: " + task.z());
            notifyItemUpdated(task);
        }

        @Override
        public void d(c_2 task) {
            e_2.c(getTag(), "onDownloadPending: " + task);
            if (!downloadList.contains( task )) {
                downloadList.add(task);
            }
            notifyAdapterChanged();
        }

        @Override
        public void e(c_2 task) {
            e_2.c(getTag(), "onDownloadPrepare: " + task);
            notifyItemUpdated(task);
        }

        @Override
        public void f(c_2 task) {
            // refresh the item at most once per second
            long curTime = System.currentTimeMillis();
            // A single timestamp is shared across all tasks, so progress from several downloads
            // together still refreshes one item per second. It starts at 0, so the first update
            // always passes.
            if (curTime - lastUpdateTime > 1000L) {
                notifyItemUpdated(task);
                lastUpdateTime = curTime;
            }
        }

        @Override
        public void g(c_2 task) {
            e_2.c(getTag(), "onDownloadStart: " + task);
            notifyItemUpdated(task);
        }

        @Override
        public void h(c_2 task) {
            e_2.c(getTag(), "onDownloadSuccess: " + task);
            // After the task is removed, the list is queried again after a one-second delay,
            // scheduled on the RecyclerView.
            downloadList.remove(task);
            notifyAdapterChanged();
            recyclerView.postDelayed(()->{
                refreshTaskList();
            }, 1000);
        }
    };

    /**
     * context must be an Activity, or the cast throws. Callbacks may arrive off the UI thread, so
     * the notify is posted.
     */
    public void notifyAdapterChanged() {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downAdapter.notifyDataSetChanged();
            }
        });
    }

    public void notifyItemUpdated(c_2 task) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                downAdapter.notifyChanged(downloadList, task);
            }
        });
    }
}

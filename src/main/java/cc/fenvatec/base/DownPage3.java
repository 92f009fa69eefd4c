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

import g.l.a.m.c_2;
import g.l.a.q.e_2;
import lib.net.http.core.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists download tasks. One adapter shows downloadList. The manager callbacks fill it, and clicks
 * read from it by position.
 */
public class DownPage3 extends BasePager {
    public DownAdapter adapter;
    public boolean initialized;
    public static String TAG = "DownPage";

    public DownPage3(Context context) {
        super(context);
    }

    public RecyclerView recyclerView;
    public List<g.l.a.o.c_2> downloadList = new ArrayList<>();

    @Override
    public void initData() {
        // initData may run many times. Without this guard each run would register both manager
        // listeners again, and every task would be added to downloadList once per registration.
        if (!initialized) {
            // The dialog stays up until downloadCallback delivers the task list and dismisses it.
            LoadingDialog.show(context);
            adapter = new DownAdapter(downloadList);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    // The position is used directly as an index into downloadList, so the list
                    // must hold exactly the rows the adapter shows.
                    g.l.a.o.c_2 downloadTask = downloadList.get(position);
                    // Start, pause or resume depending on the task's current state
                    if (downloadTask.H()) {
                        VideoDownloadManager.y().e0(downloadTask);
                    } else if (downloadTask.K()) {
                        VideoDownloadManager.y().Y(downloadTask.z());
                    } else if (downloadTask.I()) {
                        VideoDownloadManager.y().b0(downloadTask.z());
                    }


                }
            });
            adapter.notifyDataSetChanged();
            VideoDownloadManager.y().w(downloadCallback);
            VideoDownloadManager.y().c0(taskListener);
            initialized = true;
        }
    }


    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.page_down, null);

        recyclerView = view.findViewById(R.id.rv_down);

        return view;
    }

    public c_2 downloadCallback = new c_2() {
        @Override
        public void a(List<g.l.a.o.c_2> downloadingDataList) {
            for (g.l.a.o.c_2 downloadInfo : downloadingDataList) {
                // Tasks whose v() returns 5 are left out of the page.
                if (downloadInfo.v() != 5) {
                    // Tasks are appended, never replaced, so each call adds to what is already
                    // listed.
                    downloadList.add(downloadInfo);
                }
            }
            refreshAll();
            e_2.c(TAG, "onDownloadDefault: " + downloadList.size());
            LoadingDialog.dismiss();
        }
    };
    public g.l.a.m.a taskListener = new g.l.a.m.a() {
        @Override
        public void a(g.l.a.o.c_2 downloadTask) {
            e_2.c(TAG, "onDownloadDefault: " + downloadTask);
            notifyItem(downloadTask);
        }

        @Override
        public void b(g.l.a.o.c_2 downloadTask) {
            e_2.c(TAG, "失败 onDownloadError: " + downloadTask);
            notifyItem(downloadTask);
        }

        @Override
        public void c(g.l.a.o.c_2 downloadTask) {
            e_2.c(TAG, "暂停 onDownloadSpeed: " + downloadTask);
            notifyItem(downloadTask);
        }

        @Override
        public void d(g.l.a.o.c_2 downloadTask) {
            e_2.c(TAG, "onDownloadPending: " + downloadTask);
            notifyItem(downloadTask);
        }

        @Override
        public void e(g.l.a.o.c_2 downloadTask) {
            e_2.c(TAG, "onDownloadPrepare: " + downloadTask);
            notifyItem(downloadTask);
        }

        @Override
        public void f(g.l.a.o.c_2 downloadTask) {
            notifyItem(downloadTask);
        }

        @Override
        public void g(g.l.a.o.c_2 downloadTask) {
            e_2.c(TAG, "开始下载 onDownloadStart: " + downloadTask);
            notifyItem(downloadTask);
        }


        @Override
        public void h(g.l.a.o.c_2 downloadTask) {
            e_2.c(TAG, "成功 onDownloadSuccess: " + downloadTask);
            notifyItem(downloadTask);
        }
    };

    /**
     * The cast requires context to be an Activity, or it throws ClassCastException. The adapter is
     * touched only on the UI thread, whichever thread calls this.
     */
    public void refreshAll() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * The whole list goes with the task so notifyChanged can locate that task's row.
     */
    public void notifyItem(g.l.a.o.c_2 downloadTask) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyChanged(downloadList, downloadTask);
            }
        });
    }

    @Override
    public void handleMessageEvent(EventMessage msg) {

    }
}

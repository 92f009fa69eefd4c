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

import g.l.a.m.b_2;
import g.l.a.o.c_2;
import g.l.a.q.e_2;
import lib.net.http.core.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: Down
 */
public class DownPage2 extends BasePager {

    public static String TAG = "DownPage";
    public RecyclerView recyclerView;
    public DownAdapter downAdapter;

    public DownPage2(Context context) {
        super( context );
    }

    @Override
    public View createView() {
        View view = View.inflate( context, R.layout.page_down, null );
        recyclerView = (RecyclerView) view.findViewById( R.id.rv_down );
        return view;
    }

    @Override
    public void initData() {
        downAdapter = new DownAdapter(downloadList);
        recyclerView.setLayoutManager(new LinearLayoutManager( context, RecyclerView.VERTICAL, false));
        // The adapter is attached before the listeners are registered, because both listeners
        // notify downAdapter.
        recyclerView.setAdapter(downAdapter);
        //设置下载的监听
        LoadingDialog.show(context);
        VideoDownloadManager.y().c0(downloadCallback);
        VideoDownloadManager.y().v(taskListListener);
        e_2.c(TAG, "onDownloadDefault: 11");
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

    /**
     * downloadList is initialized after the BasePager constructor returns, so createView must not
     * touch it.
     */
    public List<c_2> downloadList = new ArrayList<>();
    public b_2 taskListListener = new b_2() {
        @Override
        public void a(final List<c_2> data) {
            //更新已下载任务
            downloadList.clear();
            for (c_2 task: data) {
                // Only tasks whose v() equals 5 are kept; DownPage lists the rest.
                if (task.v() == 5) {
                    downloadList.add(task);
                }
            }
            notifyAdapterChanged();
            LoadingDialog.dismiss();
        }
    };
    public g.l.a.m.a downloadCallback = new g.l.a.m.a() {
        @Override
        public void a(c_2 task) {
            LoadingDialog.dismiss();
            e_2.c(getTag(), "onDownloadDefault: " + task);
            downloadList.remove(task);
            notifyAdapterChanged();
        }

        @Override
        public void b(c_2 task) {
        }

        @Override
        public void c(c_2 task) {
        }

        @Override
        public void d(c_2 task) {
        }

        @Override
        public void e(c_2 task) {
        }

        @Override
        public void f(c_2 task) {
        }

        @Override
        public void g(c_2 task) {
        }

        @Override
        public void h(c_2 task) {
        }
    };

    /**
     * context must be an Activity, or the cast throws. The notify is posted to the UI thread,
     * because callbacks may arrive from other threads.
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

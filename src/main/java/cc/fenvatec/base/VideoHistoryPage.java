/*
 * Shows videos saved through VideoDao as a three-column grid with pull-to-refresh. The first
 * initData call builds the adapter over historyList and starts an automatic refresh. onRefresh and
 * event code 4000 both reload historyList from VideoDao and redraw it. Tapping an item shows a
 * loading dialog and hands the video to HomePager, which plays it as a live room when its live
 * flag is 1 and opens it as a normal video otherwise. createView must run before initData, because
 * it assigns the views that initData uses.
 */
package cc.fenvatec.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.adapter.NewVideoAdapterNew;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.util.SpacesItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qml.water.hrun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.advert.bean.EventMessage;
import app.pager.HomePager;

import app.db.DaoProvider.VideoDao;

import lib.net.http.core.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class VideoHistoryPage extends BasePager implements OnRefreshListener {


    public RecyclerView recyclerView;
    public NewVideoAdapterNew adapter;
    public List<VideoInfo> historyList = new ArrayList<>();
    public boolean loaded;
    public SmartRefreshLayout refreshLayout;


    public VideoHistoryPage(Context context) {
        super(context);
    }

    @Override
    public void handleMessageEvent(EventMessage event) {
        // Only code 4000 triggers a reload; adapter must already exist, so this relies on initData
        // having run.
        if (event.code == 4000) {
            historyList.clear();
            historyList.addAll(VideoDao.loadVideos());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {



        if (!loaded) {
            // The adapter is built over historyList, which later reloads clear and refill in
            // place.
            adapter = new NewVideoAdapterNew(historyList);


            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            // Adds 8dp of spacing between grid items.
            recyclerView.addItemDecoration(new SpacesItemDecoration(HomeBaseNew.dpToPx(context, 8)));
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    VideoInfo videoInfo = historyList.get(position);
                    // The dialog comes first; the branch below picks the live-room route only when
                    // getIsLive() returns exactly 1, and any other value is treated as a plain
                    // video.
                    LoadingDialog.show(context, "加载中");
                    if (videoInfo.getIsLive() == 1) {
                        HomePager.playLiveRoom(videoInfo, context);
                    } else {
                        HomePager.openVideo(videoInfo, context);
                    }
                }
            });
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.autoRefresh();
            // Setting loaded after the setup means a second initData call neither adds another
            // item decoration nor starts another auto refresh.
            loaded = true;
        }


    }

    @Override
    public View createView() {
        View inflate = View.inflate(context, R.layout.ac_history_base, null);
        recyclerView = inflate.findViewById(R.id.recyclerView);
        refreshLayout = inflate.findViewById(R.id.info_smartrefresh);
        return inflate;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        historyList.clear();
        historyList.addAll(VideoDao.loadVideos());
        adapter.notifyDataSetChanged();
        // The list loads synchronously above, yet the refresh header closes only after a 1500 ms
        // delay.
        this.refreshLayout.finishRefresh(1500);
    }


}

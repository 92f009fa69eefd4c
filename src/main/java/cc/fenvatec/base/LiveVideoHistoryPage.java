/*
 * Shows live rooms saved in LiveCache as a two-column grid with pull-to-refresh. The first
 * initData call builds the adapter over historyList and starts an automatic refresh. onRefresh and
 * event code 4003 both reload historyList from LiveCache and redraw it. Tapping a room plays it
 * through HomeLiveBaseNew.playRoomStream. createView must run before initData, because it assigns
 * the views that initData uses.
 */
package cc.fenvatec.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.adapter.GridLiveItemAdapter;
import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.util.SpacesItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qml.water.hrun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.advert.bean.EventMessage;

import app.db.DaoProvider.LiveCache;

import lib.net.http.core.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class LiveVideoHistoryPage extends BasePager implements OnRefreshListener {


    public RecyclerView recyclerView;


    public GridLiveItemAdapter adapter;
    public List<RoomInfo> historyList = new ArrayList<>();
    public boolean loaded;
    public SmartRefreshLayout refreshLayout;


    public LiveVideoHistoryPage(Context context) {
        super(context);
    }

    @Override
    public void handleMessageEvent(EventMessage event) {
        // Only code 4003 triggers a reload; adapter must already exist, so this relies on initData
        // having run.
        if (event.code == 4003) {
            historyList.clear();
            historyList.addAll(LiveCache.loadRoomInfos());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {


        if (!loaded) {
            // The adapter is built over historyList, which later reloads clear and refill in
            // place.
            adapter = new GridLiveItemAdapter(historyList);


            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            // Adds 8dp of spacing between grid items.
            recyclerView.addItemDecoration(new SpacesItemDecoration(HomeBaseNew.dpToPx(context, 8)));
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Shown here because playRoomStream dismisses it on every outcome; unlike the
                    // home page, this click does not store the room in LiveCache again.
                    LoadingDialog.show(context);
                    HomeLiveBaseNew.playRoomStream(historyList.get(position), context);
                }
            });
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.autoRefresh();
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
        historyList.addAll(LiveCache.loadRoomInfos());
        adapter.notifyDataSetChanged();
        // The list loads synchronously above, yet the refresh header closes only after a 1500 ms
        // delay.
        this.refreshLayout.finishRefresh(1500);
    }

}

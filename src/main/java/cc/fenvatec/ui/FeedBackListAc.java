/*
 * Shows the signed-in user's submitted feedback as a paged, pull-to-refresh list and opens a
 * detail screen for the tapped entry. initAdapter wires the adapter and refresh layout, then
 * starts an automatic refresh. onRefresh resets paging to page 1 and onLoadMore keeps the current
 * page, and both lead into getFeedbackList. That method posts to the feedback list endpoint and,
 * on success, replaces or extends the shared feedbacks list, notifies the adapter and advances
 * page_index. page_index and count_index together decide whether another page is requested at all.
 */
package cc.fenvatec.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.fenvatec.adapter.FeedBackListAdapter;
import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.bean.Feedback;

import app.advert.bean.EventMessage;
import app.bean.response.FeedbackPage;
import app.network.ApiResponse;
import app.network.JsonCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qml.water.hrun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;

public class FeedBackListAc extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.info_smartrefresh)
    public SmartRefreshLayout smartRefreshLayout;
    public FeedBackListAdapter feedbackAdapter;
    public int page_size = 20;
    public int load_size = 20;
    /**
     * Page number for the next request: 0 until the first refresh sets it to 1, then incremented
     * after each successful page.
     */
    public int page_index = 0;
    /**
     * Number of entries in the last response's navigatePageNums; getFeedbackList stops requesting
     * later pages once page_index exceeds it.
     */
    public int count_index;
    /**
     * Refreshes clear it and loads-more append to it, and the adapter notifications are computed
     * from its size before and after each change.
     */
    public List<Feedback> feedbacks = new ArrayList<>();


    @Override
    public int intView() {
        return R.layout.ac_feed_back_list;
    }

    @Override
    public void initSubViews() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
        setSupportActionBar(toolbar);
        //显示 返回值  返回可点击
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void getActivityMsgEvent(EventMessage eventMessage) {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        initAdapter();
    }

    private void initAdapter() {
        feedbackAdapter = new FeedBackListAdapter(feedbacks);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(feedbackAdapter);
        feedbackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is used directly as an index into feedbacks, so the
                // displayed rows and this list must stay in the same order.
                Feedback feedback = feedbacks.get(position);
                Intent intent = new Intent(FeedBackListAc.this, FeedBackDetailAc.class);
                Bundle bundle = new Bundle();
                // The whole Feedback is passed as a Serializable extra under the key "feedback",
                // and the detail screen must read it with the same key.
                bundle.putSerializable("feedback", feedback);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The refresh listener is registered before autoRefresh so that the automatic refresh
        // reaches onRefresh and loads page 1.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    public void getFeedbackList() {
        // Page 1 is always requested, and later pages are refused once page_index passes
        // count_index. For example, with 3 entries in navigatePageNums, pages 1, 2 and 3 load and
        // page_index becomes 4, so the next load-more shows the all-loaded toast instead of
        // sending a request.
        if (page_index != 1) {
            if (count_index < page_index) {
                BaseApplication.showToast("全部加载完成");
                // The delayed finish ends the load-more animation without any network call.
                smartRefreshLayout.finishLoadMore(1000);
                return;
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        // Page size and page number are sent as strings, together with the app's current user id.
        params.put("pageSize", page_size + "");
        params.put("currentPage", page_index + "");
        params.put("user_Id", App.getInstance().userId);
        RequestBuilder build = HttpClient.builder();
        build.url("dev_webvip/v1/app/feeback/list");
        build.params(params);
        build.success(new JsonCallback<ApiResponse<FeedbackPage>>() {
            @Override
            public void handleResult(ApiResponse<FeedbackPage> response) {
                count_index = response.data.navigatePageNums.size();
                // The size is taken before clearing or appending, so on later pages start is the
                // index of the first inserted row.
                int start = feedbacks.size();
                if (page_index == 1) {
                    // Page 1 replaces the list instead of appending to it, which is why onRefresh
                    // resets page_index to 1.
                    feedbacks.clear();
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                if (response.data.list == null || response.data.list.size() == 0) {
                    // An empty or null page still completes normally: a toast is shown, nothing is
                    // added, and page_index still advances below.
                    BaseApplication.showToast("无数据,请先去反馈");
                } else {
                    feedbacks.addAll(response.data.list);
                }
                int end = feedbacks.size();
                if (page_index == 1) {
                    feedbackAdapter.notifyDataSetChanged();
                } else {
                    // Only the new rows are announced. For example, 20 existing rows plus 20 new
                    // ones gives notifyItemRangeInserted(20, 20), and an empty page gives a count
                    // of 0.
                    feedbackAdapter.notifyItemRangeInserted(start, end - start);
                }
                page_index++;
            }
        });

        build.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                BaseApplication.showToast("加载失败");
                // On failure or error, page_index is left unchanged, so the next refresh or
                // load-more retries the same page. Both indicators are stopped because either
                // gesture could have started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore(false);
            }
        });
        build.error(new ErrorCallback() {

            @Override
            public void onError(int errorCode, String message) {
                BaseApplication.showToast("加载失败");
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore(false);
            }
        });
        build.build().execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes this screen, and the item is still passed on to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging so that the request below is treated as page 1 and clears the list on
        // success.
        page_size = 20;
        load_size = 20;
        page_index = 1;
        getFeedbackList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests page_index as left by the last successful load, or the same page again after a
        // failure.
        getFeedbackList();
    }
}

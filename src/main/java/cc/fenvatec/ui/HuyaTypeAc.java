/*
 * Shows a four-column grid of game categories taken by scraping a web page, and opens a detail
 * screen for the one tapped. A refresh, started automatically once the views are set up and again
 * on each pull-to-refresh, downloads the page and parses each list item into a TypeItem. The
 * result is put into titleData, which the adapter and the click handler both read, so a grid
 * position maps straight to a list entry. A tap passes that entry's id and name to HuYaTypeInfoAc
 * as extras.
 */
package cc.fenvatec.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.fenvatec.adapter.HuyaTypeAdapter;
import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.util.SpaceDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qml.water.hrun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.advert.bean.EventMessage;
import app.advert.bean.TypeItem;

import com.gyf.immersionbar.ImmersionBar;
import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.request.callback.SuccessCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;

import org.jsoup.nodes.Element;

public class HuyaTypeAc extends BaseActivity implements OnRefreshListener, View.OnClickListener {

    @BindView(R.id.info_list)
    public RecyclerView infoList;
    @BindView(R.id.info_smartrefresh)
    public SmartRefreshLayout infoSmartrefresh;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced; assigning a new list would leave the grid showing stale data.
     */
    public List<TypeItem> titleData = new ArrayList<>();
    public HuyaTypeAdapter huyaTypeAdapter;

    @Override
    public int intView() {
        return R.layout.ac_huya_type;
    }

    @Override
    public void initSubViews() {
        // getSupportActionBar only returns the toolbar-backed bar after this call, so the two
        // lines below depend on this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void initData() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.titleBar(R.id.toolbar);
        statusBar.statusBarDarkFont(true);
        statusBar.init();
        // The grid starts empty; it is filled only after the first successful load.
        huyaTypeAdapter = new HuyaTypeAdapter(titleData);
        infoSmartrefresh.setOnRefreshListener(this);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        infoList.addItemDecoration(new SpaceDecoration(4, 10, false));
        infoList.setLayoutManager(manager);
        infoList.setNestedScrollingEnabled(false);
        infoList.setAdapter(huyaTypeAdapter);
        // This fires onRefresh and so getHuyaType, which is why the listener is registered above
        // before this call.
        infoSmartrefresh.autoRefresh();
        huyaTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HuyaTypeAc.this, HuYaTypeInfoAc.class);
                Bundle bundle = new Bundle();
                // position indexes titleData directly because it is the adapter's own backing
                // list.
                bundle.putString("id", titleData.get(position).id);
                bundle.putString("title", titleData.get(position).name);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the request with no parameters; a success replaces the whole category list, and a
     * failure leaves the current list shown.
     */
    private void getHuyaType() {
        RequestBuilder builder = HttpClient.builder();
        builder.url("https://www.huya.com/g");
        builder.params(new HashMap<>());
        builder.success(new SuccessCallback() {
            @Override
            public void onSuccess(String html) {
                // Cleared first so that a repeated refresh replaces the entries instead of
                // appending duplicates.
                titleData.clear();
                // Each game category is an <li> inside the "js-game-list" block of the page
                for (Element element : Jsoup.parse(html).getElementById("js-game-list").select("li")) {
                    // An item without an anchor, image or paragraph gives an empty string for that
                    // field instead of being skipped.
                    String id = element.select("a").attr("data-gid");
                    String img = element.select("img").attr("src");
                    String title = element.select("p").text();
                    titleData.add(new TypeItem(id, title, img));
                }
                // The grid is notified once, after the whole list has been rebuilt, and the
                // spinner is then ended as successful.
                huyaTypeAdapter.notifyDataSetChanged();
                infoSmartrefresh.finishRefresh(true);
            }
        });
        builder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                BaseApplication.showToast("加载失败..");
                // Ends the spinner marked as failed so that the user can pull again.
                infoSmartrefresh.finishRefresh(false);
            }
        });
        builder.build().execute();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void getActivityMsgEvent(EventMessage eventMsg) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every pull runs a full reload of the page.
        getHuyaType();
    }

    @Override
    public void onClick(View v) {

    }
}

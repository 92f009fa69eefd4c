/*
 * Drives the home tab pages (HomePager) of a real MainActivity against the StubServer that
 * HomeScreens starts: the modules and cards a channel shows, opening the player from a card, and
 * paging by load-more and refresh, including a channel the server refuses and load-more before the
 * modules have come. The tests wait on the pager's adapters and its SmartRefreshLayout's state
 * while pumping the main looper, rather than on fixed delays.
 */
package app.pager;

import android.content.Intent;
import android.widget.ImageView;

import app.bean.response.HomeModule;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.MainActivity;
import cc.fenvatec.adapter.GridLayoutAdapter;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.fragement.HomeFg;
import cc.fenvatec.ui.NewPlayerActivityJava;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The tall screen qualifier lets the recycler lay out more rows, so cards further down are bound
 * and can be found by their text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HomePagerTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
    }

    @After
    public void tearDown() {
        HomeScreens.stop(server);
    }

    private static GridLayoutAdapter lastGrid(HomePager pager) {
        // The grid that load-more appends to is the last adapter of the pager's list.
        return (GridLayoutAdapter) pager.adapters.get(pager.adapters.size() - 1);
    }

    /** The series page (type 2) of the home tabs, once its first refresh has ended. */
    private static HomePager seriesPage() {
        HomeFg home = HomeScreens.shown(HomeScreens.main(), HomeFg.class);
        home.viewpager.setCurrentItem(3);
        HomePager series = (HomePager) home.viewpageData.get(3);
        // First wait for the refresh to leave None; otherwise awaitIdle could return before the
        // first refresh had even begun.
        HomeScreens.await(() -> series.refreshLayout.getState() != RefreshState.None, 3000);
        HomeScreens.awaitIdle(series.refreshLayout);
        return series;
    }

    @Test
    public void channelShowsItsModulesAndAVideoOpensThePlayer() {
        MainActivity main = HomeScreens.main();
        HomeFg home = HomeScreens.shown(main, HomeFg.class);
        HomePager pager = (HomePager) home.viewpageData.get(1);
        assertTrue(HomeScreens.await(() -> pager.adapters != null && !pager.adapters.isEmpty(), 10000));
        // Lets the rows bind after the adapters arrive.
        Host.pump(500);

        assertEquals(4, pager.homeModels.size());
        assertEquals("banner", pager.homeModels.get(0).type);
        assertNotNull(HomeScreens.text(pager.recyclerView, "全网热播"));
        assertNotNull(HomeScreens.text(pager.recyclerView, "推荐"));
        // The fifth video of the last grid; its card is the parent of the TextView showing its
        // name.
        VideoInfo first = lastGrid(pager).getmItemBeanList().get(4);
        android.view.View card = (android.view.View) HomeScreens.text(pager.recyclerView, first.getVName()).getParent();
        ImageView poster = card.findViewById(com.qml.water.hrun.R.id.im_pic);
        assertTrue(HomeScreens.await(() -> poster.getDrawable() != null, 10000));
        // The poster was fetched from the server at /img/v plus the video id plus .png.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/img/v" + first.getId() + ".png")));

        card.performClick();
        Intent player = Host.awaitStarted(5000);
        assertNotNull(player);
        assertEquals(NewPlayerActivityJava.class.getName(), player.getComponent().getClassName());
        // The card passes its name as "title" and the whole VideoInfo under the key "vdeoInfo";
        // opening it also requests totalList with its id as vDetailId.
        assertEquals(first.getVName(), player.getStringExtra("title"));
        assertEquals(first.getId(), ((VideoInfo) player.getSerializableExtra("vdeoInfo")).getId());
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("totalList") && r.contains("vDetailId=" + first.getId())));
    }

    @Test
    public void loadMoreAppendsTheNextPageToTheLastGrid() {
        // Twenty copies of video 11 are added, with ids 101 to 120.
        HomeScreens.moreVideos(server, 11, 101, 20); // 30 series: pages of 12
        MainActivity main = HomeScreens.main();
        HomeFg home = HomeScreens.shown(main, HomeFg.class);
        home.viewpager.setCurrentItem(3);
        HomePager series = (HomePager) home.viewpageData.get(3);
        assertTrue(HomeScreens.await(() -> series.adapters != null && !series.adapters.isEmpty(), 10000));
        assertEquals(12, lastGrid(series).getItemCount());

        // Auto pulls start only from the idle state, so each one first waits for the previous pull
        // to end.
        HomeScreens.awaitIdle(series.refreshLayout);
        series.refreshLayout.autoLoadMore();
        assertTrue(HomeScreens.await(() -> lastGrid(series).getItemCount() == 24, 10000));
        Host.pump(300);
        // The recycler's adapter reports the same count as the delegate adapter, so the appended
        // rows reach the list.
        assertEquals(series.delegateAdapter.getItemCount(), series.recyclerView.getAdapter().getItemCount());
        // After pages 1 and 2, currentPage is 3: it holds the next page to request.
        assertEquals(3, series.currentPage);

        // A refresh rebuilds the grid from the first page; load-more then asks for page 2 again.
        Integer second = lastGrid(series).getmItemBeanList().get(12).getId();
        HomeScreens.awaitIdle(series.refreshLayout);
        series.refreshLayout.autoRefresh();
        assertTrue(HomeScreens.await(() -> lastGrid(series).getItemCount() == 12, 10000));
        HomeScreens.awaitIdle(series.refreshLayout);
        series.refreshLayout.autoLoadMore();
        assertTrue(HomeScreens.await(() -> lastGrid(series).getItemCount() == 24, 10000));
        // The same id at index 12 shows that page 2 was requested again rather than page 3.
        assertEquals(second, lastGrid(series).getmItemBeanList().get(12).getId());
    }

    /** A channel the server refuses: load-more and refresh end as failed with its message, no page is counted. */
    @Test
    public void refusedChannelEndsLoadMoreAndRefresh() {
        HomeScreens.moreVideos(server, 11, 101, 20);
        HomePager series = seriesPage();
        assertEquals(12, lastGrid(series).getItemCount());
        // Removing this channel from the server's data makes later requests for it refused.
        server.data.getAsJsonArray("channels").remove(2); // type 2

        series.refreshLayout.autoLoadMore();
        assertTrue(HomeScreens.endsAfterToast("频道不存在: 2", series.refreshLayout));
        // The failed load-more leaves currentPage at 2, its value after the first page.
        assertEquals(2, series.currentPage);

        series.refreshLayout.autoRefresh();
        Host.pump(1000);
        HomeScreens.awaitIdle(series.refreshLayout);
        assertEquals(RefreshState.None, series.refreshLayout.getState());
        // The failed refresh ends back at None and keeps the twelve cards already shown.
        assertEquals(12, lastGrid(series).getItemCount());
    }

    /** Load-more before the modules came (their request failed) waits for them. */
    @Test
    public void loadMoreBeforeTheModulesWaitsForThem() {
        // The modules' request fails, so the page has no modules when load-more is pulled.
        server.down("/dev_webvip/v4/app/homeListNew");
        HomePager series = seriesPage();
        series.refreshLayout.autoLoadMore();
        // Load-more answers with this toast and then ends instead of requesting a page.
        assertTrue(HomeScreens.await(() -> ShadowToast.showedToast("稍等一下了,还未加载完成"), 5000));
        HomeScreens.awaitIdle(series.refreshLayout);
        assertEquals(RefreshState.None, series.refreshLayout.getState());
    }
}

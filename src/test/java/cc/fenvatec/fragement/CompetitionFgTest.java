/*
 * Checks the recommend tab's paged video lists against the stub server. The first test adds videos
 * so the series list has 30, then expects 20 on the first page and 30 after one load-more. It also
 * expects the second page to be appended as an insert of 10, and the movies tab to load 8 when
 * selected. The second test takes the list endpoint down and expects a failure toast followed by
 * the end of the refresh.
 */
package cc.fenvatec.fragement;

import app.pager.RecommendVideoPager;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.MainActivity;

import com.qml.water.hrun.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CompetitionFgTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
    }

    @After
    public void tearDown() {
        HomeScreens.stop(server);
    }

    @Test
    public void recommendTabListsSeriesAndLoadsTheNextPage() {
        HomeScreens.moreVideos(server, 11, 101, 20); // 30 series: pages of 20
        MainActivity main = HomeScreens.main();
        main.mainTabs.check(R.id.tab_recommend);
        Host.pump(300);
        CompetitionFg recommend = HomeScreens.shown(main, CompetitionFg.class);
        RecommendVideoPager series = (RecommendVideoPager) recommend.viewpageData.get(0);
        // Pages hold 20 items, so the first load stops at 20 of the 30 series.
        assertTrue(HomeScreens.await(() -> series.videoList.size() == 20, 10000));
        assertEquals("电视剧", recommend.tbLayout.getTabAt(0).getText().toString());

        // The initial refresh is allowed to settle first, so the load-more below is the only load
        // in flight.
        HomeScreens.awaitIdle(series.refreshLayout);
        // The counts recorded here come from the adapter's insert notifications; inserted[0] is
        // checked as 10 (30 minus 20), so the second page must be appended as a range insert
        // rather than a full reload.
        int[] inserted = HomeScreens.inserts(series.adapter);
        series.refreshLayout.autoLoadMore();
        assertTrue(HomeScreens.await(() -> series.videoList.size() == 30, 10000));
        HomeScreens.layout(series.recyclerView);
        assertEquals(30, series.recyclerView.getAdapter().getItemCount());
        assertEquals(10, inserted[0]);

        // Switching to tab 1 should start the movies pager's own load; it is expected to reach 8
        // videos.
        recommend.viewpager.setCurrentItem(1);
        RecommendVideoPager movies = (RecommendVideoPager) recommend.viewpageData.get(1);
        assertTrue(HomeScreens.await(() -> movies.videoList.size() == 8, 10000));
    }

    /** H7: a list that cannot load ends its refresh. */
    @Test
    public void failedLoadEndsTheRefresh() {
        server.down("/dev_webvip/v3/app/getVideoRecommendedNew");
        MainActivity main = HomeScreens.main();
        main.mainTabs.check(R.id.tab_recommend);
        Host.pump(300);
        RecommendVideoPager series = (RecommendVideoPager) HomeScreens.shown(main, CompetitionFg.class).viewpageData.get(0);
        // endsAfterToast is expected to be true only when the given toast appears and the refresh
        // layout then stops refreshing.
        assertTrue(HomeScreens.endsAfterToast("加载失败", series.refreshLayout));
    }
}

package cc.fenvatec.ui;

import android.content.Intent;

import app.pager.HomePager;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.MainActivity;
import cc.fenvatec.fragement.HomeFg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AllVideoInforAcTest {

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
    public void moreOfAModuleListsItPageByPage() throws Exception {
        HomeScreens.moreVideos(server, 11, 101, 20); // 24 series in the hot list (recommendType 8)
        MainActivity main = HomeScreens.main();
        HomeFg home = HomeScreens.shown(main, HomeFg.class);
        home.viewpager.setCurrentItem(3);
        HomePager series = (HomePager) home.viewpageData.get(3);
        assertTrue(HomeScreens.await(() -> series.adapters != null && !series.adapters.isEmpty(), 10000));
        Host.pump(500);

        HomeScreens.text(series.recyclerView, "更多 >").performClick();
        Intent more = Host.awaitStarted(2000);
        assertEquals(AllVideoInforAc.class.getName(), more.getComponent().getClassName());
        assertEquals(8, more.getIntExtra("recommendType", 0));
        assertEquals("剧集热榜", more.getStringExtra("title"));

        AllVideoInforAc list = (AllVideoInforAc) Host.launch(more);
        assertTrue(HomeScreens.await(() -> list.videoDeailBeans.size() == 20, 10000));
        assertEquals("剧集热榜", list.toolbar.getTitle().toString());
        HomeScreens.awaitIdle(list.smartRefreshLayout);
        list.smartRefreshLayout.autoLoadMore();
        assertTrue(HomeScreens.await(() -> list.videoDeailBeans.size() == 24, 10000));
        assertEquals(list.videoDeailBeans.size(), list.recyclerView.getAdapter().getItemCount());
    }
}

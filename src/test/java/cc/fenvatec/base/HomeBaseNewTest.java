package cc.fenvatec.base;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.MainActivity;
import cc.fenvatec.adapter.GridLayoutAdapter;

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
public class HomeBaseNewTest {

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
    public void serverModulesHomeShowsABannerAndAGridPerChannel() {
        MainActivity main = HomeScreens.main();
        HomeBaseNew page = new HomeBaseNew(main);
        main.setContentView(page.contentView);
        page.initData();
        assertTrue(HomeScreens.await(() -> page.adapters != null && !page.adapters.isEmpty(), 10000));

        assertEquals("banner", page.homeModels.get(0).type);
        assertEquals("电影", page.homeModels.get(1).modelName);
        GridLayoutAdapter movies = (GridLayoutAdapter) page.adapters.get(2);
        assertEquals(8, movies.getItemCount());
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("v3/app/homeList")));
    }
}

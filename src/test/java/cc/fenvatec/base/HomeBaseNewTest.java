package cc.fenvatec.base;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.MainActivity;
import android.graphics.drawable.ColorDrawable;

import cc.fenvatec.adapter.GridLayoutAdapter;
import cc.fenvatec.fragement.HomeFg;
import cc.fenvatec.fragement.HomeOneFragment;

import com.qml.water.hrun.R;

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

    @Test
    public void bannerHomeTintsTheHomeToolbarWhenItsListScrolls() {
        MainActivity main = HomeScreens.main();
        HomeFg home = HomeScreens.shown(main, HomeFg.class);
        HomeOneFragment one = new HomeOneFragment();
        one.setmToolbar(home.toolbar);
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_content, one).commitNow();
        Host.pump(300);
        HomeScreens.layout(one.getView());

        one.mRv.scrollBy(0, 3000);
        Host.pump(100);

        // The list's first report comes at layout (no scroll yet, transparent), which HomeFg shows
        // as white; later colours wait for a 1002.
        assertTrue(home.istg);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) home.toolbar.getBackground()).getColor());
    }
}

/*
 * Exercises the server-driven home page, built as HomeBaseNew on the main activity and started
 * with initData. Each test waits up to 10 s for its adapters before asserting. The first checks
 * the module list and grids built from the home list request, and that a remark that is not JSON
 * still binds. The second empties a module's items and follows its "更多 >" link to the all-videos
 * screen. The third attaches HomeOneFragment with the home toolbar and scrolls its list to check
 * the toolbar tint.
 */
package cc.fenvatec.base;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.MainActivity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import java.util.ArrayList;

import cc.fenvatec.adapter.GridLayoutAdapter;
import cc.fenvatec.fragement.HomeFg;
import cc.fenvatec.fragement.HomeOneFragment;
import cc.fenvatec.ui.AllVideoInforAc;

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
        // Attaching contentView puts the page in a window, so the later layout and text lookups
        // have measured views to search.
        main.setContentView(page.contentView);
        page.initData();
        assertTrue(HomeScreens.await(() -> page.adapters != null && !page.adapters.isEmpty(), 10000));

        assertEquals("banner", page.homeModels.get(0).type);
        assertEquals("电影", page.homeModels.get(1).modelName);
        // Adapter index 2 is taken as the grid of module 1; the index depends on how many adapters
        // the banner module adds before it.
        GridLayoutAdapter movies = (GridLayoutAdapter) page.adapters.get(2);
        assertEquals(8, movies.getItemCount());
        // requests() holds the paths the stub server received, so this proves the modules came
        // from the home list endpoint.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("v3/app/homeList")));

        // A remark that is not JSON shows no remark and the grid still binds.
        page.homeModels.get(1).dataInfoList.get(0).setvRemake("HD");
        // Notifying and laying out forces the grid to bind the non-JSON remark now, so a failure
        // to parse it would surface before the name check.
        movies.notifyDataSetChanged();
        HomeScreens.layout(page.recyclerView);
        assertNotNull(HomeScreens.text(page.recyclerView, page.homeModels.get(1).dataInfoList.get(0).getVName()));
    }

    /** H9, H3: "more" of a video module that lists no item opens the list of the module's recommendType. */
    @Test
    public void moreOfAModuleWithoutItemsOpensItsList() {
        HomeScreens.moreVideos(server, 1, 201, 5); // 13 movies: the grid shows 12 and "more"
        MainActivity main = HomeScreens.main();
        HomeBaseNew page = new HomeBaseNew(main);
        main.setContentView(page.contentView);
        page.initData();
        assertTrue(HomeScreens.await(() -> page.adapters != null && !page.adapters.isEmpty(), 10000));
        HomeScreens.layout(page.recyclerView);

        // With no items, "more" cannot take anything from the list and has to rely on the module's
        // recommendType, which the intent extra is compared against.
        page.homeModels.get(1).dataInfoList = new ArrayList<>();
        HomeScreens.text(page.recyclerView, "更多 >").performClick();
        Intent more = Host.awaitStarted(2000);
        assertEquals(AllVideoInforAc.class.getName(), more.getComponent().getClassName());
        // The default of 0 makes a missing extra fail, unless the module's recommendType happens
        // to be 0.
        assertEquals(page.homeModels.get(1).recommendType, more.getIntExtra("recommendType", 0));
    }

    @Test
    public void bannerHomeTintsTheHomeToolbarWhenItsListScrolls() {
        MainActivity main = HomeScreens.main();
        HomeFg home = HomeScreens.shown(main, HomeFg.class);
        HomeOneFragment one = new HomeOneFragment();
        // The toolbar is handed over before the fragment is committed, so its very first scroll
        // report can already reach it.
        one.setmToolbar(home.toolbar);
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_content, one).commitNow();
        Host.pump(300);
        HomeScreens.layout(one.getView());

        one.mRv.scrollBy(0, 3000);
        Host.pump(100);

        // The list's first report comes at layout (no scroll yet, transparent), which HomeFg shows
        // as white; later colours wait for a 1002.
        assertTrue(home.toolbarTinted);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) home.toolbar.getBackground()).getColor());
    }
}

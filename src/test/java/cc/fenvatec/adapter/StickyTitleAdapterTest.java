/*
 * Checks that tapping a tag chip on the home channel page filters that page's video grid. The grid
 * is the last adapter in the page's adapter list and holds 12 videos before the tap. After the
 * chip labelled "悬疑" is tapped, each remaining video must carry that class and be shown by name in
 * the list, and the chip must read as selected.
 */
package cc.fenvatec.adapter;

import android.view.View;

import app.pager.HomePager;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.MainActivity;
import cc.fenvatec.bean.response.VideoInfo;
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
public class StickyTitleAdapterTest {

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
    public void aTagChipShowsItsVideosInTheGrid() {
        MainActivity main = HomeScreens.main();
        HomeFg home = HomeScreens.shown(main, HomeFg.class);
        HomePager pager = (HomePager) home.viewpageData.get(1);
        assertTrue(HomeScreens.await(() -> pager.adapters != null && !pager.adapters.isEmpty(), 10000));
        Host.pump(500);
        // The grid is found by position as the last adapter; the cast fails if the page appends
        // another adapter after it.
        GridLayoutAdapter grid = (GridLayoutAdapter) pager.adapters.get(pager.adapters.size() - 1);
        assertEquals(12, grid.getItemCount());

        View chip = HomeScreens.text(pager.recyclerView, "悬疑");
        assertNotNull(chip);
        chip.performClick();
        Host.pump(500);

        // Strictly between 0 and 12 shows the tap filtered the grid, rather than emptying it or
        // leaving the full set.
        assertTrue(grid.getItemCount() > 0 && grid.getItemCount() < 12);
        for (VideoInfo video : grid.getmItemBeanList()) {
            assertEquals("悬疑", video.getvClass());
            assertNotNull(HomeScreens.text(pager.recyclerView, video.getVName()));
        }
        // The label is looked up again after the tap, so the check reads whichever view shows it
        // now.
        assertTrue(HomeScreens.text(pager.recyclerView, "悬疑").isSelected());
    }
}

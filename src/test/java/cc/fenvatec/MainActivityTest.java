/*
 * Switches MainActivity's bottom tabs between home and recommend, checking which fragment is
 * shown, then taps the home menu and expects HuyaTypeAc to start.
 */
package cc.fenvatec;

import android.content.Intent;

import cc.fenvatec.fragement.CompetitionFg;
import cc.fenvatec.fragement.HomeFg;
import cc.fenvatec.ui.HuyaTypeAc;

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
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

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
    public void tabsHostHomeAndRecommendAndTheHomeMenuOpensCategories() {
        MainActivity main = HomeScreens.main();
        HomeFg home = HomeScreens.shown(main, HomeFg.class);
        assertNotNull(home);

        main.mainTabs.check(R.id.tab_recommend);
        // Lets the tab's fragment transaction run before the lookup.
        Host.pump(300);
        assertNotNull(HomeScreens.shown(main, CompetitionFg.class));
        // HomeFg is no longer visible while the recommend tab is up.
        assertNull(HomeScreens.shown(main, HomeFg.class));

        main.mainTabs.check(R.id.tab_home);
        Host.pump(300);
        // Returning to home shows the same HomeFg instance rather than a new one.
        assertEquals(home, HomeScreens.shown(main, HomeFg.class));
        home.llMenu.performClick();
        // Waits up to 2 s for the activity the menu click starts.
        Intent next = Host.awaitStarted(2000);
        assertNotNull(next);
        assertEquals(HuyaTypeAc.class.getName(), next.getComponent().getClassName());
    }
}

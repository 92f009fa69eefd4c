/*
 * Checks the home toolbar's keyword marquee. It expects the first keyword at start and the second
 * after 3.2 s of pumped time. Tapping the marquee should open the search screen with the keyword
 * currently shown as "name" and the full keyword list as "strList".
 */
package cc.fenvatec.fragement;

import android.content.Intent;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.MainActivity;
import cc.fenvatec.ui.SearchAc;

import java.util.ArrayList;
import java.util.Arrays;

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
public class HomeFgTest {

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
    public void keywordMarqueeOpensSearchWithTheKeyword() {
        MainActivity main = HomeScreens.main();
        HomeFg home = HomeScreens.shown(main, HomeFg.class);
        assertEquals("热门剧集", ((android.widget.TextView) home.ad_select.getCurrentView()).getText().toString());
        // 3200 ms is enough to move the flipper on by exactly one keyword, from the first to the
        // second.
        Host.pump(3200);
        assertEquals("动作电影", ((android.widget.TextView) home.ad_select.getCurrentView()).getText().toString());

        home.ad_select.performClick();
        Intent next = Host.awaitStarted(2000);
        assertNotNull(next);
        assertEquals(SearchAc.class.getName(), next.getComponent().getClassName());
        assertEquals("动作电影", next.getStringExtra("name"));
        // The list must equal an ArrayList of all three keywords, in server order, not only the
        // one shown.
        assertEquals(new ArrayList<>(Arrays.asList("热门剧集", "动作电影", "综艺")), next.getSerializableExtra("strList"));
    }
}

/*
 * Checks, under Robolectric and against a stub server started before and stopped after each test,
 * that two list ad slots fill with a view. The first test drives the real home screen: it waits
 * for the channel page's ad adapter, scrolls to the list's end and lays it out so the ad section
 * binds. The second builds a bare vlayout list around the detail adapter by hand. It then checks
 * that the slot is still empty half a second after the first bind, fills later, and keeps its
 * child when the whole list is bound again.
 */
package cc.fenvatec.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.pager.HomePager;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.MainActivity;
import cc.fenvatec.fragement.HomeFg;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The ad slots inside the lists: the banner section of a channel and the splash slot of the video detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AdSlotAdaptersTest {

    /**
     * A fresh server per test; setUp creates it and tearDown hands it back to HomeScreens.stop.
     */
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
    public void channelAdSectionShowsTheWinningBanner() {
        MainActivity main = HomeScreens.main();
        // Index 1 of the home fragment's pager list is taken as the channel page, and the cast
        // fails if another pager type sits there.
        HomePager pager = (HomePager) HomeScreens.shown(main, HomeFg.class).viewpageData.get(1);
        assertTrue(HomeScreens.await(() -> pager.advAdapter != null, 10000));
        // The ad section is bound only once the list reaches it, so the test scrolls to the last
        // position and forces a layout; until then stickyViewHolder stays null.
        pager.recyclerView.scrollToPosition(pager.recyclerView.getAdapter().getItemCount() - 1);
        HomeScreens.layout(pager.recyclerView);
        assertTrue(HomeScreens.await(() -> pager.advAdapter.stickyViewHolder != null, 5000));

        // Read once into a local, so the waiting lambda polls this frame's child count.
        android.widget.FrameLayout frame = pager.advAdapter.stickyViewHolder.frame;
        assertTrue(HomeScreens.await(() -> frame.getChildCount() > 0, 5000));
        assertEquals(View.VISIBLE, frame.getVisibility());
    }

    @Test
    public void detailSplashSlotLoadsASecondAfterItsFirstBindAndKeepsItsAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        list.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        VideoInforGsAdapter gsAdapter = new VideoInforGsAdapter(activity, new LinearLayoutHelper());
        delegateAdapter.addAdapter(gsAdapter);
        list.setAdapter(delegateAdapter);
        activity.setContentView(list);
        HomeScreens.layout(list);
        // After 500 ms the assertions below still expect an empty container, so the ad must arrive
        // later than that; the await then allows up to 5000 ms for it.
        Host.pump(500);
        assertNotNull(gsAdapter.stickyViewHolder);
        assertEquals(0, gsAdapter.stickyViewHolder.container.getChildCount());

        assertTrue(HomeScreens.await(() -> gsAdapter.stickyViewHolder.container.getChildCount() > 0, 5000));

        // Bound again (the list changed): the slot keeps its ad.
        delegateAdapter.notifyDataSetChanged();
        HomeScreens.layout(list);
        // 1500 ms of pumping gives any reload started by the rebind time to run before the child
        // count is checked again.
        Host.pump(1500);
        assertTrue(gsAdapter.stickyViewHolder.container.getChildCount() > 0);
    }
}

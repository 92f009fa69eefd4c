/*
 * Drives the list activity opened by a "more" link and by the Mine favourites tool, under
 * Robolectric, against a server that HomeScreens starts in setUp and stops in tearDown. The first
 * test follows the hot-series module on the fourth home tab. It checks the started intent's
 * extras, then loads a page of 20 and a second page until all 24 items are in. The second test
 * collects videos through the player's detail header as user 1. It then checks that the favourites
 * list shows what that user holds.
 */
package cc.fenvatec.ui;

import android.content.Intent;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.bean.response.UserVO;
import app.pager.HomePager;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.MainActivity;
import cc.fenvatec.adapter.VideoInforStickyTitleAdapter;
import cc.fenvatec.app.App;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.fragement.MyFgNew;
import cc.fenvatec.fragement.HomeFg;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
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
        HomeScreens.moreVideos(server, 11, 101, 20); // 24 series in the hot list (recommendType 7)
        MainActivity main = HomeScreens.main();
        HomeFg home = HomeScreens.shown(main, HomeFg.class);
        // Index 3 of viewpager and of viewpageData is the same page; the await below waits until
        // that pager's adapters list is filled before the module row is searched.
        home.viewpager.setCurrentItem(3);
        HomePager series = (HomePager) home.viewpageData.get(3);
        assertTrue(HomeScreens.await(() -> series.adapters != null && !series.adapters.isEmpty(), 10000));
        Host.pump(500);

        // The "more" link must start AllVideoInforAc with recommendType 7 and the module title;
        // the activity is then built from that same intent, so it reads exactly those extras.
        HomeScreens.text(series.recyclerView, "更多 >").performClick();
        Intent more = Host.awaitStarted(2000);
        assertEquals(AllVideoInforAc.class.getName(), more.getComponent().getClassName());
        assertEquals(7, more.getIntExtra("recommendType", 0));
        assertEquals("剧集热榜", more.getStringExtra("title"));

        AllVideoInforAc list = (AllVideoInforAc) Host.launch(more);
        // The first page brings 20 videos, and the toolbar takes its title from the intent's
        // "title" extra.
        assertTrue(HomeScreens.await(() -> list.videos.size() == 20, 10000));
        assertEquals("剧集热榜", list.toolbar.getTitle().toString());
        HomeScreens.awaitIdle(list.smartRefreshLayout);
        // Insert counts are recorded before autoLoadMore, so inserted[0] covers only the second
        // page: 24 − 20 = 4 rows.
        int[] inserted = HomeScreens.inserts(list.recyclerView.getAdapter());
        list.smartRefreshLayout.autoLoadMore();
        assertTrue(HomeScreens.await(() -> list.videos.size() == 24, 10000));
        assertEquals(list.videos.size(), list.recyclerView.getAdapter().getItemCount());
        assertEquals(4, inserted[0]);

        // The first item's remark is cleared and the adapter is rebound, so its row must still
        // render with the video's name.
        list.videos.get(0).setvRemake(null); // a video without remark is listed too
        list.recyclerView.getAdapter().notifyDataSetChanged();
        HomeScreens.layout(list.recyclerView);
        assertNotNull(HomeScreens.text(list.recyclerView, list.videos.get(0).getVName()));
    }

    /** The collect button of the player's detail header for that video. */
    private static android.view.View collectButton(MyFgNew mine, int id) {
        VideoInfo video = new VideoInfo();
        video.setVDetailId(id);
        VideoInforStickyTitleAdapter header = new VideoInforStickyTitleAdapter(mine.getActivity(), new LinearLayoutHelper(), video);
        RecyclerView.ViewHolder holder = header.onCreateViewHolder(new FrameLayout(mine.getActivity()), 0);
        header.onBindViewHolder(holder, 0);
        return holder.itemView.findViewById(R.id.tv_v_collect);
    }

    /** M7: videos collected in the player are the favourites the Mine tool lists (-1) for that user. */
    @Test
    public void favouritesListWhatTheUserCollected() throws Exception {
        // User id 1 is set before any collect click, because favourites are kept per user.
        UserVO user = new UserVO();
        user.id = 1;
        App.setUserInfo(user);
        MyFgNew mine = HomeScreens.mine();
        // Video 3 is collected once, and video 8 is tapped twice. A pump follows each tap so that
        // the first request completes before the second one takes it back.
        collectButton(mine, 3).performClick();
        android.view.View eight = collectButton(mine, 8);
        eight.performClick();
        Host.pump(1000);
        eight.performClick(); // collected now: the second tap takes it back
        Host.pump(1000);

        HomeScreens.tool(mine, "我的收藏");
        Intent favourites = Host.awaitStarted(1000);
        assertEquals(-1, favourites.getIntExtra("recommendType", 0));
        AllVideoInforAc list = (AllVideoInforAc) Host.launch(favourites);
        // The expected three are 2 and 9, which the data already held, plus 3. Video 8 was taken
        // back, and 3 is expected last, at index 2.
        assertTrue(HomeScreens.await(() -> list.videos.size() == 3, 5000)); // 2 and 9 were collected before
        assertEquals(Integer.valueOf(3), list.videos.get(2).getVDetailId());
        assertTrue(list.videos.stream().noneMatch(v -> v.getVDetailId() == 8));
        assertEquals("我的收藏", list.toolbar.getTitle().toString());
    }
}

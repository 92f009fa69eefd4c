/*
 * Exercises the search screen against the stub server: the intent extras, keyword search, the hint
 * search, hot and history chips, hot-list tabs and the hidden phrase from notice 11. open pumps
 * the host for 300 ms after setup. search types text, clicks the ok icon and pumps for 1500 ms, so
 * results are in search.videos before the assertions. names and chips flatten video names and chip
 * texts into lists for comparison. setUp clears saved search tags and watch records because those
 * stores persist across tests.
 */
package cc.fenvatec.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import app.db.DaoProvider.HistoryDao;
import app.db.DaoProvider.LiveCache;
import app.db.DaoProvider.VideoDao;
import app.pager.SearchPager;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.app.App;
import cc.fenvatec.bean.response.VideoInfo;

import com.qml.water.hrun.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchAcTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
        // Without these clears, tags and opened videos left by earlier tests would break the
        // chip-order and loadVideos().get(0) checks.
        HistoryDao.clearSearchTags();
        VideoDao.clearVideoInfos();
    }

    @After
    public void tearDown() {
        HomeScreens.stop(server);
    }

    private static SearchAc open(Intent intent) {
        SearchAc search = Robolectric.buildActivity(SearchAc.class, intent).setup().get();
        Host.pump(300);
        return search;
    }

    private static void search(SearchAc search, String text) {
        search.edSelect.setText(text);
        search.findViewById(R.id.im_ok).performClick();
        Host.pump(1500);
    }

    private static List<String> names(List<VideoInfo> videos) {
        List<String> names = new ArrayList<>();
        for (VideoInfo v : videos) {
            names.add(v.getVName());
        }
        return names;
    }

    /**
     * Assumes every child of tagfl is a TextView; the cast throws otherwise.
     */
    private static List<String> chips(SearchAc search) {
        List<String> chips = new ArrayList<>();
        for (int i = 0; i < search.tagfl.getChildCount(); i++) {
            chips.add(((android.widget.TextView) search.tagfl.getChildAt(i)).getText().toString());
        }
        return chips;
    }

    /** Q1: a keyword lists the matching videos, an empty box searches the hint, a hot chip searches itself, a result opens. */
    @Test
    public void keywordHintAndHotChipListMatchesAndAResultOpens() {
        // The "name" extra is the hint searched when the box is empty (an empty search gives
        // 最后的列车), and strList supplies the two hot chips, with index 1 being 玫瑰.
        Intent intent = new Intent().putExtra("name", "列车").putExtra("strList", new ArrayList<>(Arrays.asList("山海", "玫瑰")));
        SearchAc search = open(intent.setClass(RuntimeEnvironment.getApplication(), SearchAc.class));

        search(search, "彼岸");
        assertEquals(Arrays.asList("星河彼岸"), names(search.videos));
        assertEquals(View.VISIBLE, search.smartRefreshLayout.getVisibility());
        // Clearing the remark and then rebinding and laying out the list checks that a row without
        // a remark still renders its name.
        search.videos.get(0).setvRemake(""); // a result without remark is listed too
        search.recyclerView.getAdapter().notifyDataSetChanged();
        HomeScreens.layout(search.recyclerView);
        assertNotNull(HomeScreens.text(search.recyclerView, "星河彼岸"));

        search(search, "");
        assertEquals(Arrays.asList("最后的列车"), names(search.videos));

        assertEquals(2, search.search_tagfl.getChildCount());
        search.search_tagfl.getChildAt(1).performClick();
        Host.pump(1500);
        assertEquals("玫瑰", search.edSelect.getText().toString());
        assertEquals(Arrays.asList("沙漠玫瑰"), names(search.videos));

        // VideoDao was emptied in setUp, so loadVideos().get(0) below is the video this tap
        // recorded.
        search.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent player = Host.awaitStarted(5000);
        assertNotNull(player);
        assertEquals(NewPlayerActivityJava.class.getName(), player.getComponent().getClassName());
        assertEquals("沙漠玫瑰", VideoDao.loadVideos().get(0).getVName());
    }

    /** Q1: a word of a live room's name lists the room; tapping it opens the live player on that room, recorded once with the live tab's. */
    @Test
    public void liveRoomFoundBySearchOpensTheLivePlayer() throws Exception {
        // The room cache is cleared so that the final count covers only this test's two taps.
        LiveCache.clearRoomInfos();
        SearchAc search = open(new Intent(RuntimeEnvironment.getApplication(), SearchAc.class));
        search(search, "钢琴");
        assertEquals(Arrays.asList("夜色钢琴"), names(search.videos));

        search.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent player = Host.awaitStarted(5000);
        assertNotNull(player);
        assertEquals(LivePlayerActivityJava.class.getName(), player.getComponent().getClassName());
        // A getRoomM3u8 request for room 10002 shows that the tapped room's stream was asked for
        // when the player opened.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("getRoomM3u8") && r.contains("roomId=10002")));

        // Opening the same room from the live tab and then counting one cached room shows that the
        // two paths share one record rather than adding a duplicate.
        HomeScreens.roomCard(HomeScreens.liveTab(), "夜色钢琴").performClick();
        assertEquals(LivePlayerActivityJava.class.getName(), Host.awaitStarted(5000).getComponent().getClassName());
        assertEquals(1, LiveCache.loadRoomInfos().size());
    }

    /** Q2: each search is saved once as a chip, newest first; a chip searches again; clearing empties them. */
    @Test
    public void historyChipsSavedTappedAndCleared() {
        SearchAc search = open(new Intent(RuntimeEnvironment.getApplication(), SearchAc.class));
        // The history block is hidden while there are no saved tags.
        assertEquals(View.GONE, search.ll_history_tag.getVisibility());

        // Searching 彼岸, 雾港 and then 彼岸 again ends with chips [彼岸, 雾港]: the repeat moves to the
        // front instead of adding a second chip.
        search(search, "彼岸");
        search(search, "雾港");
        search(search, "彼岸");
        // Emptying the box is what brings the history block back into view.
        search.edSelect.setText("");
        assertEquals(View.VISIBLE, search.llHistory.getVisibility());
        assertEquals(Arrays.asList("彼岸", "雾港"), chips(search));

        // Chip index 1 is 雾港, whose search lists 雾港追踪.
        search.tagfl.getChildAt(1).performClick();
        Host.pump(1500);
        assertEquals(Arrays.asList("雾港追踪"), names(search.videos));

        // Delete asks for confirmation first; only the positive button empties both the chip view
        // and the stored tags.
        search.findViewById(R.id.im_del).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.pump(100);
        assertEquals(0, search.tagfl.getChildCount());
        assertEquals(0, HistoryDao.loadSearchTags().size());
    }

    /** Q3: the hot-list tabs load their recommendType's list when shown. */
    @Test
    public void hotListTabsLoadTheirLists() {
        SearchAc search = open(new Intent(RuntimeEnvironment.getApplication(), SearchAc.class));
        // An extra pump gives the first hot page time to load its 10 videos.
        Host.pump(1200);
        SearchPager hot = (SearchPager) search.viewpageData.get(0);
        assertEquals(10, hot.videos.size());
        assertEquals(5, search.tbLayout.getTabCount());

        search.viewpager.setCurrentItem(2);
        SearchPager films = (SearchPager) search.viewpageData.get(2);
        // The insert counter is taken before the pump, so the 4 it reports covers the load
        // triggered by selecting the film tab and matches the four films listed.
        int[] inserted = HomeScreens.inserts(films.tagAdapter);
        Host.pump(1500);
        assertEquals("电影", search.tbLayout.getTabAt(2).getText().toString());
        assertEquals(Arrays.asList("最后的列车", "山海奇谈", "沙漠玫瑰", "城南旧梦"), names(films.videos));
        assertEquals(4, inserted[0]);

        search.viewpager.setCurrentItem(4);
        Host.pump(1500);
        assertEquals("综艺", search.tbLayout.getTabAt(4).getText().toString());
        SearchPager variety = (SearchPager) search.viewpageData.get(4);
        assertEquals(Arrays.asList("一起去露营", "声音的旅行", "厨房大作战", "奇思妙想家"), names(variety.videos));
        // The variety tab's load shows up as a request carrying recommendType=10.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("recommendType=10")));
    }

    /** Q4: without notice 11 there is no phrase; typed text opens nothing. */
    @Test
    public void noPhraseWithoutNotice11() {
        // Notice 11 is removed before the screen opens, so no phrase is read.
        App.getNoticeList().noticeBeans.set(11, null);
        SearchAc search = open(new Intent(RuntimeEnvironment.getApplication(), SearchAc.class));
        search.edSelect.setText("星河");
        // A 500 ms wait in which no activity starts after typing.
        assertNull(Host.awaitStarted(500));
    }

    /** Q4: the phrase of notice 11 opens login when nobody is logged in. */
    @Test
    public void hiddenPhraseOpensLoginWhenLoggedOut() {
        App.setUserInfo(null);
        SearchAc search = open(new Intent(RuntimeEnvironment.getApplication(), SearchAc.class));
        // The phrase is the part of notice 11's remark before the first "-"; typing it is enough,
        // with no click, to open LoginAc and finish the search screen while no user is set.
        search.edSelect.setText(App.getNotice(11).remark.split("-")[0]);

        Intent login = Host.awaitStarted(2000);
        assertNotNull(login);
        assertEquals(LoginAc.class.getName(), login.getComponent().getClassName());
        assertTrue(search.isFinishing());
    }
}

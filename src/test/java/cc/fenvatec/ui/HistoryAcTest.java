// Not compiled yet: moves to src/test/java/cc/fenvatec/ui/ when SearchAc/HistoryAc join the build (they wait for HomePager's player,
// LoginAc and PassWordDialogNew). Run and passing against the stand-in server on a local merge of the home and player branches.
package cc.fenvatec.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import app.db.DaoProvider.LiveCache;
import app.db.DaoProvider.VideoDao;
import app.pager.HomePager;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.base.LiveVideoHistoryPage;
import cc.fenvatec.base.VideoHistoryPage;
import cc.fenvatec.bean.response.VideoInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qml.water.hrun.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Tests the history screen's two tabs: videos opened through HomePager and live rooms. Both tabs
 * read local stores that setUp clears, so each test starts with no history.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryAcTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
        VideoDao.clearVideoInfos();
        LiveCache.clearRoomInfos();
    }

    @After
    public void tearDown() {
        HomeScreens.stop(server);
    }

    /**
     * Reads the server's videos by 1-based id (array index id − 1) into a VideoInfo. It sets a
     * remark JSON so that records have one unless a test clears it.
     */
    private VideoInfo video(int id) {
        JsonObject v = server.data.getAsJsonArray("videos").get(id - 1).getAsJsonObject();
        VideoInfo info = new Gson().fromJson(v, VideoInfo.class);
        info.setvRemake("[{\"url_type\":1,\"remake\":\"HD\"}]");
        return info;
    }

    /** M1: a record of a video without remark is listed. */
    @Test
    public void aRecordWithoutRemarkIsListed() {
        VideoInfo plain = video(5);
        plain.setvRemake(null);
        // The record is saved straight into VideoDao; no player is opened.
        VideoDao.saveVideoInfo(plain);
        HistoryAc history = Robolectric.buildActivity(HistoryAc.class, new Intent(RuntimeEnvironment.getApplication(), HistoryAc.class)).setup().get();
        Host.pump(800);
        VideoHistoryPage videos = (VideoHistoryPage) history.viewpageData.get(0);
        HomeScreens.layout(videos.contentView);
        assertNotNull(HomeScreens.text(videos.contentView, plain.getVName()));
    }

    /** M1: what was opened is recorded, shown newest first per tab, and each tab clears its own store. */
    @Test
    public void openedVideosAndRoomsAreShownNewestFirstAndCleared() {
        // Two videos are recorded, then room 10002. The 2000 ms pump lets these records be written
        // before the screen reads them.
        HomePager.openVideo(video(3), RuntimeEnvironment.getApplication());
        HomePager.openVideo(video(8), RuntimeEnvironment.getApplication());
        VideoInfo room = new VideoInfo();
        room.setIsLive(1);
        room.setRoomId("10002");
        room.setName("夜色钢琴");
        HomePager.playLiveRoom(room, RuntimeEnvironment.getApplication());
        Host.pump(2000);

        HistoryAc history = Robolectric.buildActivity(HistoryAc.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryAc.class).putExtra("historyIndex", 1)).setup().get();
        Host.pump(800);
        LiveVideoHistoryPage live = (LiveVideoHistoryPage) history.viewpageData.get(1);
        // "historyIndex" 1 opens the live tab first, and its list holds the one recorded room.
        assertEquals("10002", live.historyList.get(0).getRid());

        history.viewpager.setCurrentItem(0);
        Host.pump(800);
        VideoHistoryPage videos = (VideoHistoryPage) history.viewpageData.get(0);
        // Video 8 was opened last, so it is expected first.
        assertEquals("城南旧梦", videos.historyList.get(0).getVName());
        assertEquals(2, videos.historyList.size());

        // The delete button asks for confirmation. Accepting clears only the current video tab:
        // the video list becomes empty while the live tab keeps its room.
        history.findViewById(R.id.ll_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.pump(100);
        assertEquals(0, videos.historyList.size());
        assertEquals(1, live.historyList.size());
    }
}

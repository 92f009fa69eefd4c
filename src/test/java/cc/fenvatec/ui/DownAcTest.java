/*
 * Covers the downloads screen, whose pages of running, finished and older tasks are fed by the
 * VideoDownloadManager singleton. Tests start downloads of media paths on the local server and
 * wait on each task's state. They then read each page's downloadList and adapter and click row
 * buttons. For a finished file, they follow the play intent into FullScreenActivity until it
 * plays. tearDown closes whatever PlayerScreen opened, then stops the server.
 */
package cc.fenvatec.ui;

import android.content.Intent;
import android.view.View;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.PlayerScreen;
import cc.fenvatec.base.DownPage;
import cc.fenvatec.base.DownPage2;
import cc.fenvatec.base.DownPage3;
import cc.fenvatec.play.FullScreenActivity;

import com.jeffmony.downloader.VideoDownloadManager;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.jeffmony.downloader.model.VideoTaskState;
import com.qml.water.hrun.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import stub.host.Host;
import stub.server.StubServer;
import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class DownAcTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
    }

    @After
    public void tearDown() {
        // The player is closed first, while the server is still running.
        PlayerScreen.close();
        HomeScreens.stop(server);
    }

    /** D2: two episodes downloaded as DownPop starts them are listed done; one is deleted, the other plays from its file. */
    @Test
    public void finishedDownloadsAreListedDeletedAndPlayed() throws Exception {
        // Task i+1 is episode i+1 of video 9 on route 2. For i = 0 that gives
        // ".../media/9/2/1.mp4", the title "线路二|长街灯火 | 第1集" and the id 9*1000+100+1 = "9101".
        VideoTaskItem[] tasks = new VideoTaskItem[2];
        for (int i = 0; i < 2; i++) {
            tasks[i] = new VideoTaskItem(server.url() + "/media/9/2/" + (i + 1) + ".mp4", server.url() + "/img/v9.png",
                    "线路二|长街灯火 | 第" + (i + 1) + "集", "group-2", (9 * 1000 + 100 + i + 1) + "");
            VideoDownloadManager.getInstance().startDownload(tasks[i]);
        }
        // Both tasks must finish before the screen opens, so they are expected on the finished
        // page and not the running one.
        assertTrue(HomeScreens.await(() -> tasks[0].isCompleted() && tasks[1].isCompleted(), 5000));

        DownAc downloads = PlayerScreen.launch(DownAc.class, new Intent());
        Host.pump(300);
        List<VideoTaskItem> running = ((DownPage) downloads.viewpageData.get(0)).downloadList;
        assertFalse(running.contains(tasks[0]) || running.contains(tasks[1]));
        // The finished page is selected before its list is read.
        downloads.viewpager.setCurrentItem(1);
        Host.pump(300);
        DownPage2 done = (DownPage2) downloads.viewpageData.get(1);
        assertTrue(done.downloadList.containsAll(Arrays.asList(tasks)));
        // A finished row shows its progress as "进度:100.00%".
        assertNotNull(HomeScreens.text(row(downloads, done, tasks[0]), "进度:100.00%"));
        // Both file paths are taken before the delete, so the file check and the play URL can be
        // compared afterwards.
        String deleted = tasks[0].getFilePath(), kept = tasks[1].getFilePath();

        // row() lays the window out again before each lookup, so the rows match the current list.
        row(downloads, done, tasks[0]).findViewById(R.id.btn_del).performClick();
        Host.pump(500);
        assertFalse(done.downloadList.contains(tasks[0]));
        assertTrue(done.downloadList.contains(tasks[1]));
        // Deleting a finished task removes its list entry and also its file on disk.
        assertFalse(new File(deleted).exists());

        // Registers the kept file with ShadowMediaPlayer, using a duration of Host.MEDIA_MS and a
        // 100 ms preparation delay, so the shadow player can prepare that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(kept), new ShadowMediaPlayer.MediaInfo(Host.MEDIA_MS, 100));
        row(downloads, done, tasks[1]).findViewById(R.id.tv_jd3).performClick();
        Intent play = Host.awaitStarted(2000);
        // The play intent carries the local file path as "url", not the server URL.
        assertEquals(kept, play.getStringExtra("url"));
        FullScreenActivity player = PlayerScreen.launch(FullScreenActivity.class, play);
        Host.pump(1500);
        assertEquals(VideoView.STATE_PLAYING, ((VideoView) player.findViewById(R.id.full_screen_player)).getCurrentPlayState());
    }

    /** The finished tab, opened with index 1 as Mine opens it, lists a download that finishes while it is shown. */
    @Test
    public void aDownloadFinishingWhileTheFinishedTabIsShownIsListed() throws Exception {
        // The "index" extra of 1 opens the screen on the finished tab.
        DownAc downloads = PlayerScreen.launch(DownAc.class, new Intent().putExtra("index", 1));
        Host.pump(300);
        DownPage2 done = (DownPage2) downloads.viewpageData.get(1);
        // The count taken before the download lets the test hold whatever finished tasks already
        // exist, since the manager is a singleton.
        int before = done.downAdapter.getItemCount();
        VideoTaskItem task = new VideoTaskItem(server.url() + "/media/10/4/3.mp4", server.url() + "/img/v10.png",
                "线路四|青瓷记 | 第3集", "group-2", "10403");
        VideoDownloadManager.getInstance().startDownload(task);
        // The row must appear while the tab stays shown, without relaunching the screen.
        assertTrue(HomeScreens.await(() -> done.downAdapter.getItemCount() == before + 1, 5000));
        assertTrue(done.downloadList.contains(task));
    }

    /** D2: the older downloads page lists a download queued while it is open and drops it once deleted or finished. */
    @Test
    public void olderDownloadsPageFollowsQueuedDeletedAndFinishedTasks() throws Exception {
        DownAc downloads = PlayerScreen.launch(DownAc.class, new Intent());
        // DownPage3 is not taken from viewpageData; it is built on the activity and its initData
        // is called by hand.
        DownPage3 page = new DownPage3(downloads);
        page.initData();
        Host.pump(300);
        // Marking this path down makes episode 5 fail, so it reaches the ERROR state.
        server.down("/media/10/4/5.mp4");
        VideoTaskItem failed = episode(5), finished = episode(6);
        VideoDownloadManager.getInstance().startDownload(failed);
        assertTrue(HomeScreens.await(() -> failed.getTaskState() == VideoTaskState.ERROR, 5000));
        assertTrue(page.downloadList.contains(failed));
        VideoDownloadManager.getInstance().deleteVideoTask(failed, true);
        Host.pump(300);
        // Once the failed task is deleted from the manager, the page must drop it.
        assertFalse(page.downloadList.contains(failed));

        VideoDownloadManager.getInstance().startDownload(finished);
        assertTrue(HomeScreens.await(finished::isCompleted, 5000));
        Host.pump(300);
        // After episode 6 finishes, the page shows no rows: neither the deleted task nor the
        // finished one is kept.
        assertEquals(0, page.adapter.getItemCount());
    }

    /** D2: a row that showed a finished download shows no play button once it holds one in progress. */
    @Test
    public void aRowReusedForARunningDownloadHasNoPlayButton() {
        DownAc downloads = PlayerScreen.launch(DownAc.class, new Intent());
        Host.pump(300);
        DownPage running = (DownPage) downloads.viewpageData.get(0);
        VideoTaskItem finished = episode(1), downloading = episode(2);
        // The states are set by hand, so no download runs and the rows depend only on state.
        finished.setTaskState(VideoTaskState.SUCCESS);
        downloading.setTaskState(VideoTaskState.DOWNLOADING);
        running.downloadList.add(finished);
        running.downAdapter.notifyDataSetChanged();
        HomeScreens.layout(running.recyclerView);
        // This view reference is kept across the rebind below, so the same row view is checked for
        // both tasks.
        View play = running.recyclerView.getChildAt(0).findViewById(R.id.tv_jd3);
        assertEquals(View.VISIBLE, play.getVisibility());

        running.downloadList.set(0, downloading);
        running.downAdapter.notifyDataSetChanged();
        HomeScreens.layout(running.recyclerView);
        // After the row is rebound with a running task, the play button must be hidden again; a
        // bind that only ever sets VISIBLE would fail here.
        assertEquals(View.INVISIBLE, play.getVisibility());
    }

    /** An episode of 青瓷记 on route four. */
    private VideoTaskItem episode(int n) {
        // The id is "1040" + n, a string concatenation: n = 5 gives "10405", while n = 10 would
        // give "104010".
        return new VideoTaskItem(server.url() + "/media/10/4/" + n + ".mp4", server.url() + "/img/v10.png",
                "线路四|青瓷记 | 第" + n + "集", "group-2", "1040" + n);
    }

    /** The row of the finished tab showing that task. */
    private static View row(DownAc downloads, DownPage2 done, VideoTaskItem task) {
        // The whole decor view is laid out first so that the rows exist. The row is taken as the
        // grandparent of the title's text view, which ties this lookup to how the row layout is
        // nested.
        HomeScreens.layout(downloads.getWindow().getDecorView());
        return (View) HomeScreens.text(done.recyclerView, task.getTitle()).getParent().getParent();
    }
}

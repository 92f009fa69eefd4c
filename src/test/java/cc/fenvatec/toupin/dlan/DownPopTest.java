/*
 * Checks the player's download popup. It expects twelve episodes; tapping episodes 1 and 2 in turn
 * should add a completed download task for each, in order. Each downloaded file must match, byte
 * for byte, what the stub server serves at the task URL, and the remaining-count label must drop
 * to one. setUp clears App's task list, so task indexes match the episode numbers tapped.
 */
package cc.fenvatec.toupin.dlan;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.PlayerScreen;
import cc.fenvatec.app.App;
import cc.fenvatec.ui.NewPlayerActivityJava;

import com.jeffmony.downloader.model.VideoTaskItem;
import com.qml.water.hrun.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import stub.server.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class DownPopTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
        App.getTaskItems().clear();
    }

    @After
    public void tearDown() {
        PlayerScreen.close();
        HomeScreens.stop(server);
    }

    /** D1: the player's download button lists the episodes; two tapped in turn download to files and use two of the three downloads. */
    @Test
    public void tappedEpisodesDownloadToFiles() throws Exception {
        NewPlayerActivityJava player = PlayerScreen.open(server, "雪落长安");
        PlayerScreen.tap(player, R.id.tv_v_down);
        RecyclerView episodes = PlayerScreen.view(player, R.id.re_down);
        assertEquals(12, episodes.getAdapter().getItemCount());

        for (int i = 1; i <= 2; i++) {
            int n = i;
            PlayerScreen.view(player, R.id.re_down);
            ((android.view.View) HomeScreens.text(episodes, "第" + n + "集").getParent()).performClick();
            // Waits for the list to reach n tasks with task n complete, so each download finishes
            // before the next tap.
            assertTrue(HomeScreens.await(() -> App.getTaskItems().size() == n && App.getTaskItems().get(n - 1).isCompleted(), 5000));
        }
        for (int i = 1; i <= 2; i++) {
            VideoTaskItem task = App.getTaskItems().get(i - 1);
            assertEquals(server.url() + "/media/14/4/" + i + ".mp4", task.getUrl());
            // The served bytes are fetched again from the task URL and compared with the saved
            // file, so a partial or altered download fails.
            try (InputStream served = new URL(task.getUrl()).openStream()) {
                assertArrayEquals(served.readAllBytes(), Files.readAllBytes(Path.of(task.getFilePath())));
            }
        }
        // Two of three downloads used leaves a count of 1.
        assertEquals("剩余次数:1", ((TextView) PlayerScreen.view(player, R.id.tv_souce_num)).getText().toString());
    }
}

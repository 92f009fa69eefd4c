/*
 * Checks the player's episode sync against the stub server, with a logged-in user set before each
 * test. The test opens the player on one title, runs the sync from its button and reads the sync
 * dialog's log, then reloads the route through the resource dialog and expects the list to grow.
 * tearDown closes the player before clearing the user and stopping the server.
 */
package cc.fenvatec.ui.dialog;

import app.bean.response.UserVO;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.PlayerScreen;
import cc.fenvatec.app.App;
import cc.fenvatec.ui.NewPlayerActivityJava;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class VideoSynchronizeDialogTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
        UserVO user = new UserVO();
        user.id = 1;
        user.account = "demo";
        App.setUserInfo(user);
    }

    @After
    public void tearDown() {
        PlayerScreen.close();
        App.setUserInfo(null);
        HomeScreens.stop(server);
    }

    /** P14: syncing on the Tencent route stores the episodes the site has, and the route reloaded lists them. */
    @Test
    public void syncAddsTheEpisodesTheSiteHasToTheList() throws Exception {
        NewPlayerActivityJava player = PlayerScreen.open(server, "雪落长安");
        // Twelve episodes are listed before syncing. The site reports episode 14, so two are
        // expected to be added.
        assertEquals(12, player.mVipVideoUrlLists.size());
        PlayerScreen.tap(player, R.id.ll_synchronize);
        VideoSynchronizeDialog dialog = player.videoSynchronizeDialog;
        // Polls the log for up to 5 seconds until the end-of-sync line appears.
        assertTrue(HomeScreens.await(() -> dialog.logView.getText().toString().contains("实时同步结束"), 5000));
        String log = dialog.logView.getText().toString();
        assertTrue(log, log.contains("当前腾讯视频更新至：第14集") && log.contains("添加成功"));

        player.videoResourceDialog.show();
        HomeScreens.layout(player.videoResourceDialog.getWindow().getDecorView());
        // Clicking the first route row reloads that route, and the list must then reach 14
        // episodes, with the last at index 13.
        player.videoResourceDialog.recyclerView.getChildAt(0).performClick();
        assertTrue(HomeScreens.await(() -> player.mVipVideoUrlLists.size() == 14, 5000));
        assertEquals("第14集", player.mVipVideoUrlLists.get(13).vTitle);
    }
}

/*
 * Checks the Mine tab: the login header, the recent-history strip, the tool grid and the
 * notice-driven special module. setUp clears the saved videos and rooms so that each test starts
 * with an empty history. Tests start activities by tapping, and the opened helper reads the next
 * started intent through Host.awaitStarted. Login state lives in App: the header test logs in
 * through LoginAc and out through a confirm dialog, and the tool test sets a user directly.
 */
package cc.fenvatec.fragement;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.bean.response.UserVO;
import app.db.DaoProvider.LiveCache;
import app.db.DaoProvider.VideoDao;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.app.App;
import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.ui.AllVideoInforAc;
import cc.fenvatec.ui.DownAc;
import cc.fenvatec.ui.FeedBackListAc;
import cc.fenvatec.ui.FeedbackAc;
import cc.fenvatec.ui.HistoryAc;
import cc.fenvatec.ui.HongBaoAc;
import cc.fenvatec.ui.LivePlayerActivityJava;
import cc.fenvatec.ui.LiveSubAc;
import cc.fenvatec.ui.LoginAc;
import cc.fenvatec.ui.SettingAc;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MyFgNewTest {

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
     * Taps the tool with the given label and waits up to 1 s for an activity to start. Returns the
     * started class name, or null when nothing starts, as with App分享.
     */
    private static String opened(String tool, MyFgNew mine) {
        HomeScreens.tool(mine, tool);
        Intent next = Host.awaitStarted(1000);
        return next == null ? null : next.getComponent().getClassName();
    }

    /** M2, U1, U3: the header follows login (3002) and the logout icon resets it. */
    @Test
    public void headerShowsTheLoggedInAccountUntilLogout() throws Exception {
        MyFgNew mine = HomeScreens.mine();
        assertEquals("马上登录", mine.tvLogin.getText().toString());
        assertEquals(View.GONE, mine.tvGiveLogin.getVisibility());

        mine.tvLogin.performClick();
        // The intent captured from the tap is launched as a real LoginAc, so the test can fill and
        // submit its form.
        LoginAc login = (LoginAc) Host.launch(Host.awaitStarted(1000));
        login.etPhone.setText("demo01");
        login.etPassword.setText("123456");
        login.btnLogin.performClick();
        // The login activity finishing is the sign that login succeeded; the header checks follow
        // only after that.
        assertTrue(HomeScreens.await(login::isFinishing, 3000));

        assertEquals("demo01", mine.tvLogin.getText().toString());
        assertFalse(mine.tvLogin.isEnabled());
        assertEquals(View.VISIBLE, mine.tvGiveLogin.getVisibility());

        // Tapping the logout icon only asks; the positive button of the latest dialog confirms,
        // and the pump lets the reset reach the header.
        mine.tvGiveLogin.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.pump(100);
        assertNull(App.getUserInfo());
        assertEquals("马上登录", mine.tvLogin.getText().toString());
        assertEquals(View.GONE, mine.tvGiveLogin.getVisibility());
    }

    /** M2: the strip shows recent videos or rooms; a room opens the live player, "all" the history tab. */
    @Test
    public void historyStripSwitchesBetweenVideosAndRooms() {
        // Element 2 of the stub's videos is saved as the one watched video, so the strip should
        // show exactly one item.
        JsonObject v = server.data.getAsJsonArray("videos").get(2).getAsJsonObject();
        VideoInfo video = new Gson().fromJson(v, VideoInfo.class);
        video.setvRemake("[{\"url_type\":1,\"remake\":\"HD\"}]"); // as the player saves it
        VideoDao.saveVideoInfo(video);
        RoomInfo room = new RoomInfo();
        room.rid = "10002";
        room.sourceId = 2;
        room.roomName = "夜色钢琴";
        LiveCache.replaceRoomInfo(room);

        MyFgNew mine = HomeScreens.mine();
        assertEquals(1, mine.recyclerViewHs.getAdapter().getItemCount());
        // With history present, the empty-history hint is hidden.
        assertEquals(View.GONE, mine.tvMyHistory.getVisibility());

        // This switches the strip from videos to rooms; the layout then binds the saved room,
        // which becomes the first item tapped below.
        mine.tv_live_video.performClick();
        HomeScreens.layout(mine.getView());
        assertEquals("10002", mine.liveData.get(0).rid);
        mine.recyclerViewHs.getChildAt(0).performClick();
        Intent play = Host.awaitStarted(3000);
        assertEquals(LivePlayerActivityJava.class.getName(), play.getComponent().getClassName());

        mine.getView().findViewById(com.qml.water.hrun.R.id.tv_history).performClick();
        Intent history = Host.awaitStarted(1000);
        assertEquals(HistoryAc.class.getName(), history.getComponent().getClassName());
        // "All" opens the history screen at index 1, the room page, since the strip is showing
        // rooms.
        assertEquals(1, history.getSerializableExtra("historyIndex"));
    }

    /** M2, M3: each tool opens its screen; the ones that need an account send a guest to login. */
    @Test
    public void toolsOpenTheirScreensAndAskGuestsToLogIn() {
        MyFgNew mine = HomeScreens.mine();
        // A guest tapping an account tool is sent to login, and the toast shown confirms the
        // reason.
        assertEquals(LoginAc.class.getName(), opened("我的收藏", mine));
        assertEquals("未登录账号", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginAc.class.getName(), opened("通知消息", mine));
        assertEquals(LoginAc.class.getName(), opened("特殊模块", mine));

        UserVO user = new UserVO();
        // A user with only id 1 set is enough for the tools to treat the viewer as logged in.
        user.id = 1;
        App.setUserInfo(user);
        assertEquals(AllVideoInforAc.class.getName(), opened("我的收藏", mine));
        assertEquals(DownAc.class.getName(), opened("我的下载", mine));
        assertEquals(LiveSubAc.class.getName(), opened("我的订阅", mine));
        assertEquals(HongBaoAc.class.getName(), opened("每日红包", mine));
        assertEquals(FeedBackListAc.class.getName(), opened("通知消息", mine));
        assertEquals(FeedbackAc.class.getName(), opened("求片/更新", mine));
        assertEquals(FeedbackAc.class.getName(), opened("留言/建议", mine));
        assertEquals(SettingAc.class.getName(), opened("设置", mine));

        // Sharing starts no activity; it copies text to the clipboard that ends with the share
        // link.
        assertNull(opened("App分享", mine));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("https://example.com/share"));
    }

    /** M2: notice 11 of one flag turns on the special module and leaves out the QQ group, on Mine and on the older page. */
    @Test
    public void oneFlagSwitchNoticeShowsTheSpecialModuleOnly() {
        // Setting notice 11's content to "1" switches the tool grid to show the special module and
        // leave out the QQ group.
        App.getNotice(11).content = "1";
        MyFgNew mine = HomeScreens.mine();
        assertNotNull(HomeScreens.text(mine.recyclerview_util, "特殊模块"));
        assertNull(HomeScreens.text(mine.recyclerview_util, "QQ群"));

        MyFg older = new MyFg();
        // The older MyFg is added to the same activity so the same notice is checked there as
        // well: llFl shown, llQq hidden.
        mine.getActivity().getSupportFragmentManager().beginTransaction().add(com.qml.water.hrun.R.id.main_content, older).commitNow();
        Host.pump(300);
        assertEquals(View.VISIBLE, older.llFl.getVisibility());
        assertEquals(View.GONE, older.llQq.getVisibility());
    }
}

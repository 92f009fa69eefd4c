/*
 * Drives the Mine screen's tool entries and their dialogs against a stub server started before
 * each test and stopped after it. It covers the group list dialog, the special module's password
 * dialog with its reward-ad shortcut, and LibDialog, which offers a download when the module's app
 * cannot be started. Several tests change the shared notice data (App.getNoticeList entries 11, 12
 * and 34, and the channel notice content) before building the Mine fragment, so that the fragment
 * and its dialogs see the change. Launched activities are read back through Host.awaitStarted,
 * which gives null when nothing starts within its wait.
 */
package cc.fenvatec.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bean.response.UserVO;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.app.App;
import cc.fenvatec.fragement.MyFgNew;

import com.qml.water.hrun.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class MineDialogsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // HomeScreens.start returns the running stub server, and tearDown hands that same server
        // back to HomeScreens.stop, so each test gets its own server.
        server = HomeScreens.start();
    }

    @After
    public void tearDown() {
        HomeScreens.stop(server);
    }

    /** M5: the QQ tool lists the groups of the notice; a group asks QQ to join it by its number. */
    @Test
    public void qqGroupDialogListsTheNoticeGroups() {
        MyFgNew mine = HomeScreens.mine();
        HomeScreens.tool(mine, "QQ群");
        // The dialog is read from the fragment's group dialog object, so the tool tap above must
        // already have created and shown it.
        Dialog dialog = mine.qQqunDialog.dialog;
        assertTrue(dialog.isShowing());
        RecyclerView groups = dialog.findViewById(R.id.rv_qun);
        // Lays out the dialog's view tree so the RecyclerView binds its rows; without it
        // getChildAt(1) has no row to click.
        HomeScreens.layout(dialog.getWindow().getDecorView());
        // The default groups notice is expected to yield exactly two groups.
        assertEquals(2, groups.getAdapter().getItemCount());

        // Index 1 is the second row, and its click must start a join intent whose data ends with
        // the URL-encoded key of group 100000002.
        groups.getChildAt(1).performClick();
        Intent join = Host.awaitStarted(1000);
        assertTrue(join.getDataString().endsWith("k%3D100000002"));
        // tv_update is the close button, so after the click the dialog must no longer be showing.
        dialog.findViewById(R.id.tv_update).performClick();
        assertFalse(dialog.isShowing());
    }

    /** M5: a part of the groups notice without a group number is no group. */
    @Test
    public void qqGroupPartWithoutNumberIsSkipped() {
        // The content is set before the fragment is built. Split on '#', it gives "演示群,100000001"
        // and "备用群"; the second part has no comma and number, so only one group, 100000001, is
        // kept.
        app.util.ChannelUtil.getNotice().content = "演示群,100000001#备用群";
        MyFgNew mine = HomeScreens.mine();
        assertEquals(1, mine.qQqunDialog.qqGroups.size());
        assertEquals("100000001", mine.qQqunDialog.qqGroups.get(0).groupNumber);
    }

    /** M5: the special module wants the notice password; a watched reward ad types it in, then it opens. */
    @Test
    public void specialModuleOpensWithThePasswordTheRewardAdGives() {
        UserVO user = new UserVO();
        user.id = 1;
        App.setUserInfo(user);
        MyFgNew mine = HomeScreens.mine();
        HomeScreens.tool(mine, "特殊模块");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText password = dialog.findViewById(R.id.ed_pwd);
        assertEquals("请输入特殊模块密码", ((TextView) dialog.findViewById(R.id.tv_update_msg)).getText().toString());

        // A wrong password must start nothing within 200 ms and show the 密码错误 toast instead.
        password.setText("1234");
        dialog.findViewById(R.id.tv_update).performClick();
        assertNull(Host.awaitStarted(200));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // tv_check_pwd opens an AlertDialog, and its positive button runs the reward ad. The ad
        // fills the field later, so the field is polled for up to 10 seconds until it reads 8888.
        dialog.findViewById(R.id.tv_check_pwd).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(HomeScreens.await(() -> "8888".equals(password.getText().toString()), 10000));
        dialog.findViewById(R.id.tv_update).performClick();
        Intent module = Host.awaitStarted(1000);
        // With the right password the module activity FuliAc is started and the password dialog
        // closes.
        assertEquals("com.example.newapp.activity.FuliAc", module.getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    /** M5: without notice 11 Mine opens without the special module; without notice 12 the ad types the default password, which opens the module. */
    @Test
    public void passwordDialogWithoutItsNotices() {
        App.setUserInfo(new UserVO());
        java.util.List<cc.fenvatec.bean.response.NoticeBean> notices = App.getNoticeList().noticeBeans;
        // List.set returns the element it replaces, so notice 11 is saved here and put back before
        // the second half of the test.
        cc.fenvatec.bean.response.NoticeBean switches = notices.set(11, null);
        // HomeScreens.text gives null when no tool row carries that label, which shows the special
        // module is left out.
        assertNull(HomeScreens.text(HomeScreens.mine().recyclerview_util, "特殊模块"));

        notices.set(11, switches);
        // With notice 12 gone, the ad still fills in a default password. Its exact value is not
        // asserted, only that the field becomes non-empty and that the password opens FuliAc.
        notices.set(12, null);
        HomeScreens.tool(HomeScreens.mine(), "特殊模块");
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_check_pwd).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        EditText password = dialog.findViewById(R.id.ed_pwd);
        assertTrue(HomeScreens.await(() -> password.getText().length() > 0, 10000));
        dialog.findViewById(R.id.tv_update).performClick();
        assertEquals("com.example.newapp.activity.FuliAc", Host.awaitStarted(1000).getComponent().getClassName());
    }

    /** M5: where the module's app is missing, LibDialog shows; its 去下载 opens the download page of notice 34. */
    @Test
    public void missingModuleAppOffersItsDownloadPage() {
        App.setUserInfo(new UserVO());
        MyFgNew mine = HomeScreens.mine();
        HomeScreens.tool(mine, "特殊模块");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_pwd)).setText(App.getNotice(12).remark);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // no activity resolves, which makes the module's app count as missing and brings up
        // LibDialog.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.findViewById(R.id.tv_update).performClick();
        Dialog lib = ShadowDialog.getLatestDialog();
        // A new dialog, not the password dialog, must now be the latest one shown.
        assertTrue(lib != dialog && lib.isShowing());

        // Switched off again so the download page's ACTION_VIEW intent is recorded instead of
        // failing to resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        lib.findViewById(R.id.tv_update).performClick();
        Intent download = Host.awaitStarted(1000);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://example.com/download", download.getDataString());
    }

    /** M5: without notice 34 LibDialog's 去下载 only closes it. */
    @Test
    public void missingModuleAppWithoutDownloadPageCloses() {
        // Notice 34 is removed before LibDialog is built, so its button has no download page to
        // open.
        App.getNoticeList().noticeBeans.set(34, null);
        LibDialog libDialog = new LibDialog(HomeScreens.main());
        // show2 is called on a LibDialog built directly on the main screen, without going through
        // the Mine tools.
        libDialog.show2();
        Dialog lib = libDialog.dialog;
        lib.findViewById(R.id.tv_update).performClick();
        assertFalse(lib.isShowing());
        // Besides closing, the button must start no activity within 300 ms.
        assertNull(Host.awaitStarted(300));
    }
}

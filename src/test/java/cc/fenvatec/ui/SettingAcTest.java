/*
 * Tests the settings screen's logout card both logged in and logged out. The test object registers
 * itself on the default EventBus in setUp and unregisters in tearDown, and onEvent collects the
 * payloads of messages with code 3002. When logged in, confirming the dialog clears the user,
 * zeroes userId, posts 退出登录 with that code and finishes. When logged out, the card shows a toast
 * and no dialog, and the screen stays open.
 */
package cc.fenvatec.ui;

import android.app.AlertDialog;

import app.advert.bean.EventMessage;
import app.bean.response.UserVO;

import cc.fenvatec.app.App;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingAcTest {

    /**
     * Collected per test instance, in arrival order, and only for code 3002.
     */
    private final List<Object> payloads = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        if (message.code == 3002) payloads.add(message.payload);
    }

    @Before
    public void setUp() {
        // Must be registered before the activity posts; unregistering in tearDown matters because
        // the default bus is process-wide and would otherwise keep delivering to old instances.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void logoutAfterConfirmClearsTheUser() {
        // Any non-null user with an id counts as logged in here.
        UserVO user = new UserVO();
        user.id = 1;
        App.setUserInfo(user);
        SettingAc setting = Robolectric.buildActivity(SettingAc.class).setup().get();
        assertEquals("设置", setting.toolbar.getTitle().toString());

        setting.logoutCard.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the confirm click run before the assertions.
        Host.pump(100);

        assertNull(App.getUserInfo());
        assertEquals(0, App.getInstance().userId);
        assertEquals("退出登录", payloads.get(0));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void loggedOutSaysSoAndStays() {
        SettingAc setting = Robolectric.buildActivity(SettingAc.class).setup().get();
        setting.logoutCard.performClick();
        Host.pump(100);

        assertEquals("未登录", ShadowToast.getTextOfLatestToast());
        // No dialog was shown at all, not just one left unconfirmed.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(setting.isFinishing());
    }
}

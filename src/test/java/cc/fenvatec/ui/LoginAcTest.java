/*
 * Robolectric tests for the login screen, driven through its fields and button against a stub
 * server. The test object registers itself on the default EventBus, and onEvent records the code
 * of each EventMessage posted. The activity controller is kept so tearDown can destroy the
 * activity before unregistering and stopping the server.
 */
package cc.fenvatec.ui;

import android.content.Intent;

import app.advert.bean.EventMessage;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.app.App;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginAcTest {

    private StubServer server;
    /**
     * Codes are stored in posting order; only the presence of 3002 after a successful login is
     * checked.
     */
    private final List<Integer> codes = new ArrayList<>();
    /**
     * This field is set by open(). tearDown destroys it unconditionally, so each test must call
     * open().
     */
    private ActivityController<LoginAc> controller;

    @Subscribe
    public void onEvent(EventMessage message) {
        codes.add(message.code);
    }

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        controller.destroy();
        EventBus.getDefault().unregister(this);
        HomeScreens.stop(server);
    }

    private LoginAc open() {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(LoginAc.class).setup();
        return controller.get();
    }

    private static void type(LoginAc login, String account, String password) {
        login.etPhone.setText(account);
        login.etPassword.setText(password);
        login.btnLogin.performClick();
        // The pump lets the request and its callbacks run before the caller asserts.
        Host.pump(1500);
    }

    @Test
    public void wrongPasswordRefusedThenRightOneLogsIn() {
        LoginAc login = open();

        type(login, "demo01", "654321");
        assertEquals("账号或密码错误", login.tvMsg.getText().toString());
        // A refused login must leave no stored user.
        assertNull(App.getUserInfo());
        assertFalse(login.isFinishing());
        assertFalse(login.isProgressShow());

        type(login, "demo01", "123456");
        assertNotNull(App.getUserInfo());
        assertEquals("demo01", App.getUserInfo().account);
        // The App's userId must equal the id of the stored user.
        assertEquals(App.getUserInfo().id, App.getInstance().userId);
        assertTrue(codes.contains(3002));
        assertTrue(login.isFinishing());
    }

    @Test
    public void shortFieldsAreNotSent() {
        LoginAc login = open();

        type(login, "demo", "123456");
        assertEquals("请输入6位数以上的账号或者11位的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, "demo01", "12345");
        assertEquals("请输入大于6位数的密码", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("v1/app/login")));
    }

    @Test
    public void serverDownHidesTheProgress() {
        // The login endpoint is down before the screen opens, so the first submit fails.
        server.down("/dev_webvip/v1/app/login");
        LoginAc login = open();

        type(login, "demo01", "123456");
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isProgressShow());
        assertNull(App.getUserInfo());
    }

    @Test
    public void registerLinkOpensRegistAndKeepsLogin() {
        LoginAc login = open();
        // A click on tvForgetPassword is expected to start RegistAc while the login screen stays
        // open.
        login.tvForgetPassword.performClick();
        Intent next = Host.awaitStarted(1000);

        assertEquals(RegistAc.class.getName(), next.getComponent().getClassName());
        assertFalse(login.isFinishing());
    }
}

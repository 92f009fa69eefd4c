/*
 * Drives the registration screen through its form. fill types the account and both passwords,
 * clicks register and pumps the host for 2500 ms so that replies and toasts land before the
 * assertions. One test reaches registration from login's forgot-password link and checks that
 * success finishes both screens, copies the account into login's phone box and stores the user.
 * The others check that bad input is refused locally with a toast and that a second registration
 * of the same account is refused.
 */
package cc.fenvatec.ui;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.app.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegistAcTest {

    private StubServer server;
    /**
     * Kept only so that tearDown can destroy the login screen; it stays null in tests that build
     * RegistAc alone.
     */
    private ActivityController<LoginAc> login;

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
    }

    @After
    public void tearDown() {
        if (login != null) login.destroy();
        HomeScreens.stop(server);
    }

    /**
     * Always clicks register, even on bad input, so the validation toasts can be read afterwards.
     */
    private static void fill(RegistAc regist, String account, String password, String again) {
        regist.etAccount.setText(account);
        regist.etPassword.setText(password);
        regist.etPassword2.setText(again);
        regist.btnRegist.performClick();
        Host.pump(2500);
    }

    @Test
    public void registeringLogsTheNewAccountIn() throws Exception {
        this.login = Robolectric.buildActivity(LoginAc.class).setup();
        LoginAc login = this.login.get();
        // Here the forgot-password link is what starts registration; the cast below throws if some
        // other screen was started.
        login.tvForgetPassword.performClick();
        RegistAc regist = (RegistAc) Host.launch(Host.awaitStarted(1000));

        fill(regist, "viewer01", "secret1", "secret1");
        assertTrue(regist.isFinishing());
        assertEquals("viewer01", login.etPhone.getText().toString());
        assertEquals("viewer01", App.getUserInfo().account);
        assertTrue(login.isFinishing());
    }

    @Test
    public void badFormsAreRefusedBeforeTheServer() {
        RegistAc regist = Robolectric.buildActivity(RegistAc.class).setup().get();

        // "viewer" has 6 characters and is refused while "viewer01" (8) passes; the password
        // "12345" (5) is refused while "secret1" (7) passes; a mismatched repeat is refused last.
        fill(regist, "viewer", "secret1", "secret1");
        assertEquals("请输入大于6位数的账号", ShadowToast.getTextOfLatestToast());
        fill(regist, "viewer01", "12345", "12345");
        assertEquals("请输入大于6位数的密码", ShadowToast.getTextOfLatestToast());
        fill(regist, "viewer01", "secret1", "secret2");
        assertEquals("两次密码不一样", ShadowToast.getTextOfLatestToast());
        // No request to the regist endpoint means all three refusals happen before any network
        // call.
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("v1/app/regist")));
    }

    @Test
    public void takenAccountIsRefused() {
        // The first registration claims the account on the stub server, so the second attempt
        // below collides with it.
        fill(Robolectric.buildActivity(RegistAc.class).setup().get(), "viewer01", "secret1", "secret1");
        RegistAc second = Robolectric.buildActivity(RegistAc.class).setup().get();

        fill(second, "viewer01", "other12", "other12");
        assertEquals("账号已存在", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        assertNull(App.getUserInfo());
    }
}

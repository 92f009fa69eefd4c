/*
 * Follows the splash screen's startup against a stub server. The app.redirect system property
 * points the app at the stub; the host page supplies the base URL, then the notices decide whether
 * WelcomeAc or MainActivity opens. If the host page is down, the base URL falls back to a fixed
 * address and notices are still requested. If notices are down, the loading text shows the
 * screen's message and becomes a clickable link to the download page, and the splash screen stays
 * open. tearDown clears the property and stops the server so later tests start clean.
 */
package cc.fenvatec.ui;

import android.content.Intent;

import cc.fenvatec.MainActivity;
import cc.fenvatec.app.App;

import com.network.http.core.config.HostManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashAcTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        System.setProperty("app.redirect", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("app.redirect");
        server.stop();
    }

    @Test
    public void hostPageGivesBaseUrlThenNoticesOpenWelcome() {
        Robolectric.buildActivity(SplashAc.class).setup();
        Intent next = Host.awaitStarted(10000);

        assertNotNull(next);
        assertEquals(WelcomeAc.class.getName(), next.getComponent().getClassName());
        // The stored base URL is the stub's URL with a trailing slash added.
        assertEquals(server.url() + "/", HostManager.getInstance().getBaseUrl());
        // Notice 31's content "1" in the stub data is what routes to WelcomeAc; the next test sets
        // it to "0" and gets MainActivity.
        assertEquals("1", App.getNotice(31).content);
        // After loading, the list App returns and the instance's noticeBeans are equal.
        assertEquals(App.getNoticeList().noticeBeans, App.getInstance().noticeBeans);
    }

    @Test
    public void noWelcomeNoticeOpensMain() {
        // The stub data is edited before launch, so the notices answer already carries "0".
        server.data.getAsJsonArray("notices").get(31).getAsJsonObject().addProperty("content", "0");
        Robolectric.buildActivity(SplashAc.class).setup();
        Intent next = Host.awaitStarted(10000);

        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void hostPageDownFallsBack() {
        server.down("/app/post/blob/master/host");
        SplashAc splash = Robolectric.buildActivity(SplashAc.class).setup().get();
        Intent next = Host.awaitStarted(10000);

        // With the host page failing, the base URL takes the fixed fallback value instead of the
        // stub's.
        assertEquals("http://203.0.113.10:8899/", HostManager.getInstance().getBaseUrl());
        assertEquals(splash.msg, splash.tvLoading.getText().toString());
        assertNotNull(next);
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/dev_webvip/v1/app/getNotice")));
    }

    @Test
    public void noticesDownOffersDownloadPage() {
        server.down("/dev_webvip/v1/app/getNotice");
        SplashAc splash = Robolectric.buildActivity(SplashAc.class).setup().get();
        Host.pump(3000);

        assertEquals(splash.msg, splash.tvLoading.getText().toString());
        assertTrue(splash.tvLoading.isEnabled());
        splash.tvLoading.performClick();
        // The view intent is read from the application shadow's queue, not from Host.awaitStarted.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://download.example/latest", view.getDataString());
        assertFalse(splash.isFinishing());
    }
}

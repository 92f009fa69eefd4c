/*
 * Follows one app run into the network reporter screen. The splash screen makes its requests to a
 * stub server named by the app.redirect system property, a background thread crashes, and the
 * crash notification's intent opens NetworkReporterActivity. The HTTP tab and the crash tab are
 * then each expected to list one entry, and the delete menu item must empty both lists and the log
 * directory. list() finds a tab's ListView by the class of the fragment that shows it.
 */
package com.brivalor.tool.ui.network;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.log.LogUtils;

import cc.fenvatec.ui.SplashAc;

import com.google.android.material.tabs.TabLayout;
import com.qml.water.hrun.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkReporterActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        // The app's crash handler chains to the JVM's previous one, which may be the handler of an app in
        // another Robolectric sandbox (another graphics mode) and would log this test's crash a second
        // time: the app's handler is installed again, alone.
        Thread.setDefaultUncaughtExceptionHandler(null);
        LogUtils.init(RuntimeEnvironment.getApplication());
        server = StubServer.start();
        // Set before any activity is built, so the app's requests go to the stub server from the
        // start.
        System.setProperty("app.redirect", server.url());
    }

    @After
    public void tearDown() {
        // Cleared so later tests in the same JVM do not inherit the stub server's address.
        System.clearProperty("app.redirect");
        server.stop();
    }

    private static ListView list(NetworkReporterActivity activity, Class<? extends Fragment> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments are searched by class, and the match is cast to LogListFragment, so page
            // must be a subclass of it. A page that has not been added yet falls through to the
            // AssertionError.
            if (page.isInstance(fragment)) return ((LogListFragment) fragment).mListView;
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    @Test
    public void requestsAndCrashShowInTheirTabsAndDeleteEmptiesThem() throws Exception {
        Robolectric.buildActivity(SplashAc.class).setup();
        // Waits up to 10 seconds for the splash screen to start its next activity, by which point
        // the notice request has been made and logged.
        assertNotNull(Host.awaitStarted(10000));
        Thread crashing = new Thread(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("boom in the background");
            }
        }, "worker");
        crashing.start();
        // join ensures the uncaught-exception handler has finished with the crash before the
        // notification is read.
        crashing.join();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first notification posted is taken as the crash notification; its content intent
        // must carry landing=true.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(intent.getBooleanExtra("landing", false));
        NetworkReporterActivity activity = (NetworkReporterActivity) Host.launch(intent);
        Host.pump(300);

        ListView http = list(activity, HttpLogFragment.class);
        assertEquals(1, http.getAdapter().getCount());
        String request = (String) http.getAdapter().getItem(0);
        // The single HTTP entry must name the getNotice path, show response code 200 and include a
        // body with a content field.
        assertTrue(request, request.contains("/dev_webvip/v1/app/getNotice"));
        assertTrue(request, request.contains("Response Code : 200"));
        assertTrue(request, request.contains("\"content\""));

        ((TabLayout) activity.findViewById(R.id.tab)).getTabAt(1).select();
        Host.pump(300);
        // The crash page is looked up only after its tab is selected and pumped.
        ListView logs = list(activity, CrashLogFragment.class);
        assertEquals(1, logs.getAdapter().getCount());
        String crash = (String) logs.getAdapter().getItem(0);
        // The crash entry begins with the thread's name, worker, and contains the exception
        // message.
        assertTrue(crash, crash.startsWith("worker") && crash.contains("boom in the background"));

        shadowOf(activity).clickMenuItem(R.id.delete_crash_logs);
        Host.pump(300);
        assertEquals(0, http.getAdapter().getCount());
        assertEquals(0, logs.getAdapter().getCount());
        // Deleting must also leave the log directory on disk with no files.
        assertEquals(0, new File(LogUtils.getLogDir()).listFiles().length);
    }
}

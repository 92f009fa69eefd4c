/*
 * The start: runs the app as its users run it, with Robolectric as the host. It starts the stand-in
 * server on loopback, points the app's HTTP traffic at it (the setting app.redirect), launches the
 * launcher activity of the manifest and lets the app run on its own. Each screen that comes up is
 * printed and saved as a PNG under target/screens/.
 * Run: mvn test -Dtest=AppStart   (-Dstart.seconds=N: how long the app runs, 30 by default)
 */
package stub.host;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static final long SETTLE_MILLIS = 2500;

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("app.redirect", server.url());
        Host.registerMedia(server);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            long end = System.currentTimeMillis() + Long.getLong("start.seconds", 30) * 1000;
            int screen = 0;
            while (intent != null && System.currentTimeMillis() < end) {
                if (intent.getComponent() == null) {
                    System.out.println("Leaves the app: " + intent);
                    break;
                }
                Activity activity = Host.launch(intent);
                String name = activity.getClass().getSimpleName();
                System.out.println("Screen: " + name);
                Host.pump(SETTLE_MILLIS);
                File png = new File("target/screens", String.format("%02d-%s.png", ++screen, name));
                Host.screenshot(activity, png);
                System.out.println("  saved " + png);
                intent = Host.awaitStarted(Math.max(end - System.currentTimeMillis(), 0));
            }
        } finally {
            System.clearProperty("app.redirect");
            server.stop();
        }
    }
}

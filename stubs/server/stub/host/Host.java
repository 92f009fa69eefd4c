/*
 * The host's part when Robolectric runs the app (used by the start and the tests): time passes for the
 * main looper as it passes for the app's own background threads, and an activity that the app starts
 * is created and shown as the system would.
 */
package stub.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

public final class Host {

    private static final long STEP = 20;

    /** How long an episode file of the stand-in server plays, as a device decodes it. */
    public static final int MEDIA_MS = 60_000;
    /** A live stream plays on (four hours). */
    public static final int LIVE_MS = 4 * 3600_000;
    private static final int PREPARE_MS = 200;

    private Host() {
    }

    /**
     * Lets millis of real time pass; the main looper's clock follows the real one, running what falls due.
     */
    public static void pump(long millis) {
        long last = System.currentTimeMillis();
        long end = last + millis;
        while (last < end) {
            try {
                Thread.sleep(STEP);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            long now = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS);
            last = now;
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Pumps until the app starts an activity, and returns its intent, or null after timeoutMillis.
     */
    public static Intent awaitStarted(long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) return intent;
            pump(STEP * 5);
        }
        return null;
    }

    /**
     * Creates, starts, resumes and shows the activity that the intent names.
     */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Saves what the activity's window shows as a PNG file.
     */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Tells Robolectric's MediaPlayer the media that the server serves, as a device would decode
     * them: each episode file of each video and source (MEDIA_MS long) and each room's stream.
     */
    public static void registerMedia(StubServer server) {
        for (JsonElement e : server.data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            int episodes = v.has("episodes") ? v.get("episodes").getAsInt() : 0;
            for (JsonElement source : v.getAsJsonArray("sources")) {
                for (int i = 1; i <= episodes; i++) {
                    String url = server.url() + "/media/" + v.get("id").getAsInt() + "/" + source.getAsString() + "/" + i + ".mp4";
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(MEDIA_MS, PREPARE_MS));
                }
            }
        }
        for (JsonElement e : server.data.getAsJsonArray("rooms")) {
            String url = server.url() + "/live/" + e.getAsJsonObject().get("rid").getAsString() + ".m3u8";
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(LIVE_MS, PREPARE_MS));
        }
    }
}

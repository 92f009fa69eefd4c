package cc.fenvatec;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.pager.HomePager;

import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.ui.NewPlayerActivityJava;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stub.host.Host;
import stub.server.StubServer;

/**
 * Test support for the video player: a video card as the backend lists it, opened as a tapped card
 * opens it (HomePager.openVideo), and taps on the views of its screen and popups.
 */
public final class PlayerScreen {

    private static final List<ActivityController<?>> started = new ArrayList<>();

    private PlayerScreen() {
    }

    /** Starts the activity of that intent; close() destroys it. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Destroys the activities launched here, so that none of them answers a later test's events. */
    public static void close() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        started.clear();
    }

    /** The player showing video `name` of the data, started the way its tapped card starts it. */
    public static NewPlayerActivityJava open(StubServer server, String name) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        String found;
        try (InputStream in = new URL(server.url() + "/dev_webvip/v2/app/getVideoListType?name=" + URLEncoder.encode(name, "UTF-8")).openStream()) {
            found = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        VideoInfo video = new Gson().fromJson(JsonParser.parseString(found).getAsJsonObject().getAsJsonArray("data").get(0), VideoInfo.class);
        HomePager.openVideo(video, home);
        NewPlayerActivityJava player = launch(NewPlayerActivityJava.class, Host.awaitStarted(5000));
        HomeScreens.await(() -> player.findViewById(com.qml.water.hrun.R.id.tv_v_tq) != null, 5000);
        return player;
    }

    /** Lays the window out (popups included) and returns the view with that id, or null. */
    public static <T extends View> T view(Activity activity, int id) {
        HomeScreens.layout(activity.getWindow().getDecorView());
        return activity.findViewById(id);
    }

    /** Taps the view with that id and lets the screen answer. */
    public static void tap(Activity activity, int id) {
        view(activity, id).performClick();
        Host.pump(300);
    }
}

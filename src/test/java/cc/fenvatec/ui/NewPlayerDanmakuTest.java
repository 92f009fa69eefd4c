package cc.fenvatec.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.advert.bean.AdvShowBean;
import app.danmaku.DanmakuRepository;
import app.pager.HomePager;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.app.App;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.video.ui.MyDanmakuView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.qml.water.hrun.R;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.host.Host;
import stub.server.StubServer;
import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertTrue;

/** P11: a playing episode's danmaku from its route's site reach the danmaku layer (ad seen recently). */
@RunWith(RobolectricTestRunner.class)
public class NewPlayerDanmakuTest {

    private StubServer server;
    private ActivityController<NewPlayerActivityJava> player;

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
        Host.registerMedia(server);
        App.setAdvShow(new AdvShowBean());
        DanmakuRepository.getInstance().resetConnectionFailed();
    }

    @After
    public void tearDown() {
        if (player != null) player.pause().stop().destroy();
        HomeScreens.stop(server);
    }

    /** Opens the video as a list tap does and returns the danmaku layer once the first route plays. */
    private MyDanmakuView play(int id) throws Exception {
        VideoInfo video = listed(id);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        HomePager.openVideo(video, list);
        player = Robolectric.buildActivity(NewPlayerActivityJava.class, Host.awaitStarted(5000)).setup();
        VideoView view = player.get().findViewById(R.id.player);
        assertTrue(HomeScreens.await(() -> view.getCurrentPlayState() == VideoView.STATE_PLAYING, 8000));
        return find(view);
    }

    /** The video as the lists hold it (the search answer for its name). */
    private VideoInfo listed(int id) throws Exception {
        String name = null;
        for (JsonElement v : server.data.getAsJsonArray("videos")) {
            if (v.getAsJsonObject().get("id").getAsInt() == id) name = v.getAsJsonObject().get("vName").getAsString();
        }
        HttpUrl url = HttpUrl.get(server.url() + "/dev_webvip/v2/app/getVideoListType").newBuilder().addQueryParameter("name", name).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JsonElement first = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("data").get(0);
            return new Gson().fromJson(first, VideoInfo.class);
        }
    }

    private static boolean shows(MyDanmakuView view, String text) {
        return HomeScreens.await(() -> {
            for (BaseDanmaku d : view.getCurrentVisibleDanmakus().getCollection()) if (d.text.toString().startsWith(text)) return true;
            return false;
        }, 8000);
    }

    private static MyDanmakuView find(View root) {
        if (root instanceof MyDanmakuView) return (MyDanmakuView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                MyDanmakuView found = find(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void qq() throws Exception {
        assertTrue(shows(play(2), "e2x1 0s 弹幕"));
    }

    @Test
    public void mgtv() throws Exception {
        assertTrue(shows(play(1), "1001 0s 弹幕"));
    }

    @Test
    public void iqiyi() throws Exception {
        assertTrue(shows(play(3), "3001 0s 弹幕"));
    }

    /** Bilibili keys one danmaku to each second; the progress ticks show the played second's. */
    @Test
    public void bilibili() throws Exception {
        MyDanmakuView view = play(30);
        assertTrue(shows(view, "30001 "));
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /x/v1/dm/list.so?oid=1030001")));
    }

    /**
     * Youku's URLs and keys are blank in the code (not decoded here): the first request has no URL,
     * so the error's text is the one danmaku shown and danmaku stay off for the episode.
     */
    @Test
    public void youku() throws Exception {
        MyDanmakuView view = play(4);
        assertTrue(shows(view, "Expected URL scheme"));
        assertTrue(DanmakuRepository.getInstance().connectionFailed);
    }
}

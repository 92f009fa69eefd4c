/*
 * Checks that the older player activity, started through its static start method with one route
 * and the episode list from the stub server, reaches the playing state and shows the video name
 * with its first episode as the title. Each test starts the stub server, registers media with the
 * host and clears watch records. start fetches the totalList answer and builds a single VideoUrl
 * from its first route. It then launches the player from a throwaway activity, captures the
 * started intent and builds the player from that intent. The test runs the whole path twice,
 * non-live then live, destroying each player before the next pass.
 */
package cc.fenvatec.ui;

import android.app.Activity;
import android.content.Intent;

import app.db.DaoProvider.VideoDao;
import app.network.ApiResponse;
import app.network.JsonCallback;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.app.App;
import cc.fenvatec.bean.response.NewVideoInfo;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.bean.response.VideoUrl;
import cc.fenvatec.bean.response.VipTypeUrlName;

import lib.net.http.core.request.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.host.Host;
import stub.server.StubServer;
import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Runs under a 360dp by 800dp screen configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PlayerActivityJavaTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
        Host.registerMedia(server);
        VideoDao.clearVideoInfos(); // a new user: no watch records (the DAOs outlive a test)
    }

    @After
    public void tearDown() {
        HomeScreens.stop(server);
    }

    /** The older player started on video 9 (长街灯火) with its first route and episodes. */
    private ActivityController<PlayerActivityJava> start(boolean isLive) {
        // A one-element array lets the anonymous callback hand its result out, since captured
        // locals must be effectively final; it stays null until the callback fires.
        final NewVideoInfo[] total = new NewVideoInfo[1];
        Map<String, Object> params = new HashMap<>();
        params.put("vDetailId", 9);
        // The callback can fire after execute returns, so the await below polls total[0] for up to
        // 5000 ms; reading it earlier would throw a NullPointerException at getVipTypeUrlNames.
        HttpClient.builder().url("dev_webvip/v1/typeNameList/totalList").params(params)
                .success(new JsonCallback<ApiResponse<NewVideoInfo>>() {
                    @Override
                    public void handleResult(ApiResponse<NewVideoInfo> response) {
                        total[0] = response.data;
                    }
                }).build().execute();
        assertTrue(HomeScreens.await(() -> total[0] != null, 5000));
        // Only the first route is used, so an answer with no routes fails here with an index
        // error.
        VipTypeUrlName route = total[0].getVipTypeUrlNames().get(0);
        // The route's url type is a string parsed with Integer.valueOf, which throws
        // NumberFormatException if it is not numeric; the whole episode list goes into the one
        // VideoUrl.
        List<VideoUrl> urls = Collections.singletonList(new VideoUrl(route.getTypeUrlName(), route.getJxApi(), total[0].getVideoUrlLists(), Integer.valueOf(route.getvUrlType())));
        // Only the id, the detail id and the name are set, and they match the vDetailId 9
        // requested above.
        VideoInfo info = new VideoInfo();
        info.setId(9);
        info.setvDetailId(9);
        info.setVName("长街灯火");

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerActivityJava.start(home, isLive, urls, info);
        // Waits up to 5000 ms for the intent that start fired; null means no activity was
        // launched.
        Intent intent = Host.awaitStarted(5000);
        assertNotNull(intent);
        // The player is built from the captured intent so that it sees the extras start put there.
        return Robolectric.buildActivity(PlayerActivityJava.class, intent).setup();
    }

    /** P15: the older player, started with a video's route and episodes, plays the first episode (a channel without ads), live or not. */
    @Test
    public void startedWithARouteItPlaysTheFirstEpisode() throws Exception {
        // Sets notice 45's remark to the app variant once, before both runs; the test's
        // description ties this to a channel without ads.
        App.getNotice(45).remark = App.getInstance().getAppVariant();
        for (boolean isLive : new boolean[]{false, true}) {
            ActivityController<PlayerActivityJava> controller = start(isLive);
            PlayerActivityJava player = controller.get();
            try {
                // Polls for STATE_PLAYING for up to 8000 ms.
                assertTrue(HomeScreens.await(() -> player.mVideoView.getCurrentPlayState() == VideoView.STATE_PLAYING, 8000));
                assertEquals("长街灯火:第1集", player.titleView.getTitle());
            } finally {
                // Sits in finally, so it still runs when an assertion fails and before the next
                // pass opens a second player.
                controller.pause().stop().destroy(); // it hears no later test's events
            }
        }
    }
}

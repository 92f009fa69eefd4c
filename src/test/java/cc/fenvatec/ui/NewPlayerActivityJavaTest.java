package cc.fenvatec.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.advert.bean.AdvShowBean;
import app.db.DaoProvider.VideoDao;
import app.network.ApiResponse;
import app.network.JsonCallback;
import app.bean.response.UserVO;
import app.pager.HomePager;
import app.video.playsetting.PlaySettingResourcesPage;

import cc.fenvatec.base.BasePager;
import cc.fenvatec.HomeScreens;
import cc.fenvatec.app.App;
import cc.fenvatec.adapter.HorizontalListLayoutAdapter;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.fragement.VideoSettingFg;
import cc.fenvatec.ui.dialog.JumpOverDialog;
import cc.fenvatec.video.ui.DmDefinitionControlView;
import cc.fenvatec.video.ui.MyDanmakuView;

import com.google.gson.Gson;

import com.qml.water.hrun.R;

import lib.net.http.core.request.HttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.host.Host;
import stub.server.StubServer;
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class NewPlayerActivityJavaTest {

    private StubServer server;
    /** Players started here; destroyed after each test so that none of them hears the next test's events. */
    private final List<ActivityController<NewPlayerActivityJava>> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
        Host.registerMedia(server);
        VideoDao.clearVideoInfos(); // a new user: no watch records (the DAOs outlive a test)
    }

    @After
    public void tearDown() {
        for (ActivityController<NewPlayerActivityJava> player : players) {
            if (!player.get().isDestroyed()) player.pause().stop().destroy();
        }
        HomeScreens.stop(server);
    }

    /** The video as the lists give it (search by its name). */
    private VideoInfo video(String name) {
        final List<VideoInfo>[] out = new List[1];
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        HttpClient.builder().url("dev_webvip/v2/app/getVideoListType").params(params)
                .success(new JsonCallback<ApiResponse<List<VideoInfo>>>() {
                    @Override
                    public void handleResult(ApiResponse<List<VideoInfo>> response) {
                        out[0] = response.data;
                    }
                }).build().execute();
        assertTrue(HomeScreens.await(() -> out[0] != null, 5000));
        return out[0].get(0);
    }

    /** Opens the video as a tap in a home list does (HomePager.openVideo). */
    private NewPlayerActivityJava open(String name) throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomePager.openVideo(video(name), home);
        return launch(Host.awaitStarted(5000)).get();
    }

    private ActivityController<NewPlayerActivityJava> launch(Intent intent) {
        assertNotNull(intent);
        ActivityController<NewPlayerActivityJava> player = Robolectric.buildActivity(NewPlayerActivityJava.class, intent).setup();
        players.add(player);
        return player;
    }

    /** Opened with an ad seen just now (no ad before playback). */
    private NewPlayerActivityJava openAfterAd(String name) throws Exception {
        App.setAdvShow(new AdvShowBean());
        return open(name);
    }

    /** Waits until the player plays the episode whose title shows, parsed from that media path. */
    private boolean plays(NewPlayerActivityJava player, String episode, String mediaPath) {
        return HomeScreens.await(() -> player.mVideoView.getCurrentPlayState() == VideoView.STATE_PLAYING
                && title(player).endsWith(":" + episode) && requested("/jx/1/?url=" + server.url() + mediaPath), 10000);
    }

    private static String title(NewPlayerActivityJava player) {
        return ((TextView) player.titleView.findViewById(R.id.title)).getText().toString();
    }

    /** Toasts are posted to the main looper: true once that text has been shown. */
    private static boolean toasted(String text) {
        return HomeScreens.await(() -> ShadowToast.showedToast(text), 2000);
    }

    private boolean requested(String part) {
        return server.requests().stream().anyMatch(r -> r.contains(part));
    }

    /** P1: opened from a home list, the player shows the reward ad; once it has been watched the first episode is parsed and plays. */
    @Test
    public void firstEpisodePlaysAfterTheRewardAd() throws Exception {
        NewPlayerActivityJava player = open("星河彼岸");
        Host.pump(500);
        View ad = player.prepareView.findViewById(R.id.ll_adv);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(player.mVideoView.getCurrentPlayState() == VideoView.STATE_IDLE);

        player.prepareView.findViewById(R.id.tv_adv_look).performClick();
        assertTrue(HomeScreens.await(() -> player.mVideoView.getCurrentPlayState() == VideoView.STATE_PLAYING, 10000));
        assertEquals(View.GONE, ad.getVisibility());
        assertTrue(String.valueOf(server.requests()), requested("/jx/1/?url=" + server.url() + "/media/1/2/1.mp4"));
        assertEquals("星河彼岸:第1集", ((TextView) player.titleView.findViewById(R.id.title)).getText().toString());
        assertNotNull(App.getLastAdvShow());
    }

    /** P1: where the channel shows no ads the episode plays at once, on the engine its route names (route 3: Exo). */
    @Test
    public void restrictedChannelPlaysAtOnceOnTheRoutesEngine() throws Exception {
        App.getNotice(45).remark = App.getInstance().getAppVariant();
        NewPlayerActivityJava player = open("最后的列车");
        assertTrue(HomeScreens.await(() -> player.mVideoView.getCurrentPlayState() == VideoView.STATE_PLAYING, 8000));
        assertEquals(View.GONE, player.prepareView.findViewById(R.id.ll_adv).getVisibility());
        assertTrue(VideoViewManager.getConfig().mPlayerFactory instanceof ExoMediaPlayerFactory);
        assertTrue(requested("/jx/1/?url=" + server.url() + "/media/3/3/1.mp4"));
    }

    /** Lays a list out at a phone's size and taps its row. */
    private static void tap(RecyclerView list, int position) {
        HomeScreens.layout(list);
        list.scrollToPosition(position);
        HomeScreens.layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RecyclerView strip(NewPlayerActivityJava player) {
        return HorizontalListLayoutAdapter.HorizontalListViewHolder.getRecyclerView(player.videoInfoBase.horizontalAdapter.horizontalListViewHolder);
    }

    /** P2: an episode tapped in the strip plays; the grid popup of all episodes plays its cell and ignores its blank cells. */
    @Test
    public void episodesPickedInTheStripAndTheGridPlay() throws Exception {
        NewPlayerActivityJava player = openAfterAd("长街灯火");
        assertTrue(plays(player, "第1集", "/media/9/2/1.mp4"));
        tap(strip(player), 2);
        assertTrue(plays(player, "第3集", "/media/9/2/3.mp4"));

        HorizontalListLayoutAdapter.HorizontalListViewHolder.getCountText(player.videoInfoBase.horizontalAdapter.horizontalListViewHolder).performClick();
        RecyclerView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_video_infor);
        assertEquals(70, grid.getAdapter().getItemCount());
        tap(grid, 40); // a blank cell: nothing happens
        tap(grid, 11);
        assertTrue(plays(player, "第12集", "/media/9/2/12.mp4"));
        assertTrue(player.mVipVideoUrlLists.get(11).isSelect);
    }

    /** P2: after the strip is reversed, the episode tapped is the only one selected. */
    @Test
    public void reversedStripKeepsOneSelection() throws Exception {
        NewPlayerActivityJava player = openAfterAd("长街灯火");
        assertTrue(plays(player, "第1集", "/media/9/2/1.mp4"));
        HorizontalListLayoutAdapter strip = player.videoInfoBase.horizontalAdapter;
        HorizontalListLayoutAdapter.HorizontalListViewHolder.getChangeImage(strip.horizontalListViewHolder).performClick();
        tap(strip(player), 0); // the last episode, first now
        assertEquals(1, strip.vipVideoUrlLists.stream().filter(v -> v.isSelect).count());
    }

    /** P3: "next" plays the following episode; at the end of an episode the next one starts by itself; after the last one there is none. */
    @Test
    public void nextAndAutoNext() throws Exception {
        NewPlayerActivityJava player = openAfterAd("青瓷记");
        assertTrue(plays(player, "第1集", "/media/10/4/1.mp4"));
        player.findViewById(R.id.im_video_next).performClick();
        assertTrue(plays(player, "第2集", "/media/10/4/2.mp4"));
        player.mVideoView.seekTo(Host.MEDIA_MS - 300);
        assertTrue(plays(player, "第3集", "/media/10/4/3.mp4"));

        for (int i = 3; i < 8; i++) player.playNext();
        assertTrue(plays(player, "第8集", "/media/10/4/8.mp4"));
        player.findViewById(R.id.im_video_next).performClick();
        assertTrue(toasted("已经是最后一集"));
    }

    /** P4: "切换源" lists the routes; the one picked is loaded (getVideoUrlList) and plays, and "next" stays on it. */
    @Test
    public void switchedSourcePlaysAndNextStaysOnIt() throws Exception {
        NewPlayerActivityJava player = openAfterAd("星河彼岸");
        assertTrue(plays(player, "第1集", "/media/1/2/1.mp4"));
        HomeScreens.text(player.viewpager, "切换源").performClick();
        assertTrue(player.videoResourceDialog.isShowing());
        tap(player.videoResourceDialog.findViewById(R.id.rm_video_resource), 1);
        assertTrue(plays(player, "第1集", "/media/1/3/1.mp4"));
        assertTrue(requested("getVideoUrlList?vDetailId=1&vUrlType=3"));
        assertTrue(toasted("切换:【线路三】成功"));
        assertTrue(VideoViewManager.getConfig().mPlayerFactory instanceof ExoMediaPlayerFactory);

        player.findViewById(R.id.im_video_next).performClick();
        assertTrue(plays(player, "第2集", "/media/1/3/2.mp4"));
    }

    /** P4: after a switch of source the strip keeps the new source's label when it binds again. */
    @Test
    public void switchedSourceLabelsTheStrip() throws Exception {
        NewPlayerActivityJava player = openAfterAd("追光者们");
        assertTrue(plays(player, "第1集", "/media/18/4/1.mp4"));
        HomeScreens.text(player.viewpager, "切换源").performClick();
        tap(player.videoResourceDialog.findViewById(R.id.rm_video_resource), 1);
        assertTrue(plays(player, "第1集", "/media/18/1/1.mp4"));
        player.videoInfoBase.delegateAdapter.notifyDataSetChanged();
        HomeScreens.layout(player.viewpager);
        assertEquals("更新至11集", HorizontalListLayoutAdapter.HorizontalListViewHolder.getCountText(player.videoInfoBase.horizontalAdapter.horizontalListViewHolder).getText().toString());
    }

    /** The settings panel opened on its episodes page (选集). */
    private static PlaySettingResourcesPage episodesPanel(NewPlayerActivityJava player) {
        player.findViewById(R.id.im_video_setting).performClick();
        Host.pump(300);
        VideoSettingFg panel = (VideoSettingFg) player.getSupportFragmentManager().findFragmentByTag(VideoSettingFg.class.getName());
        panel.viewpager.setCurrentItem(1);
        return panel.playSettingResourcesPage;
    }

    /** P4: after a switch to a source with fewer episodes the panel's episodes play; a source the server dropped closes the loading box with its reason. */
    @Test
    public void switchToAShorterOrDroppedSource() throws Exception {
        NewPlayerActivityJava player = openAfterAd("长街灯火");
        assertTrue(plays(player, "第1集", "/media/9/2/1.mp4"));
        PlaySettingResourcesPage panel = episodesPanel(player);
        tap(panel.episodeList, 10);
        assertTrue(plays(player, "第11集", "/media/9/2/11.mp4"));
        com.google.gson.JsonObject data = server.data.getAsJsonArray("videos").get(8).getAsJsonObject(); // 长街灯火
        data.addProperty("episodes", 4);
        HomeScreens.text(player.viewpager, "切换源").performClick();
        tap(player.videoResourceDialog.findViewById(R.id.rm_video_resource), 1);
        assertTrue(HomeScreens.await(() -> panel.videoUrlList.size() == 4, 5000));
        tap(panel.episodeList, 1);
        assertTrue(plays(player, "第2集", "/media/9/3/2.mp4"));

        data.getAsJsonArray("sources").remove(0); // 线路二
        tap(player.videoResourceDialog.findViewById(R.id.rm_video_resource), 0);
        assertTrue(toasted("线路不存在: 2"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** P9: a source without episodes picked in the panel keeps the episodes and source that play. */
    @Test
    public void panelSourceWithoutEpisodesKeepsTheCurrentOne() throws Exception {
        NewPlayerActivityJava player = openAfterAd("青瓷记");
        assertTrue(plays(player, "第1集", "/media/10/4/1.mp4"));
        PlaySettingResourcesPage panel = episodesPanel(player);
        server.data.getAsJsonArray("videos").get(9).getAsJsonObject().addProperty("episodes", 0);
        tap(panel.resourceChangeList, 1);
        assertTrue(toasted("青瓷记【10】获取视频数据库为空...请联系管理员"));
        assertEquals(View.VISIBLE, panel.episodeList.getVisibility());
        assertEquals("4", panel.selectedType.getvUrlType());
        assertEquals(8, panel.videoUrlList.size());
    }

    /** P5: when the parse API does not answer, the backup interface parses the same episode once. */
    @Test
    public void backupInterfaceParsesWhenTheFirstFails() throws Exception {
        server.down("/jx/1");
        NewPlayerActivityJava player = openAfterAd("星河彼岸");
        assertTrue(HomeScreens.await(() -> player.mVideoView.getCurrentPlayState() == VideoView.STATE_PLAYING, 10000));
        assertTrue(requested("/jx/2/?url=" + server.url() + "/media/1/2/1.mp4"));
        assertTrue(player.prepareView.getMsgData().contains("启用备用接口"));
    }

    /** P6: leaving the player keeps episode and position; opening the video again resumes there. */
    @Test
    public void reopenedVideoResumesWhereItWasLeft() throws Exception {
        App.setAdvShow(new AdvShowBean());
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomePager.openVideo(video("长街灯火"), home);
        ActivityController<NewPlayerActivityJava> first = launch(Host.awaitStarted(5000));
        NewPlayerActivityJava player = first.get();
        assertTrue(plays(player, "第1集", "/media/9/2/1.mp4"));
        player.findViewById(R.id.im_video_next).performClick();
        assertTrue(plays(player, "第2集", "/media/9/2/2.mp4"));
        player.mVideoView.seekTo(30000);
        Host.pump(500);
        first.pause().stop().destroy();

        NewPlayerActivityJava again = open("长街灯火");
        assertTrue(plays(again, "第2集", "/media/9/2/2.mp4"));
        assertTrue(again.mVideoView.getCurrentPosition() >= 30000);
    }

    /** P6: a pause keeps the position for that episode only; the next episode starts at its beginning. */
    @Test
    public void nextEpisodeAfterAPauseStartsAtItsBeginning() throws Exception {
        NewPlayerActivityJava player = openAfterAd("长街灯火");
        assertTrue(plays(player, "第1集", "/media/9/2/1.mp4"));
        player.mVideoView.seekTo(30000);
        Host.pump(500);
        players.get(0).pause().resume();
        player.findViewById(R.id.im_video_next).performClick();
        assertTrue(plays(player, "第2集", "/media/9/2/2.mp4"));
        assertTrue(player.mVideoView.getCurrentPosition() < 30000);
    }

    /** A closed player's details page hears no later player's events. */
    @Test
    public void closedPlayersPageStopsListening() throws Exception {
        NewPlayerActivityJava player = openAfterAd("长街灯火");
        BasePager page = player.viewpageData.get(0);
        players.get(0).pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(page));
    }

    /** P7: the skip-intro time set in its dialog is where later episodes start. */
    @Test
    public void skipIntroStartsTheNextEpisodeLater() throws Exception {
        NewPlayerActivityJava player = openAfterAd("青瓷记");
        assertTrue(plays(player, "第1集", "/media/10/4/1.mp4"));
        player.findViewById(R.id.im_video_tiaozhuan).performClick();
        JumpOverDialog dialog = (JumpOverDialog) ShadowDialog.getLatestDialog();
        dialog.inputEdit.setText("15");
        dialog.confirmView.performClick();
        assertTrue(toasted("跳过片头设置成功15"));
        player.findViewById(R.id.im_video_next).performClick();
        assertTrue(plays(player, "第2集", "/media/10/4/2.mp4"));
        assertTrue(player.mVideoView.getCurrentPosition() >= 15000);
    }

    /** The host's MediaPlayer keeps the playback rate it is given, as a device does. */
    @Implements(MediaPlayer.class)
    public static class RateMediaPlayer extends ShadowMediaPlayer {
        private PlaybackParams params = new PlaybackParams().setSpeed(1f);

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }
    }

    /** P8: the speed picked in the rate popup applies now and to the next episode. */
    @Test
    @Config(shadows = RateMediaPlayer.class)
    public void pickedSpeedApplies() throws Exception {
        NewPlayerActivityJava player = openAfterAd("青瓷记");
        assertTrue(plays(player, "第1集", "/media/10/4/1.mp4"));
        DmDefinitionControlView control = find(player.mVideoView, DmDefinitionControlView.class);
        player.findViewById(R.id.tv_definition).performClick();
        assertTrue(control.ratePopup.isShowing());
        control.rateListContainer.getChildAt(1).performClick(); // 1.5X
        assertEquals(1.5f, player.mVideoView.getSpeed(), 0.01f);
        player.findViewById(R.id.im_video_next).performClick();
        assertTrue(plays(player, "第2集", "/media/10/4/2.mp4"));
        assertEquals(1.5f, player.mVideoView.getSpeed(), 0.01f);
    }

    /** P9: the settings panel's switches and screen sizes act on the player. */
    @Test
    public void settingsPanelActsOnThePlayer() throws Exception {
        NewPlayerActivityJava player = openAfterAd("青瓷记");
        assertTrue(plays(player, "第1集", "/media/10/4/1.mp4"));
        player.findViewById(R.id.im_video_setting).performClick();
        Host.pump(300);
        ((android.widget.CompoundButton) player.findViewById(R.id.mute_select)).setChecked(true);
        assertTrue(player.mVideoView.isMute());
        player.findViewById(R.id.radio_button_2).performClick();
        assertEquals(VideoView.SCREEN_SCALE_MATCH_PARENT, screenScale(player.mVideoView));

        // Induction switched off stays off when a slider moves afterwards.
        ((android.widget.CompoundButton) player.findViewById(R.id.mirror_induction)).setChecked(false);
        ((com.google.android.material.slider.Slider) player.findViewById(R.id.alphaSlider)).setValue(0.5f);
        assertFalse(App.getPlaySettings().induction);
    }

    private static int screenScale(VideoView view) throws Exception {
        java.lang.reflect.Field f = xyz.doikki.videoplayer.player.BaseVideoView.class.getDeclaredField("mCurrentScreenScaleType");
        f.setAccessible(true);
        return (int) f.get(view);
    }

    /** P10: the danmaku button hides and shows the danmaku and remembers it; the control bar's button does the same. */
    @Test
    public void danmakuOnAndOff() throws Exception {
        NewPlayerActivityJava player = openAfterAd("青瓷记");
        assertTrue(plays(player, "第1集", "/media/10/4/1.mp4"));
        MyDanmakuView danmaku = find(player.mVideoView, MyDanmakuView.class);
        boolean on = App.getPlaySettings().isShow;
        player.findViewById(R.id.im_dm).performClick();
        assertEquals(!on, App.getPlaySettings().isShow);
        assertEquals(!on, danmaku.isShown());
        player.findViewById(R.id.im_video_dm).performClick();
        assertEquals(on, danmaku.isShown());
    }

    /** Scrolls the details list down until that text shows. */
    private static TextView scrollTo(RecyclerView list, String text) {
        TextView found = HomeScreens.text(list, text);
        for (int i = 0; i < 20 && found == null; i++) {
            list.scrollBy(0, 400);
            Host.pump(100);
            found = HomeScreens.text(list, text);
        }
        assertNotNull(found);
        return found;
    }

    /** P12: the details tab lists related videos and rooms; a video opens playing in its place, a room opens the room's player. */
    @Test
    public void relatedVideoAndRoomOpenTheirPlayers() throws Exception {
        NewPlayerActivityJava player = openAfterAd("青瓷记");
        assertTrue(HomeScreens.await(() -> player.videoInfoBase.delegateAdapter.getAdaptersCount() > 3, 5000));
        RecyclerView list = player.findViewById(R.id.rv_video_infor_detail);
        HomeScreens.row(scrollTo(list, "山海奇谈")).performClick();
        NewPlayerActivityJava related = launch(Host.awaitStarted(5000)).get();
        assertTrue(player.isFinishing());
        assertTrue(plays(related, "第1集", "/media/4/1/1.mp4"));

        HomeScreens.row(scrollTo(list, "清晨吉他")).performClick();
        Intent live = Host.awaitStarted(5000);
        assertEquals(LivePlayerActivityJava.class.getName(), live.getComponent().getClassName());
        assertTrue(requested("getRoomM3u8"));
    }

    /** P13: share sends the video's name with the share link; feedback (logged in) opens FeedbackAc about this video. */
    @Test
    public void shareAndFeedback() throws Exception {
        App.setUserInfo(new Gson().fromJson(server.data.getAsJsonArray("users").get(0), UserVO.class));
        NewPlayerActivityJava player = openAfterAd("青瓷记");
        Host.pump(500);
        player.prepareView.findViewById(R.id.im_share).performClick();
        Intent share = Host.awaitStarted(2000);
        assertNotNull(share);
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = (sent == null ? share : sent).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("青瓷记") && text.contains(App.getNotice(35).content));

        HomeScreens.text(player.viewpager, "反馈").performClick();
        Intent feedback = Host.awaitStarted(2000);
        assertEquals(FeedbackAc.class.getName(), feedback.getComponent().getClassName());
        android.os.Bundle video = feedback.getBundleExtra("video");
        assertEquals(1, video.getInt("action"));
        assertEquals(10, (int) ((VideoInfo) video.getSerializable("videoInfo")).getId());
    }
}

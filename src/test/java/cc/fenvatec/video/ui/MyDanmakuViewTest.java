/*
 * Drives MyDanmakuView directly, without a player. onPlayStateChanged stands in for the video
 * view's state callbacks, and Host.pump lets the drawing timeline advance. One test walks a
 * danmaku through the playing, paused and idle states. The other saves play settings through App
 * before building the view, so the view starts from them, then changes the speed while running.
 */
package cc.fenvatec.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.advert.bean.AdvStyleBean;
import cc.fenvatec.app.App;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import stub.host.Host;
import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class MyDanmakuViewTest {

    /** The player's state drives the timeline: text sent while playing shows, a pause holds it, idle drops it. */
    @Test
    public void playStateDrivesWhatShows() {
        MyDanmakuView view = new MyDanmakuView(RuntimeEnvironment.getApplication());
        // PREPARING then PLAYING starts the timeline; added text appears only after the 300 ms
        // pump lets it draw.
        view.onPlayStateChanged(VideoView.STATE_PREPARING);
        view.onPlayStateChanged(VideoView.STATE_PLAYING);
        view.addDanmaku("第一条", false);
        Host.pump(300);
        BaseDanmaku shown = view.getCurrentVisibleDanmakus().getCollection().iterator().next();
        assertEquals("第一条", shown.text.toString());
        view.onPlayStateChanged(VideoView.STATE_PAUSED);
        // The time read right after pausing must stay the same over 200 ms of pumping.
        long paused = view.getCurrentTime();
        Host.pump(200);
        assertEquals(paused, view.getCurrentTime());
        view.removeAllDanmakus(true);
        assertTrue(view.getCurrentVisibleDanmakus().isEmpty());
        // After IDLE the view is released, so text added later never becomes visible.
        view.onPlayStateChanged(VideoView.STATE_IDLE);
        view.addDanmaku("释放后", false);
        assertTrue(view.getCurrentVisibleDanmakus().isEmpty());
    }

    /** Danmaku switched off in the saved settings start hidden; a slower speed keeps each on screen longer. */
    @Test
    public void savedSettingsApply() {
        AdvStyleBean settings = new AdvStyleBean();
        settings.isShow = false;
        // The settings are saved before the view is constructed, so it starts hidden.
        App.savePlaySettings(settings);
        MyDanmakuView view = new MyDanmakuView(RuntimeEnvironment.getApplication());
        view.onPlayStateChanged(VideoView.STATE_PLAYING);
        view.addDanmaku("隐藏", false);
        assertTrue(view.getCurrentVisibleDanmakus().isEmpty());
        view.show();
        settings.speed = 0.5f;
        view.applySetting(settings, "speed");
        // At speed 0.5 the one danmaku is still on screen after 5000 ms of pumping.
        Host.pump(5000);
        assertEquals(1, view.getCurrentVisibleDanmakus().size());
    }
}

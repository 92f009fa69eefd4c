/*
 * Exercises the static DAOs of DaoProvider through Robolectric: search tags, watched videos and
 * cached live rooms. Each test clears all three stores, then registers on the default EventBus so
 * that onEvent records the code of every EventMessage posted during the test; the counts of codes
 * 4000 and 4001 are checked against the number of saves.
 */
package app.db;

import app.advert.bean.EventMessage;
import app.advert.bean.TagBean;
import app.db.DaoProvider.HistoryDao;
import app.db.DaoProvider.LiveCache;
import app.db.DaoProvider.VideoDao;

import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.bean.response.VideoInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The rules of the local store that search history (Q2) and watch history (M1) rest on. */
@RunWith(RobolectricTestRunner.class)
public class DaoProviderTest {

    /**
     * Codes of the EventMessages received, in arrival order; JUnit builds a new instance per test,
     * so each test starts with an empty list.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.code);
    }

    @Before
    public void setUp() {
        // The DAOs are static, opened once per test JVM: earlier tests' rows are still there.
        VideoDao.clearVideoInfos();
        LiveCache.clearRoomInfos();
        HistoryDao.clearSearchTags();
        // Registered only after the clears, so any event they post stays out of the counts.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus outlives the test; without unregistering, this instance would keep
        // collecting later tests' events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Names of the stored tags in the order loadSearchTags returns them.
     */
    private static List<String> tags() {
        List<String> names = new ArrayList<>();
        for (TagBean bean : HistoryDao.loadSearchTags()) {
            names.add(bean.getTagName());
        }
        return names;
    }

    @Test
    public void searchTagsNewestFirstWithoutDuplicatesAndAtMostNine() {
        for (int i = 1; i <= 10; i++) {
            HistoryDao.saveSearchTag(new TagBean(null, "k" + i));
        }
        HistoryDao.saveSearchTag(new TagBean(null, "k5"));

        // Trace: k1..k10 load newest first as k10..k1 and the cap of nine drops k1; saving k5
        // again moves it to the front instead of adding a second row.
        assertEquals(List.of("k5", "k10", "k9", "k8", "k7", "k6", "k4", "k3", "k2"), tags());
        // One 4001 per call to saveSearchTag, the repeated k5 included: 10 + 1 = 11.
        assertEquals(11, events.stream().filter(c -> c == 4001).count());

        HistoryDao.clearSearchTags();
        assertEquals(0, tags().size());
    }

    private static VideoInfo video(int id, String remake) {
        VideoInfo v = new VideoInfo();
        v.setId(id);
        v.setVName("v" + id);
        v.setvRemake(remake);
        return v;
    }

    @Test
    public void watchedVideoIsKeptOnceAndNewestFirst() {
        VideoDao.saveVideoInfo(video(3, "a"));
        VideoDao.saveVideoInfo(video(7, "b"));
        VideoDao.saveVideoInfo(video(3, "c"));
        VideoInfo live = video(9, null);
        live.setIsLive(1);
        live.setRoomId("10001");
        VideoDao.saveVideoInfo(live);

        List<VideoInfo> videos = VideoDao.loadVideos();
        // Of four saves only two rows load: id 3 is held once, with the remake of its last save,
        // and the live entry is not among them.
        assertEquals(2, videos.size());
        assertEquals(Integer.valueOf(7), videos.get(0).getVDetailId());
        assertEquals("c", VideoDao.findVideoInfo(3).getvRemake());
        // Every save posts 4000, the live one included, so four.
        assertEquals(4, events.stream().filter(c -> c == 4000).count());

        VideoDao.clearVideoInfos();
        assertEquals(0, VideoDao.loadVideos().size());
    }

    private static RoomInfo room(String rid) {
        RoomInfo r = new RoomInfo();
        r.setRid(rid);
        r.setSourceId(2);
        r.setRoomName("room " + rid);
        return r;
    }

    @Test
    public void replayedRoomMovesToTheFrontAndCanBeDeleted() {
        LiveCache.replaceRoomInfo(room("10001"));
        LiveCache.replaceRoomInfo(room("10002"));
        LiveCache.replaceRoomInfo(room("10001"));

        List<RoomInfo> rooms = LiveCache.loadRoomInfos();
        assertEquals(2, rooms.size());
        // Replacing 10001 again leaves two rows, with 10001 first.
        assertEquals("10001", rooms.get(0).getRid());

        // Lookups take a freshly built RoomInfo with the same fields, not the instance that was
        // stored.
        LiveCache.deleteRoomInfo(LiveCache.findRoomInfo(room("10002")));
        assertNull(LiveCache.findRoomInfo(room("10002")));
        assertEquals(1, LiveCache.loadRoomInfos().size());
    }
}

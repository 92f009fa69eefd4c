/*
 * Runs DanmakuRepository and the site loaders against a StubServer. setUp starts the server, sets
 * the app.redirect property to its url and clears the repository's connection-failed flag;
 * tearDown clears the property and stops the server. The repository is one shared instance, so
 * without the reset its flag would carry over from one test to the next. Most tests load through
 * the load helper, while the QQ loader and the socket client are also called directly.
 */
package app.danmaku;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;

import app.danmaku.qq.QqDanmaku;
import app.danmu.socket.SocketDanmuClient;
import cc.fenvatec.HomeScreens;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DanmakuRepositoryTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        System.setProperty("app.redirect", server.url());
        DanmakuRepository.getInstance().resetConnectionFailed();
    }

    @After
    public void tearDown() {
        System.clearProperty("app.redirect");
        server.stop();
    }

    private List<String> load(String url, long key, int type) {
        List<String> got = new ArrayList<>();
        // Results are collected with addAll, while errors are only printed.
        DanmakuRepository.getInstance().loadDanmaku(url, key, type, got::addAll, Throwable::printStackTrace);
        // Polls at most 50 times with Host.pump(100) and stops as soon as anything arrives, so an
        // empty list means nothing came in that time.
        for (int i = 0; i < 50 && got.isEmpty(); i++) Host.pump(100);
        return got;
    }

    @Test
    public void qqEpisodeLoadsThePlayedSegmentAndTheSeekedOne() {
        String page = "https://v.qq.com/x/cover/c2/e2x1.html";
        List<String> start = load(page, 0, 0);
        assertEquals(3, start.size());
        assertTrue(start.get(0), start.get(0).startsWith("e2x1 0s "));

        // A seek to 95000 ms with type 8003 loads the 30-second segment that holds it: 95000 /
        // 30000 = 3, so the segment runs from 90000 to 120000, as the request-path check confirms.
        List<String> seek = load(page, 95000, 8003);
        assertTrue(seek.toString(), seek.size() == 3 && seek.get(0).startsWith("e2x1 90s "));
        assertTrue(server.requests().toString(), server.requests().contains("GET /barrage/segment/e2x1/t/v1/90000/120000"));
    }

    /** After the start load, a seek loads the page holding the new position (MGTV minutes, iQiyi 300 s pages, Bilibili seconds). */
    @Test
    public void seekLoadsThePageOfTheNewPositionOnEachSite() {
        // The duration is given in milliseconds, here 600000. A seek to 125000 falls in minute 2,
        // so that page starts at 120s.
        app.danmaku.mgtv.MgtvPageUtils.setDurationFromMillis(600000);
        String mgtv = "https://www.mgtv.com/b/1/1001.html";
        assertTrue(load(mgtv, 0, 0).get(0).startsWith("1001 0s "));
        assertTrue(load(mgtv, 125000, 8003).get(0).startsWith("1001 120s "));

        String iqiyi = "https://www.iqiyi.com/v_e3x1.html";
        assertTrue(load(iqiyi, 0, 0).get(0).startsWith("3001 0s "));
        // 400000 / 300000 = 1, so the seek lands in the second 300-second page, which starts at
        // 300s.
        assertTrue(load(iqiyi, 400000, 8003).get(0).startsWith("3001 300s "));

        String bilibili = "https://www.bilibili.com/bangumi/play/ep30001";
        // The start load for this page brings nothing, so the helper polls to its limit; the seek
        // to 42000 returns the single entry at 42s.
        assertTrue(load(bilibili, 0, 0).isEmpty());
        assertEquals(java.util.Arrays.asList("30001 42s 弹幕1"), load(bilibili, 42000, 8003));
    }

    @Test
    public void oneFailureTurnsDanmakuOffUntilReset() {
        server.down("/barrage/");
        String page = "https://v.qq.com/x/cover/c2/e2x1.html";
        load(page, 0, 0);
        // A single failed load is enough to set connectionFailed.
        assertTrue(DanmakuRepository.getInstance().connectionFailed);

        server.up("/barrage/");
        int before = server.requests().size();
        // While the flag is set, a load returns nothing and sends no request at all, so the
        // server's request count stays the same.
        assertTrue(load(page, 0, 0).isEmpty());
        assertEquals(before, server.requests().size());

        DanmakuRepository.getInstance().resetConnectionFailed();
        assertEquals(3, load(page, 0, 0).size());
    }

    /** An iQiyi page that cannot be downloaded reaches the callback once, and nothing reaches RxJava's global handler. */
    @Test
    public void aFailedIqiyiPageIsReportedOnce() {
        List<Throwable> undelivered = new ArrayList<>();
        // Errors that RxJava cannot deliver to a subscriber go to this handler, and the test
        // expects none. The finally block removes the handler so that other tests run with the
        // default.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        try {
            String iqiyi = "https://www.iqiyi.com/v_e3x1.html";
            load(iqiyi, 0, 0);
            server.down("/bullet/");
            // The start load succeeds first. With /bullet/ down, the seek for the 300s page yields
            // exactly one entry, not a duplicate.
            assertEquals(Arrays.asList("失败"), load(iqiyi, 400000, 8003));
            Host.pump(300);
            assertTrue(undelivered.toString(), undelivered.isEmpty());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** A QQ segment answered with an error status, or not at all, ends its stream with an error. */
    @Test
    public void aFailedQqSegmentEndsWithAnError() {
        // The plain "t/v1" segment must end with one error. With /barrage/ down, the ranged
        // segment must also end with one error, and neither stream may emit a list.
        TestObserver<List<String>> missing = QqDanmaku.getInstance().loadDanmaku("e2x1", "t/v1").test();
        assertTrue(HomeScreens.await(() -> missing.errorCount() == 1, 5000));
        server.down("/barrage/");
        TestObserver<List<String>> down = QqDanmaku.getInstance().loadDanmaku("e2x1", "t/v1/0/30000").test();
        assertTrue(HomeScreens.await(() -> down.errorCount() == 1, 10000));
        missing.assertNoValues();
        down.assertNoValues();
    }

    /** Bilibili's danmaku come raw-deflated: data cut short is a failure (null), not an endless loop. */
    @Test
    public void truncatedDeflateDataIsAFailure() throws Exception {
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        deflater.setInput("<i><d p=\"1.2,1,25,16777215\">弹幕1</d><d p=\"2.2,1,25,16777215\">弹幕2</d></i>".getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        byte[] data = new byte[256];
        // deflate returns the compressed length, and keeping only the first half gives a stream
        // that ends too early.
        byte[] cut = Arrays.copyOf(data, deflater.deflate(data) / 2);
        // Running inflate on a daemon thread through a FutureTask lets get fail after 5 seconds if
        // inflate never returns, and a stuck thread cannot keep the JVM alive.
        FutureTask<byte[]> inflate = new FutureTask<>(() -> UrlUtils.inflate(cut));
        Thread thread = new Thread(inflate);
        thread.setDaemon(true);
        thread.start();
        assertNull(inflate.get(5, TimeUnit.SECONDS));
    }

    /** L2: a room's socket can be watched on the main thread, and disposing the watch closes it. */
    @Test
    public void roomSocketIsWatchedOnTheMainThreadAndClosedByDispose() {
        SocketDanmuClient client = new SocketDanmuClient("10002", "douyu");
        List<String> got = new ArrayList<>();
        Disposable watch = client.connect(new ArrayList<>(), null, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> got.add(bean.getContent()));
        assertTrue(got.toString(), HomeScreens.await(() -> got.contains("夜色钢琴 弹幕1"), 10000));
        // Disposing the watch must close the socket, which shows as connected turning false within
        // 5000.
        watch.dispose();
        assertTrue(HomeScreens.await(() -> !client.connected, 5000));
    }
}

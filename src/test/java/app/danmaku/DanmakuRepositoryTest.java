package app.danmaku;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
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
        DanmakuRepository.getInstance().loadDanmaku(url, key, type, got::addAll, Throwable::printStackTrace);
        for (int i = 0; i < 50 && got.isEmpty(); i++) Host.pump(100);
        return got;
    }

    @Test
    public void qqEpisodeLoadsThePlayedSegmentAndTheSeekedOne() {
        String page = "https://v.qq.com/x/cover/c2/e2x1.html";
        List<String> start = load(page, 0, 0);
        assertEquals(3, start.size());
        assertTrue(start.get(0), start.get(0).startsWith("e2x1 0s "));

        List<String> seek = load(page, 95000, 8003);
        assertTrue(seek.toString(), seek.size() == 3 && seek.get(0).startsWith("e2x1 90s "));
        assertTrue(server.requests().toString(), server.requests().contains("GET /barrage/segment/e2x1/t/v1/90000/120000"));
    }

    @Test
    public void oneFailureTurnsDanmakuOffUntilReset() {
        server.down("/barrage/");
        String page = "https://v.qq.com/x/cover/c2/e2x1.html";
        load(page, 0, 0);
        assertTrue(DanmakuRepository.getInstance().connectionFailed);

        server.up("/barrage/");
        int before = server.requests().size();
        assertTrue(load(page, 0, 0).isEmpty());
        assertEquals(before, server.requests().size());

        DanmakuRepository.getInstance().resetConnectionFailed();
        assertEquals(3, load(page, 0, 0).size());
    }
}

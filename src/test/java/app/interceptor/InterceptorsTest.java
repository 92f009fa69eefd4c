/*
 * Sends requests through HttpClient to a StubServer and checks what the app's interceptors do with
 * them: which paths post an EventMessage, and how a per-request timeOut parameter bounds the wait.
 * setUp points both the app.redirect property and HostManager's base URL at the server; get queues
 * a request whose callbacks append "ok" or "failed" to answers, and await pumps the main looper
 * until enough answers have come.
 */
package app.interceptor;

import app.advert.bean.EventMessage;

import cc.fenvatec.app.App;

import com.network.http.core.config.HostManager;

import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.request.callback.SuccessCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.model.RequestLog;
import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InterceptorsTest {

    private StubServer server;
    /**
     * EventBus's default posting mode runs onEvent on whichever thread posts, so this list is
     * synchronized against reads from the test thread.
     */
    private final List<Integer> events = Collections.synchronizedList(new ArrayList<Integer>());
    private final List<String> answers = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.code);
    }

    @Before
    public void setUp() {
        server = StubServer.start();
        System.setProperty("app.redirect", server.url());
        HostManager.getInstance().setBaseUrl(server.url() + "/");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Cleared before the server stops, so no later test is sent to its address through the
        // property.
        System.clearProperty("app.redirect");
        server.stop();
    }

    private void get(String path, Map<String, Object> params) {
        HttpClient.builder().url(path).params(params).success(new SuccessCallback() {
            @Override
            public void onSuccess(String data) {
                answers.add("ok");
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                answers.add("failed");
            }
        }).build().execute();
    }

    /**
     * Returns at the deadline without failing; the assertion that follows then shows what did
     * arrive.
     */
    private void await(int count, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (answers.size() < count && System.currentTimeMillis() < end) Host.pump(50);
    }

    @Test
    public void signatureOfThisBuildPostsSevenThousandButNoticesAreNotChecked() {
        get("/dev_webvip/v1/app/getNotice", new HashMap<String, Object>());
        await(1, 10000);
        assertEquals(Collections.singletonList("ok"), answers);
        // The notice call posts no event; the homeList call below posts exactly one, code 7000.
        assertTrue(events.isEmpty());

        get("/dev_webvip/v3/app/homeList", new HashMap<String, Object>());
        await(2, 10000);
        assertEquals(Arrays.asList("ok", "ok"), answers);
        assertEquals(Collections.singletonList(7000), events);
    }

    @Test
    public void timeOutParameterLimitsTheWaitOfThatRequest() throws Exception {
        // A bound socket that never accepts: the connection completes in its backlog but no
        // response comes, so the read can only end by timing out.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("app.redirect", "http://127.0.0.1:" + silent.getLocalPort());
            Map<String, Object> params = new HashMap<>();
            params.put("timeOut", "1");
            long start = System.currentTimeMillis();
            get("/dev_webvip/v1/app/getNotice", params);
            await(1, 8000);

            assertEquals(Collections.singletonList("failed"), answers);
            // The failure has to come within 3 s of sending, well inside the 8 s await, so the
            // wait is bounded by the timeOut given here.
            assertTrue(System.currentTimeMillis() - start < 3000);
            // The newest entry of the app's request log is this request; its client error text is
            // also the assertion message, so a failure shows it.
            RequestLog log = App.getRequestList().get(App.getRequestList().size() - 1);
            assertTrue(log.getErrorClientDesc(), log.getErrorClientDesc().contains("SocketTimeoutException"));
        }
    }
}

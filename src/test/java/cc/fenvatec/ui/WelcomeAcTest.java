/*
 * Checks the welcome screen with a notice list built in memory, without a server. notices makes 40
 * notices with ids 0 to 39, each with content "0" except index 31, which gets the given flag, and
 * installs the list on App. One test lets the ad run out: nothing starts within the first 2.5
 * seconds, the container holds one ad view and the countdown is disposed, then MainActivity starts
 * within 7 seconds and the welcome screen finishes. The other clicks the ad view's second child
 * and expects MainActivity within 500 ms.
 */
package cc.fenvatec.ui;

import android.content.Intent;

import cc.fenvatec.MainActivity;
import cc.fenvatec.app.App;
import cc.fenvatec.bean.app.NoticetList;
import cc.fenvatec.bean.response.NoticeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WelcomeAcTest {

    private static void notices(String welcome) {
        NoticetList list = new NoticetList();
        list.noticeBeans = new ArrayList<>();
        // Forty entries make sure index 31 exists alongside the others.
        for (int i = 0; i < 40; i++) {
            NoticeBean bean = new NoticeBean();
            bean.id = i;
            bean.content = i == 31 ? welcome : "0";
            list.noticeBeans.add(bean);
        }
        App.setNoticeList(list);
    }

    @Test
    public void splashAdShowsThenMainOpens() {
        notices("1");
        WelcomeAc welcome = Robolectric.buildActivity(WelcomeAc.class).setup().get();
        Host.pump(1000);
        assertTrue(welcome.tvMsg.getText().toString().isEmpty());
        // Across the 1000 ms pump plus this 1500 ms wait, no activity starts while the ad is up.
        assertNull(Host.awaitStarted(1500));

        assertEquals(1, welcome.container.getChildCount());
        assertTrue(welcome.countdownDisposable.isDisposed());
        Intent next = Host.awaitStarted(7000);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void skippingTheAdOpensMainAtOnce() {
        notices("1");
        WelcomeAc welcome = Robolectric.buildActivity(WelcomeAc.class).setup().get();
        Host.pump(2500);
        android.view.ViewGroup ad = (android.view.ViewGroup) welcome.container.getChildAt(0);
        // The ad view's second child is clicked as the skip control; it throws if the ad has fewer
        // children.
        ad.getChildAt(1).performClick();

        Intent next = Host.awaitStarted(500);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}

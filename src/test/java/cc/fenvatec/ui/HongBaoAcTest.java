/*
 * Checks that opening the red-packet screen puts "123456789" on the clipboard and shows text
 * naming a 4888-yuan packet. It also checks that tapping the join button with no Alipay app starts
 * no activity and shows a toast instead.
 */
package cc.fenvatec.ui;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HongBaoAcTest {

    @Test
    public void codeCopiedThenAlipayAskedFor() {
        HongBaoAc hongBao = Robolectric.buildActivity(HongBaoAc.class).setup().get();
        ClipboardManager clipboard = (ClipboardManager) hongBao.getSystemService(Context.CLIPBOARD_SERVICE);
        // The code is expected on the clipboard as soon as setup() has run, before any tap.
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(hongBao.tv_nr.getText().toString().contains("4888元的红包"));

        hongBao.findViewById(com.qml.water.hrun.R.id.btn_jr).performClick();
        Host.pump(100);

        // No Alipay app is present here, so the tap must not start any activity.
        assertNull(shadowOf(hongBao).getNextStartedActivity());
        assertEquals("没有安装支付宝，不能领取", ShadowToast.getTextOfLatestToast());
    }
}

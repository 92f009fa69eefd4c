/*
 * Checks that AppUtils.copyDownloadLink copies the link held in notice 35 to the clipboard with a
 * toast, and copies nothing when that notice is absent.
 */
package app.util;

import android.content.ClipboardManager;
import android.content.Context;

import cc.fenvatec.app.App;
import cc.fenvatec.bean.app.NoticetList;
import cc.fenvatec.bean.response.NoticeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * Replaces the app's notice list with count beans whose id equals their index; only bean 35
     * holds a link, so a count of 20 leaves none.
     */
    private static void notices(int count) {
        NoticetList list = new NoticetList();
        list.noticeBeans = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            NoticeBean bean = new NoticeBean();
            bean.id = i;
            bean.content = i == 35 ? "https://example.com/share" : "0";
            list.noticeBeans.add(bean);
        }
        App.setNoticeList(list);
    }

    @Test
    public void shareCopiesTheNoticeLink() {
        notices(40);
        Context context = RuntimeEnvironment.getApplication();
        AppUtils.copyDownloadLink(context);
        // Runs the queued main-looper work so the toast has shown before it is read.
        ShadowLooper.idleMainLooper();

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text puts the app name and a label before the notice's link.
        assertEquals("端木影视 下载地址: https://example.com/share", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("下载链接已复制，快去分享给好友吧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noLinkCopiesNothing() {
        notices(20);
        Context context = RuntimeEnvironment.getApplication();
        AppUtils.copyDownloadLink(context);
        ShadowLooper.idleMainLooper();

        // With no notice 35 the clipboard gets no clip at all, and a different toast shows.
        assertFalse(((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        assertEquals("暂无下载链接", ShadowToast.getTextOfLatestToast());
    }
}

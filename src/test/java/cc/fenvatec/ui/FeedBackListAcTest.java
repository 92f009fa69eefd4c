/*
 * Tests the feedback list and its detail screen for a user whose id is set in App, against the
 * local server's "feedback" data. It checks the first page and that a tapped item opens its
 * detail. It also checks paging in twenties, with one failed page and an end-of-data toast, and an
 * empty list for another user. open() builds and resumes the activity, then settle() pumps the
 * looper until the page arrives and the refresh layout is idle.
 */
package cc.fenvatec.ui;

import android.view.View;

import app.bean.response.UserVO;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.app.App;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedBackListAcTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
    }

    @After
    public void tearDown() {
        HomeScreens.stop(server);
    }

    /**
     * The list request carries this id as user_Id, as anotherUserSeesNone checks.
     */
    private static void login(int id) {
        UserVO user = new UserVO();
        user.id = id;
        App.setUserInfo(user);
    }

    private static FeedBackListAc open() {
        FeedBackListAc list = Robolectric.buildActivity(FeedBackListAc.class).setup().get();
        // Page index 1 is passed, so settle() waits until page_index has moved past 1, that is,
        // until the first page is in.
        settle(list, 1);
        return list;
    }

    /** Lets the list's next page arrive and its refresh or load-more animation finish. */
    private static void settle(FeedBackListAc list, int pageIndex) {
        // Pumps at most 300 times in 100 ms steps, about 30 s. It stops once page_index is past
        // pageIndex and the layout's state is None.
        for (int i = 0; i < 300 && (list.page_index <= pageIndex || list.smartRefreshLayout.getState() != RefreshState.None); i++) Host.pump(100);
    }

    @Test
    public void myFeedbackListedAndItemOpensItsDetail() throws Exception {
        login(1);
        FeedBackListAc list = open();

        // User 1 has two entries in the server data.
        assertEquals(2, list.feedbackAdapter.getItemCount());
        assertEquals("求片：想看更多纪录片", list.feedbacks.get(0).getRemark());
        // Tapping position 1 must start FeedBackDetailAc, which is then built from that started
        // intent.
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        FeedBackDetailAc detail = (FeedBackDetailAc) Host.launch(Host.awaitStarted(1000));

        assertEquals("留言反馈", detail.tv_feed_back_title.getText().toString());
        assertEquals("第3集播放卡顿", detail.tv_feed_back_content.getText().toString());
        assertEquals("状态:已处理", detail.tv_feed_back_state.getText().toString());
        assertEquals("管理回复:已更换线路，请重试", detail.tv_feed_back_reply_remark.getText().toString());
        assertEquals(View.INVISIBLE, detail.im_feed_back_jj.getVisibility());
    }

    @Test
    public void pagesOfTwentyUntilAllLoaded() {
        JsonArray all = server.data.getAsJsonArray("feedback");
        // Adds 23 copies of entry 1, with ids 100 to 122 and remarks "反馈0" to "反馈22". That gives
        // user 1 a total of 25: 20 on the first page and 5 on the second.
        for (int i = 0; i < 23; i++) {
            JsonObject f = all.get(1).getAsJsonObject().deepCopy();
            f.addProperty("id", 100 + i);
            f.addProperty("remark", "反馈" + i);
            all.add(f);
        }
        login(1);
        FeedBackListAc list = open();
        assertEquals(20, list.feedbackAdapter.getItemCount());

        // a next page that cannot load ends the load-more
        assertTrue(HomeScreens.loadMoreEndsWhenDown(server, "/dev_webvip/v1/app/feeback/list", list.smartRefreshLayout));

        // After the failed page, load-more works again and brings the remaining 5, giving 25.
        assertTrue(list.smartRefreshLayout.autoLoadMore());
        settle(list, 2);
        assertEquals(25, list.feedbackAdapter.getItemCount());
        // Index 24 is the last of the 25, an entry whose remark is "第3集播放卡顿".
        assertEquals("第3集播放卡顿", list.feedbacks.get(24).getRemark());

        // A third load finds nothing more: it toasts "全部加载完成" and the count stays at 25.
        assertTrue(list.smartRefreshLayout.autoLoadMore());
        Host.pump(2000);
        assertEquals("全部加载完成", ShadowToast.getTextOfLatestToast());
        assertEquals(25, list.feedbackAdapter.getItemCount());
    }

    @Test
    public void anotherUserSeesNone() {
        login(2);
        FeedBackListAc list = open();

        assertEquals(0, list.feedbackAdapter.getItemCount());
        assertEquals("无数据,请先去反馈", ShadowToast.getTextOfLatestToast());
        // The request log proves the list was asked for user 2, not just filtered on the device.
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("user_Id=2")));
    }
}

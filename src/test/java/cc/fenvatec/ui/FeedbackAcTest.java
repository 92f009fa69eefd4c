/*
 * Tests the feedback form, whose "video" bundle extra carries an "action" int that picks the
 * preset type and text. Submitting posts to the server, and each test reads the last record in the
 * server's "feedback" array. An empty text is refused before any request. setUp starts the server,
 * then logs in user 1 with account "demo".
 */
package cc.fenvatec.ui;

import android.content.Intent;
import android.os.Bundle;

import app.bean.response.UserVO;

import cc.fenvatec.HomeScreens;
import cc.fenvatec.app.App;
import cc.fenvatec.bean.JxBean;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.bean.response.VipTypeUrlName;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackAcTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = HomeScreens.start();
        UserVO user = new UserVO();
        user.id = 1;
        user.account = "demo";
        App.setUserInfo(user);
    }

    @After
    public void tearDown() {
        HomeScreens.stop(server);
    }

    /**
     * The bundle goes under the "video" extra; setup() runs create, start and resume.
     */
    private static FeedbackAc open(Bundle video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackAc.class);
        intent.putExtra("video", video);
        return Robolectric.buildActivity(FeedbackAc.class, intent).setup().get();
    }

    private static Bundle action(int action) {
        Bundle video = new Bundle();
        video.putInt("action", action);
        return video;
    }

    /**
     * The newest stored record is the last element of the array, so this is read only after the
     * submit has been pumped.
     */
    private JsonObject lastFeedback() {
        JsonArray all = server.data.getAsJsonArray("feedback");
        return all.get(all.size() - 1).getAsJsonObject();
    }

    @Test
    public void requestATitleIsStoredForTheUser() {
        // Action 2 checks radio button 3. The record is stored with type 3, and the remark is
        // prefixed with "求的电影/电视剧名字:".
        FeedbackAc feedback = open(action(2));
        assertTrue(feedback.feed_radio_button_3.isChecked());
        feedback.editText.append("示例电影");
        feedback.text_submit.performClick();
        // The pump lets the request and its reply complete before the server data and the toast
        // are read.
        Host.pump(1500);

        JsonObject stored = lastFeedback();
        assertEquals(1, stored.get("userId").getAsInt());
        assertEquals(3, stored.get("type").getAsInt());
        assertEquals("求的电影/电视剧名字:示例电影", stored.get("remark").getAsString());
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void messageSwitchedToProblemAndUrgent() {
        // Action 3 prefills "留言反馈：". Checking radio button 1 replaces the text with "问题修复:", and
        // the record is stored as type 4.
        FeedbackAc feedback = open(action(3));
        assertEquals("留言反馈：", feedback.editText.getText().toString());
        feedback.feed_radio_button_1.setChecked(true);
        assertEquals("问题修复:", feedback.editText.getText().toString());
        // mute_select checked is sent as urgent = 1.
        feedback.mute_select.setChecked(true);
        feedback.text_submit.performClick();
        Host.pump(1500);

        JsonObject stored = lastFeedback();
        assertEquals(4, stored.get("type").getAsInt());
        assertEquals(1, stored.get("urgent").getAsInt());
    }

    @Test
    public void reportAVideoSendsItsDetails() {
        VideoInfo video = new VideoInfo();
        video.setvName("示例剧集");
        video.setvDetailId(7);
        VipTypeUrlName source = new VipTypeUrlName();
        source.setTypeUrlName("线路一");
        Bundle bundle = action(1);
        // The video's name and detail id, the route name and the jxBean's episode name "第3集" make
        // up both the prefilled text and the stored fields.
        bundle.putSerializable("videoInfo", video);
        bundle.putSerializable("vipTypeUrlName", source);
        bundle.putSerializable("jxBean", new JxBean("/jx/?url=", null, "/media/7/1/3.mp4", "第3集", 2, null));
        FeedbackAc feedback = open(bundle);

        // The text is assembled as "视频:【" + vName + "】播放失败", then the route line, then the episode
        // line, then "求修复...".
        assertEquals("视频:【示例剧集】播放失败\n播放源：线路一\n视频序列：第3集\n求修复...", feedback.editText.getText().toString());
        feedback.text_submit.performClick();
        Host.pump(1500);

        JsonObject stored = lastFeedback();
        assertEquals(4, stored.get("type").getAsInt());
        assertEquals(7, stored.get("vDetailId").getAsInt());
        assertEquals("示例剧集", stored.get("vDetailName").getAsString());
        assertEquals("第3集", stored.get("vDetailUrlName").getAsString());
    }

    @Test
    public void emptyTextIsNotSent() {
        // The prefilled text is cleared, so the submit finds nothing to send.
        FeedbackAc feedback = open(action(3));
        feedback.editText.setText("");
        feedback.text_submit.performClick();
        Host.pump(500);

        assertEquals("请输入需要反馈的内容!!!", ShadowToast.getTextOfLatestToast());
        // No request path may contain "feeback/add", and the screen stays open after the toast.
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("feeback/add")));
        assertFalse(feedback.isFinishing());
    }
}

/*
 * Exercises the player's standalone dialogs on a plain FragmentActivity, with the HomeScreens stub
 * server behind the one network call. totalList fetches episode data, and the episode panel test
 * builds PlayUrlsDialog from it, taps an episode and records what the panel posts to the default
 * EventBus through the Events subscriber. The other tests show each notice, update and progress
 * dialog, press its buttons, and check visibility, listener calls and the saved notice flag.
 */
package cc.fenvatec.ui.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.advert.bean.EventMessage;
import app.network.ApiResponse;
import app.network.JsonCallback;
import cc.fenvatec.bean.JxBean;
import cc.fenvatec.bean.response.NewVideoInfo;

import com.qml.water.hrun.R;

import lib.net.http.core.request.HttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.host.Host;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlayerDialogsTest {

    /**
     * Records every EventMessage posted to the default EventBus, in the order they arrive. It only
     * sees events sent between register and unregister.
     */
    public static class Events {
        public final List<EventMessage> seen = new ArrayList<>();

        @Subscribe
        public void on(EventMessage event) {
            seen.add(event);
        }
    }

    private StubServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = cc.fenvatec.HomeScreens.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        cc.fenvatec.HomeScreens.stop(server);
    }

    /**
     * Asks the typeNameList/totalList endpoint for the episode data of vDetailId and blocks until
     * the callback has run. It fails the test if no data arrives.
     */
    private NewVideoInfo totalList(int vDetailId) {
        // A one-element array serves as a holder, because the anonymous callback can only capture
        // effectively final locals.
        final NewVideoInfo[] out = new NewVideoInfo[1];
        Map<String, Object> params = new HashMap<>();
        params.put("vDetailId", vDetailId);
        HttpClient.builder().url("dev_webvip/v1/typeNameList/totalList").params(params)
                .success(new JsonCallback<ApiResponse<NewVideoInfo>>() {
                    @Override
                    public void handleResult(ApiResponse<NewVideoInfo> response) {
                        out[0] = response.data;
                    }
                }).build().execute();
        // Pumps at most 100 rounds of 50 ms, about 5 seconds, and stops as soon as the callback
        // has stored the data.
        for (int i = 0; i < 100 && out[0] == null; i++) Host.pump(50);
        assertNotNull(out[0]);
        return out[0];
    }

    /** P2/P17: the side panel of episodes plays the tapped one (2005 moves the mark, 2000 plays it). */
    @Test
    public void playUrlsPanelPlaysTheTappedEpisode() {
        NewVideoInfo info = totalList(2);
        // The panel gets the episode list, the first route's names and all routes, so the tapped
        // episode must be played with route 0's parse API.
        PlayUrlsDialog dialog = new PlayUrlsDialog(info.getVideoUrlLists(), info.getVipTypeUrlNames().get(0), info.getVipTypeUrlNames(), 0);
        dialog.show(activity.getSupportFragmentManager(), "urls");
        // The pump lets the fragment transaction commit, so mRootView exists before the list is
        // looked up.
        Host.pump(300);
        Events events = new Events();
        // The subscriber is registered only after the panel is shown, so only the events of the
        // tap are counted.
        EventBus.getDefault().register(events);
        try {
            RecyclerView list = dialog.mRootView.findViewById(R.id.rvSelectWorks);
            // The list is measured and laid out at 1080x1920 by hand; without this,
            // findViewHolderForAdapterPosition(1) would return null.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
        } finally {
            // Unregistering in finally keeps the subscriber off the process-wide default bus even
            // when the click fails.
            EventBus.getDefault().unregister(events);
        }
        // The tap posts exactly two events. The first has code 2005 and payload 1, the tapped
        // position.
        assertEquals(2, events.seen.size());
        assertEquals(2005, events.seen.get(0).code);
        assertEquals(1, events.seen.get(0).payload);
        // The second event carries a JxBean made of episode 1's vUrl and the selected route's
        // JxApi.
        JxBean play = (JxBean) events.seen.get(1).payload;
        assertEquals(info.getVideoUrlLists().get(1).vUrl, play.url);
        assertEquals(info.getVipTypeUrlNames().get(0).getJxApi(), play.jxUrl);
        // The selection flag moves from episode 0 to the tapped episode 1 on the shared list
        // itself.
        assertTrue(info.getVideoUrlLists().get(1).isSelect);
        assertFalse(info.getVideoUrlLists().get(0).isSelect);
    }

    /** P17: the error notice runs its confirm action; the update dialog closes from its button. */
    @Test
    public void noticeDialogsAnswerTheirButtons() {
        AppErrorNoticeDialog error = new AppErrorNoticeDialog(activity);
        error.show();
        final boolean[] confirmed = {false};
        // The listener is set after show(); it records the call and dismisses the dialog itself.
        error.setConfirmListener(v -> {
            confirmed[0] = true;
            error.dismiss();
        });
        error.confirmView.performClick();
        assertTrue(confirmed[0]);
        assertFalse(error.isShowing());

        UpdateVideoDialog update = new UpdateVideoDialog(activity);
        update.show();
        // The update dialog's button closes it with no listener set.
        update.updateButton.performClick();
        assertFalse(update.isShowing());
    }

    /** P17: the notice shows its HTML and remembers "don't show again"; the update notice cannot be put off here; the progress dialog shows its message. */
    @Test
    public void noticeUpdateAndProgressDialogs() {
        NoticeDialog notice = new NoticeDialog(activity);
        notice.show();
        // setMessage renders the text as HTML, so the <b> tags are dropped and only 维护通知 is shown.
        notice.setMessage("<b>维护通知</b>");
        assertEquals("维护通知", notice.messageView.getText().toString());
        // The stored flag is read first so that the check does not depend on what earlier tests
        // saved. Each click must flip it.
        boolean before = app.util.SpUtils.getBoolean("isNoticeChecked");
        notice.checkboxLayout.performClick();
        assertEquals(!before, app.util.SpUtils.getBoolean("isNoticeChecked"));

        UpdateNoticeDialog update = new UpdateNoticeDialog(activity);
        update.show();
        assertEquals(View.GONE, update.dismissButton.getVisibility()); // notice 42 "1-1": this platform must update
        final boolean[] updating = {false};
        // The click must reach the listener set here.
        update.setUpdateClickListener(v -> updating[0] = true);
        update.updateButton.performClick();
        assertTrue(updating[0]);

        ProgressDialog progress = new ProgressDialog(activity);
        // showProgress both shows the dialog and puts the given text into its message view.
        progress.showProgress("加载中");
        assertTrue(progress.isShowing());
        assertEquals("加载中", progress.messageView.getText().toString());
    }
}

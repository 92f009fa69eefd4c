package cc.fenvatec.toupin.dlan;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.cast.CastManager;

import com.dlna.cast.manager.LoopbackRenderer;
import com.dlna.cast.manager.entity.DeviceItem;
import com.qml.water.hrun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DlanListPopTest {

    @Test
    public void pickingTheListedTvCastsTheEpisodeToIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<DeviceItem> picked = new ArrayList<>();
        DlanListPop pop = new DlanListPop(activity, device -> {
            picked.add(device);
            com.dlna.cast.manager.CastManager.getInstance().connect(device);
        });
        pop.show();
        RecyclerView list = pop.findViewById(R.id.rv_device);
        for (int i = 0; i < 30 && list.getAdapter().getItemCount() == 0; i++) Host.pump(100);
        assertEquals(1, list.getAdapter().getItemCount());
        Host.pump(100);
        View row = list.getChildAt(0);
        assertTrue(((android.widget.TextView) row.findViewById(R.id.device_name)).getText().toString().contains("电视"));

        row.performClick();
        assertEquals(1, picked.size());
        assertFalse(pop.isShow());
        assertTrue(CastManager.getInstance().isConnected());

        String url = "http://127.0.0.1:1/media/1/qq/1.mp4";
        CastManager.getInstance().startCast(url, "星河彼岸 第1集");
        LoopbackRenderer tv = LoopbackRenderer.get();
        for (int i = 0; i < 30 && !"PLAYING".equals(tv.getTransportState()); i++) Host.pump(100);
        assertEquals(url, tv.getCurrentUri());
        assertEquals("PLAYING", tv.getTransportState());
        assertEquals("星河彼岸 第1集", tv.getCurrentTitle());

        CastManager.getInstance().stop();
        assertFalse(CastManager.getInstance().isConnected());
    }
}

package cc.fenvatec;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.app.App;
import cc.fenvatec.bean.app.NoticetList;
import cc.fenvatec.bean.response.NoticeBean;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.network.http.core.config.HostManager;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import stub.host.Host;
import stub.server.StubServer;

/**
 * Test support for the home screens: the app pointed at the stand-in server with the notices loaded
 * (as SplashAc leaves it), MainActivity started, and lookups in the view tree.
 */
public final class HomeScreens {

    private HomeScreens() {
    }

    /** Starts the stand-in server and points the app at it, as SplashAc does. */
    public static StubServer start() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("app.redirect", server.url());
        HostManager.getInstance().setBaseUrl(server.url() + "/");
        NoticetList list = new NoticetList();
        list.noticeBeans = new Gson().fromJson(server.data.getAsJsonArray("notices"),
                new TypeToken<java.util.List<NoticeBean>>() { }.getType());
        App.setNoticeList(list);
        // ButterKnife's click debounce is a static re-armed from the main looper; an earlier test that
        // ended right after a click left it off (its looper queue was dropped).
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        return server;
    }

    public static void stop(StubServer server) {
        System.clearProperty("app.redirect");
        server.stop();
    }

    public static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.pump(300);
        return main;
    }

    /** MainActivity with its Mine tab chosen, as a user opens it; the page is laid out. */
    public static cc.fenvatec.fragement.MyFgNew mine() {
        MainActivity main = main();
        main.mainTabs.check(com.qml.water.hrun.R.id.tab_mine);
        Host.pump(300);
        cc.fenvatec.fragement.MyFgNew mine = shown(main, cc.fenvatec.fragement.MyFgNew.class);
        layout(mine.getView());
        return mine;
    }

    /** MainActivity's 直播 tab, chosen as a user chooses it. */
    public static cc.fenvatec.base.HomeLiveBaseNew liveTab() {
        cc.fenvatec.fragement.HomeFg home = shown(main(), cc.fenvatec.fragement.HomeFg.class);
        home.viewpager.setCurrentItem(0);
        return (cc.fenvatec.base.HomeLiveBaseNew) home.viewpageData.get(0);
    }

    /** The card of the room of that name on the 直播 tab, once the tab lists it. */
    public static View roomCard(cc.fenvatec.base.HomeLiveBaseNew live, String roomName) {
        if (!await(() -> text(live.recyclerView, roomName) != null, 10000)) throw new AssertionError(roomName + " is not on the 直播 tab");
        return (View) text(live.recyclerView, roomName).getParent().getParent().getParent();
    }

    /** Taps the tool of that name in the Mine grid. */
    public static void tool(cc.fenvatec.fragement.MyFgNew mine, String name) {
        ViewGroup grid = mine.recyclerview_util;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (text(grid.getChildAt(i), name) != null) grid.getChildAt(i).performClick();
        }
        Host.pump(300);
    }

    /** The visible fragment of that type in MainActivity, or null. */
    public static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) return type.cast(fragment);
        }
        return null;
    }

    /** Pumps the main looper until the condition holds; false after timeoutMillis. */
    public static boolean await(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            Host.pump(100);
        }
        return true;
    }

    /** Waits until the list's refresh header has finished, so that it can be pulled again. */
    public static void awaitIdle(com.scwang.smart.refresh.layout.SmartRefreshLayout layout) {
        await(() -> layout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None, 3000);
    }

    /** Pulls the list's load-more while its requests on that path fail: true once it has ended after the failure's toast. */
    public static boolean loadMoreEndsWhenDown(StubServer server, String path, com.scwang.smart.refresh.layout.SmartRefreshLayout layout) {
        awaitIdle(layout);
        server.down(path);
        layout.autoLoadMore();
        boolean ended = endsAfterToast("加载失败", layout);
        server.up(path);
        return ended;
    }

    /** True once that toast has shown and the layout's refresh or load-more has ended after it. */
    public static boolean endsAfterToast(String toast, com.scwang.smart.refresh.layout.SmartRefreshLayout layout) {
        boolean toasted = await(() -> org.robolectric.shadows.ShadowToast.showedToast(toast), 10000);
        awaitIdle(layout);
        return toasted && layout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None;
    }

    /** The list row that holds this view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The first TextView under root showing exactly that text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Counts the rows the adapter reports inserted from now on. */
    public static int[] inserts(RecyclerView.Adapter<?> adapter) {
        int[] count = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                count[0] += itemCount;
            }
        });
        return count;
    }

    /** Lays the view tree out at a phone's size so lists bind their rows. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Adds copies of video `from` as new videos (ids from `firstId`) so that lists have more pages. */
    public static void moreVideos(StubServer server, int from, int firstId, int count) {
        JsonObject source = null;
        for (com.google.gson.JsonElement e : server.data.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("id").getAsInt() == from) source = e.getAsJsonObject();
        }
        for (int i = 0; i < count; i++) {
            JsonObject copy = source.deepCopy();
            copy.addProperty("id", firstId + i);
            copy.addProperty("vName", source.get("vName").getAsString() + (i + 2));
            server.data.getAsJsonArray("videos").add(copy);
        }
    }
}

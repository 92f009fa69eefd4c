/*
 * Hosts a two-tab settings pager for video playback. initData reads the video data and the
 * selected index from the fragment arguments, builds a play-setting page and a resources page, and
 * shows them in a ViewPager linked to a TabLayout. Pages and titles sit in two lists that must
 * stay parallel by index, since the adapter reads both by position. A page is initialised each
 * time it becomes selected, and an event with code 9000 lets other code jump to a page by index.
 */
package cc.fenvatec.fragement;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cc.fenvatec.base.BaseFragment;
import cc.fenvatec.base.BasePager;
import cc.fenvatec.base.VideoSettingPlaySettingPage;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.bean.response.VipTypeUrlName;
import cc.fenvatec.bean.response.vipVideoUrlList;

import com.google.android.material.tabs.TabLayout;
import com.qml.water.hrun.R;

import app.advert.bean.EventMessage;
import app.bean.index.IndexHolder;
import app.video.playsetting.PlaySettingResourcesPage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoSettingFg extends BaseFragment {
    private int mPosition;

    @Override
    public void getActivityMsgEvent(EventMessage event) {
        switch (event.code) {
            // request to show the page at the given index
            case 9000:
                IndexHolder indexHolder = (IndexHolder) event.payload;
                BasePager basePager = viewpageData.get(indexHolder.index);
                // initData is called directly because onPageSelected does not fire when the chosen
                // index is already the current page.
                basePager.initData();
                TabLayout.Tab tab = tbLayout.getTabAt(indexHolder.index);
                tab.select();
                if (tab != null) {
                    // Called by hand so oldTab is updated even when the tab was already selected,
                    // since in that case TabLayout reports a reselect instead of a selection.
                    onTabSelectedListener.onTabSelected(tab);
                }
                break;
        }
    }

    public List<BasePager> viewpageData = new ArrayList<BasePager>();
    public List<String> subData = new ArrayList<String>();
    public VideoSettingPlaySettingPage videoSettingPlaySettingPage;
    public PlaySettingResourcesPage playSettingResourcesPage;
    private List<VipTypeUrlName> vipTypeUrlNames;
    private VipTypeUrlName vipTypeUrlName;
    private List<vipVideoUrlList> vipVideoUrlLists;
    public VideoInfo videoInfo;
    public int currentIndex;

    @BindView(R.id.video_setting_tb_layout)
    public TabLayout tbLayout;
    @BindView(R.id.video_setting_view_page)
    public ViewPager viewpager;

    @Override
    public int initView() {
        return R.layout.video_setting_fg;
    }

    @Override
    public void initData() {
        // getArguments must have been set before this runs, or this line throws. A missing list or
        // object key gives null, and a missing currentIndex gives 0.
        final Bundle bundle = getArguments();
        vipTypeUrlNames = (List<VipTypeUrlName>)bundle.getSerializable("vipTypeUrlNames");
        vipTypeUrlName = (VipTypeUrlName)bundle.getSerializable("vipTypeUrlName");
        vipVideoUrlLists = (List<vipVideoUrlList>)bundle.getSerializable("vipVideoUrlLists");
        videoInfo = (VideoInfo)bundle.getSerializable("videoInfo");
        currentIndex = bundle.getInt("currentIndex");

        // Prints true for each of the three lookups that came back null.
        System.out.println("vipVideoUrlLists= " + (vipVideoUrlLists == null) + " " + (vipTypeUrlNames == null) + "  " + (vipTypeUrlName == null));

        videoSettingPlaySettingPage = new VideoSettingPlaySettingPage(getContext());
        playSettingResourcesPage = new PlaySettingResourcesPage(getContext(),vipVideoUrlLists,vipTypeUrlName,vipTypeUrlNames,currentIndex,videoInfo);

        // The host context must implement PlaySettingCallback, or this cast throws
        // ClassCastException.
        videoSettingPlaySettingPage.setCallback((VideoSettingPlaySettingPage.PlaySettingCallback) getContext());

        // Tab titles, in the same order as the pages added below, because getPageTitle uses the
        // page position as the index into this list.
        subData.add("播放设置");
        subData.add("选集");

        viewpageData.add(videoSettingPlaySettingPage);
        viewpageData.add(playSettingResourcesPage);

        // Linking before setAdapter works because TabLayout then listens for the pager's adapter
        // change and builds its tabs from getPageTitle once the adapter is set.
        tbLayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new PageChangeListener());

        tbLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tbLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewpager.setAdapter(new myPagerAdapter());
        // The pager opens on position 0 without a page change, so the first page needs this
        // explicit initData.
        viewpageData.get(0).initData();

        tbLayout.addOnTabSelectedListener(onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != oldTab) {
                    oldTab = tab;//当前被选中
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        TabLayout.Tab tab = tbLayout.getTabAt(0);
        tab.select();
        if (tab != null) {
            // As in the event handler, the listener is called directly because tab 0 is already
            // selected once the adapter is set.
            onTabSelectedListener.onTabSelected(tab);
        }
    }


    public TabLayout.OnTabSelectedListener onTabSelectedListener;

    private TabLayout.Tab oldTab;
    private View oldView;

    public class myPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewpageData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BasePager basePager = viewpageData.get(position);
            View contentView = basePager.contentView;
            container.addView(contentView);
            return contentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Unregisters the page from the default EventBus before its view is detached.
            BasePager basePager = viewpageData.get(position);
            EventBus.getDefault().unregister(basePager);
            container.removeView((View) object);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return subData.get(position);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Runs the page's initData every time the page becomes current, so that method runs
            // again on each switch.
            viewpageData.get(position).initData();
        }

    }

}

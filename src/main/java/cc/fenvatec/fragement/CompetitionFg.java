/*
 * Shows a three-tab screen in which each tab pages to a RecommendVideoPager whose prebuilt
 * contentView the adapter adds and removes. subData supplies the tab titles, and viewpageData
 * supplies the pages at the same indexes. initData fills both lists and then wires the adapter,
 * TabLayout and page listener, so the lists must be complete before setAdapter. A page loads its
 * data through initData() when it first shows and again each time it becomes current. The selected
 * tab's title is scaled up and the previous one scaled back.
 */
package cc.fenvatec.fragement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.advert.bean.EventMessage;
import app.pager.RecommendVideoPager;

import cc.fenvatec.base.BaseFragment;
import cc.fenvatec.base.BasePager;

import com.google.android.material.tabs.TabLayout;
import com.qml.water.hrun.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompetitionFg extends BaseFragment {

    @BindView(R.id.viewPager)
    public ViewPager viewpager;
    @BindView(R.id.tb_layout)
    public TabLayout tbLayout;
    /**
     * Index-aligned with subData: getPageTitle(i) reads subData while instantiateItem(i) reads
     * viewpageData, so both lists need the same length and order.
     */
    public List<BasePager> viewpageData = new ArrayList<>();
    public List<String> subData = new ArrayList<>();
    /**
     * oldView and oldTab record the last tab whose title was enlarged, so the next selection can
     * shrink it back to 1.0.
     */
    private View oldView;
    private TabLayout.Tab oldTab;
    private int mPosition;

    @Override
    public int initView() {
        return R.layout.ac_competition;
    }

    /**
     * Rounds to the nearest pixel instead of truncating: 10dp at density 2.75 gives 27.5 + 0.5 =
     * 28.0, which becomes 28.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;//获取屏幕密度
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void initData() {
        subData.add("电视剧");
        subData.add("电影");
        subData.add("综艺");
        // The numeric argument is passed unchanged to RecommendVideoPager and tells the three
        // pages apart.
        viewpageData.add(new RecommendVideoPager(getContext(), 1101));
        viewpageData.add(new RecommendVideoPager(getContext(), 1102));
        viewpageData.add(new RecommendVideoPager(getContext(), 1103));
        //给viewpage绑定适配器
        viewpager.setAdapter(new myPagerAdapter());
        //把TabLayout和ViewPager关联起来
        tbLayout.setupWithViewPager(viewpager);
        // Registered after setupWithViewPager, so it receives page changes caused both by swiping
        // and by tab taps.
        viewpager.addOnPageChangeListener(new CompetitionFgPageListener());
        tbLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tbLayout.setTabMode(TabLayout.MODE_FIXED);
        // The first page is loaded by hand because ViewPager does not report onPageSelected for
        // the page already current when the adapter is set.
        viewpageData.get(0).initData();
        TabLayout.OnTabSelectedListener mTabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The identity check stops a second call for the same tab from animating again,
                // for example when select() and the direct call below both reach here.
                if (tab != oldTab) {
                    oldTab = tab;
                    if (oldView != null)
                        oldView.animate().scaleX(1.0f).scaleY(1.0f).start();
                    LinearLayout tabView = tab.view;
                    // Turning off clipping lets the title grow to 1.2x without being cut at the
                    // tab's bounds.
                    tabView.setClipChildren(false);
                    tabView.setClipToPadding(false);
                    // The child at index 1 of the tab's view is the one scaled and remembered as
                    // oldView.
                    View tabTextView = tabView.getChildAt(1);
                    tabTextView.animate().scaleX(1.2f).scaleY(1.2f).start();
                    mPosition = tab.getPosition();
                    oldView = tabTextView;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        };
        tbLayout.addOnTabSelectedListener(mTabListener);
        TabLayout.Tab newTab = tbLayout.getTabAt(0);
        // Tab 0 is already current after setupWithViewPager, so select() only reaches
        // onTabReselected, which does nothing. The direct call below is what enlarges its title.
        newTab.select();
        if (newTab != null) {
            mTabListener.onTabSelected(newTab);
        }
    }
    /**
     * Pages are never inflated here: each BasePager owns one contentView, which is reused, so
     * isViewFromObject compares by identity.
     */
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
        public CharSequence getPageTitle(int position) {
            //添加tab名称
            return subData.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BasePager basePager = viewpageData.get(position);
            // The same view instance comes back on every instantiate, so it must have been removed
            // from the container in destroyItem before it is added again.
            View view = basePager.contentView;
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            BasePager basePager = viewpageData.get(position);
            // An offscreen page is unregistered from EventBus here. Whether it registers again is
            // left to its own initData.
            EventBus.getDefault().unregister(basePager);
            container.removeView((View) object);
        }
    }

    public class CompetitionFgPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            BasePager basePager = viewpageData.get(position);
            // This runs on every selection, including a return to a page already visited, so the
            // page is asked to initialize again each time.
            basePager.initData();
        }
    }

    @Override
    public void getActivityMsgEvent(EventMessage msg) {

    }
}

/*
 * Shows downloads in two tabs, in progress and finished, each backed by a BasePager whose
 * contentView is placed into a ViewPager. initData builds the tab titles and pages in matching
 * order, attaches the adapter, links the TabLayout and selects the starting tab from the "index"
 * extra. Pages load their data when they become current: the starting page directly, later ones
 * through PageChangeListener. onDestroy unregisters every download-info callback held by
 * VideoDownloadManager.
 */
package cc.fenvatec.ui;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.base.BasePager;
import cc.fenvatec.base.DownPage;
import cc.fenvatec.base.DownPage2;

import com.google.android.material.tabs.TabLayout;
import com.jeffmony.downloader.VideoDownloadManager;
import com.qml.water.hrun.R;

import app.advert.bean.EventMessage;

import com.jeffmony.downloader.listener.IDownloadInfosCallback;

import java.util.ArrayList;
import java.util.List;

public class DownAc extends BaseActivity {
    /**
     * Parallel to subData: the page at index i has its title at index i of subData, and the
     * adapter's count comes from this list.
     */
    public List<BasePager> viewpageData = new ArrayList<>();
    public List<String> subData = new ArrayList<>();
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tb_layout)
    public TabLayout tbLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewpager;

    @Override
    public int intView() {
        return R.layout.ac_down;
    }

    @Override
    public void initData() {
        // Must be 0 or 1, because it indexes the two-page lists below and the tabs.
        int index = getIntent().getIntExtra("index", 0);

        subData.add("正在下载");
        subData.add("已经完成");

        viewpageData.add(new DownPage(this));
        viewpageData.add(new DownPage2(this));

        viewpager.setAdapter(new myPagerAdapter());
        tbLayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new PageChangeListener());
        tbLayout.setTabGravity(TabLayout.GRAVITY_FILL);//设置Tab模式，当前为系统默认模式
        tbLayout.setTabMode(TabLayout.MODE_FIXED);


        // The starting page is loaded directly here, not through the page-change listener.
        viewpageData.get(index).initData();

        tbLayout.getTabAt(index).select();
    }

    @Override
    public void initEvent() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // 左上角的返回箭头
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void initSubViews() {
        initImmersionBar();
    }

    @Override
    public void getActivityMsgEvent(EventMessage msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes each callback registered with the shared VideoDownloadManager when this screen
        // is destroyed.
        for (IDownloadInfosCallback callback : VideoDownloadManager.getInstance().getDownloadInfosCallbacks()) {
            VideoDownloadManager.getInstance().removeDownloadInfosCallback(callback);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reuses the pre-built page views instead of creating them. instantiateItem adds a page's
     * contentView and returns that view as the key, so isViewFromObject can compare by identity.
     * destroyItem unregisters the page from EventBus and removes its view.
     */
    public class myPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            BasePager mBasePager = viewpageData.get(position);
            org.greenrobot.eventbus.EventBus.getDefault().unregister(mBasePager);
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return viewpageData.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return subData.get(position);
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            return v == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BasePager mBasePager = viewpageData.get(position);
            View rootView = mBasePager.contentView;
            container.addView(rootView);
            return rootView;
        }
    }

    /**
     * Only onPageSelected does anything: it calls initData on the newly selected page each time
     * that page is selected.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int index) {
            BasePager mBasePager = viewpageData.get(index);
            mBasePager.initData();

        }
    }
}

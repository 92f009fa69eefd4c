/*
 * Shows viewing history in two tabbed pages, one for videos and one for live rooms, with a button
 * that clears the history of whichever page is showing. initData reads the starting page from the
 * intent into historyIndex, builds the pager from the parallel lists subData (tab titles) and
 * viewpageData (pages), then selects that tab. PageChangeListener keeps historyIndex on the
 * visible page and loads it, and setDelDialog reads historyIndex to choose which store to clear.
 * The grid in recyclerView is refilled from VideoDao by onRefresh, which autoRefresh triggers at
 * start. The bound view fields stay null until ButterKnife.bind in onCreate has run.
 */
package cc.fenvatec.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.fenvatec.adapter.NewVideoAdapterNew;
import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.base.BasePager;
import cc.fenvatec.base.HomeBaseNew;
import cc.fenvatec.base.LiveVideoHistoryPage;
import cc.fenvatec.base.VideoHistoryPage;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.util.SpacesItemDecoration;

import app.advert.bean.EventMessage;
import app.db.DaoProvider.LiveCache;
import app.db.DaoProvider.VideoDao;
import app.pager.HomePager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import lib.net.http.core.ui.dialog.LoadingDialog;
import com.qml.water.hrun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HistoryAc extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Built in initAdapter over the videos list itself, so refilling that list in place and
     * notifying is how new rows appear.
     */
    public NewVideoAdapterNew videoAdapter;
    @BindView(R.id.ll_del)
    public LinearLayout llDel;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * Tab titles, kept index for index with viewpageData: position 0 is the video page and 1 is
     * the live page.
     */
    public List<String> subData = new ArrayList<>();
    public List<VideoInfo> videos = new ArrayList<>();
    /**
     * oldTab and oldView remember the last tab the selection listener handled, so its enlarged
     * view can be scaled back to normal when another tab is chosen.
     */
    private TabLayout.Tab oldTab;
    private View oldView;
    @BindView(R.id.viewPager)
    public ViewPager viewpager;
    @BindView(R.id.info_smartrefresh)
    public SmartRefreshLayout infoSmartrefresh;
    @BindView(R.id.tb_layout)
    public TabLayout tbLayout;
    public List<BasePager> viewpageData = new ArrayList<>();
    private int mPosition;
    /**
     * Index of the page in view: 0 for video history, 1 for live history. It is set from the
     * intent extra, updated in onPageSelected, and read by setDelDialog to choose what to clear.
     */
    public int historyIndex;

    @Override
    public int intView() {
        return R.layout.ac_history;
    }

    @Override
    public void getActivityMsgEvent(EventMessage eventMessage) {

    }

    private void initAdapter() {
        videoAdapter = new NewVideoAdapterNew(videos);
        // Three columns, with spacing of 8 dp converted to pixels for this screen's density.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this,3 );
        recyclerView.addItemDecoration(new SpacesItemDecoration(HomeBaseNew.dpToPx(this,8.0f)));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes videos, the list the adapter was built on. onRefresh refills
                // that same instance, so positions stay in step with what is shown.
                VideoInfo videoInfo = videos.get(position);
                LoadingDialog.show(HistoryAc.this, "加载中");
                // Items whose isLive is 1 open through openLive, and any other value goes through
                // openVideo.
                if (videoInfo.getIsLive() == 1) {
                    HomeBaseNew.openLive(videoInfo, HistoryAc.this);
                } else {
                    HomePager.openVideo(videoInfo, HistoryAc.this);
                }

            }
        });
        // The listener must be set before autoRefresh so that the automatic refresh reaches
        // onRefresh and fills the grid from VideoDao.
        infoSmartrefresh.setOnRefreshListener(this);
        infoSmartrefresh.autoRefresh();
    }

    @Override
    public void initSubViews() {
        initImmersionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // Defaults to 0, the video page, when the extra is absent.
        historyIndex = getIntent().getIntExtra("historyIndex",0);
        llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDelDialog();
            }
        });
        initAdapter();
        // Titles are added in the same order as the pages below, and getPageTitle relies on the
        // two lists lining up.
        subData.add("影视");
        subData.add("直播");

        viewpageData.add(new VideoHistoryPage(this));
        viewpageData.add(new LiveVideoHistoryPage(this));
        viewpager.setAdapter(new myPagerAdapter());
        // setupWithViewPager creates one tab per page from getPageTitle, so the adapter has to be
        // set first.
        tbLayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new PageChangeListener());
        tbLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tbLayout.setTabMode(TabLayout.MODE_FIXED);
        // The pager reports no onPageSelected for the page it starts on, so the starting page is
        // loaded directly here. With historyIndex 1, the tab selection below also moves the pager,
        // and onPageSelected then loads that page as well.
        viewpageData.get(historyIndex).initData();

        TabLayout.OnTabSelectedListener onTabSelectedListener;

        onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Skips a tab that has already been handled, because the direct call at the end of
                // initData can follow a select() that already fired this listener.
                if (tab != oldTab) {
                    oldTab = tab;
                    // Returns the previously enlarged view to normal size before the new one is
                    // enlarged.
                    if (oldView!=null){
                        oldView.animate().scaleX(1).scaleY(1).start();
                    }
                    LinearLayout tabView = tab.view;
                    // With clipping off, the child scaled to 1.2 times its size can draw beyond
                    // the tab's bounds.
                    tabView.setClipChildren(false);
                    tabView.setClipToPadding(false);
                    View currentViewItem = tabView.getChildAt(historyIndex);
                    currentViewItem.animate().scaleX(1.2f).scaleY(1.2f).start();
                    mPosition = tab.getPosition();
                    oldView = currentViewItem;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tbLayout.addOnTabSelectedListener(onTabSelectedListener);

        // If the tab at historyIndex is already selected, as tab 0 is after setupWithViewPager,
        // select() reports a reselect rather than a selection. The listener is therefore also
        // called directly, so the scaling is applied either way.
        TabLayout.Tab tabAt = tbLayout.getTabAt(historyIndex);
        tabAt.select();
        if (tabAt != null) {
            onTabSelectedListener.onTabSelected(tabAt);
        }

    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps historyIndex on the visible page so that the delete dialog clears that page's
            // store, and loads the page each time it is shown.
            historyIndex = position;
            viewpageData.get(position).initData();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }

    @Override
    public void initEvent() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public class myPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewpageData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's view as its key, so a view matches its key only
            // by identity.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return subData.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page's existing contentView is attached and returned as the key that
            // isViewFromObject compares.
            View rootView = viewpageData.get(position).contentView;
            container.addView(rootView);
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            BasePager basePager = viewpageData.get(position);
            // Destroying a page also unregisters its BasePager from the default EventBus before
            // its view is detached.
            EventBus.getDefault().unregister(basePager);
            container.removeView((View) object);
        }

    }

    private void setDelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除全部的历史记录");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // historyIndex 0 clears the video store and posts event code 4000. Any other index
                // clears the live store and posts 4003, both on the default EventBus.
                if (historyIndex ==0){
                    VideoDao.clearVideoInfos();
                    EventBus.getDefault().post(new EventMessage(4000, null));
                }else{
                    LiveCache.clearRoomInfos();
                    EventBus.getDefault().post(new EventMessage(4003, null));
                }

            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();//显示对话框
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears and refills the same list the adapter holds, then notifies it.
        // finishRefresh(1500) ends the refresh animation after a delay of 1500 ms.
        videos.clear();
        videos.addAll(VideoDao.loadVideos());
        videoAdapter.notifyDataSetChanged();
        infoSmartrefresh.finishRefresh(1500);
    }
}

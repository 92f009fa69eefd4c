/*
 * Builds the home screen from a rotating keyword bar, a scrollable nine-tab ViewPager and a
 * toolbar whose colours follow events. The keyword bar is filled from notice entry 32 and opens
 * search when tapped. Tab titles in subData line up by index with the pages in viewpageData, where
 * index 0 is a live page and the rest are HomePager instances. The page at index 1 is loaded and
 * selected at startup. Codes 1001 and 1002 arriving through getActivityMsgEvent switch the
 * toolbar, banner background, menu icon, status bar and tab text between a tinted dark-icon look
 * and a light-icon look. Click handlers open search, history and download screens or post event
 * 1000.
 */
package cc.fenvatec.fragement;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.advert.bean.EventMessage;
import app.network.ApiResponse;
import app.network.JsonCallback;
import app.pager.HomePager;

import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.base.BaseFragment;
import cc.fenvatec.base.BasePager;
import cc.fenvatec.base.HomeLiveBaseNew;
import cc.fenvatec.ui.DownAc;
import cc.fenvatec.ui.HistoryAc;
import cc.fenvatec.ui.SearchAc;
import cc.fenvatec.ui.weight.AdvertView;

import com.google.android.material.tabs.TabLayout;
import com.qml.water.hrun.R;

import com.gyf.immersionbar.ImmersionBar;
import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import lib.net.http.core.request.callback.FailureCallback;

public class HomeFg extends BaseFragment {
    @BindView(R.id.iv_banner_head_bg)
    public ImageView ivBannerHeadBg;
    @BindView(R.id.ll_menu)
    public LinearLayout llMenu;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tb_layout)
    public TabLayout tbLayout;
    @BindView(R.id.tv_menu)
    public ImageView tvMenu;
    @BindView(R.id.ad_select)
    public AdvertView ad_select;
    @BindView(R.id.ll_hs)
    public LinearLayout ll_hs;
    @BindView(R.id.viewPager)
    public ViewPager viewpager;
    /**
     * Index-aligned with subData: position i takes its title from subData and its page from
     * viewpageData.
     */
    public List<BasePager> viewpageData = new ArrayList<>();
    public List<String> subData = new ArrayList<>();

    /**
     * oldView and oldTab record the last enlarged tab title so the next selection can shrink it
     * back.
     */
    private View oldView;
    private TabLayout.Tab oldTab;
    private int mPosition;
    private ArrayList<Fragment> mFragments;

    @Override
    public int initView() {
        return R.layout.home_fg;
    }

    @Override
    public void initData() {
        super.initData();
        initImmersionBar();
        List<String> adList = new ArrayList<>();
        // If noticeBeans is null or has no entry 32, adList stays empty and the advert bar gets an
        // empty list.
        if (App.getInstance().noticeBeans != null && App.getInstance().noticeBeans.get(32) != null) {
            // The entry's content is a comma-separated keyword list: "a,b" becomes two items in
            // adList.
            String[] keywords = App.getInstance().noticeBeans.get(32).content.split(",");
            for (String keyword : keywords) {
                adList.add(keyword);
            }
        }
        ad_select.setData(adList);
        ad_select.setOnItemClickListener(new AdvertView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The search screen receives both the tapped keyword and the full list. adList is
                // captured by this listener, so it is the same list passed to setData.
                Map map = new HashMap();
                map.put("name", adList.get(position));
                map.put("strList", adList);
                GoIntentSerializable(context, SearchAc.class, map);
            }
        });

        subData.add("直播");
        subData.add("推荐");
        subData.add("电影");
        subData.add("电视剧");
        subData.add("动漫");
        subData.add("综艺");
        subData.add("纪录片");
        subData.add("少儿");
        subData.add("短剧");
        // The integer passed to each HomePager is forwarded as-is. Here it does not follow tab
        // order, since the tab at index 4 gets 4 and the tab at index 5 gets 3.
        viewpageData.add(new HomeLiveBaseNew(getContext()));
        viewpageData.add(new HomePager(getContext(), 0));
        viewpageData.add(new HomePager(getContext(), 1));
        viewpageData.add(new HomePager(getContext(), 2));
        viewpageData.add(new HomePager(getContext(), 4));
        viewpageData.add(new HomePager(getContext(), 3));
        viewpageData.add(new HomePager(getContext(), 22));
        viewpageData.add(new HomePager(getContext(), 24));
        viewpageData.add(new HomePager(getContext(), 26));
        //给viewpage绑定适配器
        viewpager.setAdapter(new myPagerAdapter());
        //把TabLayout和ViewPager关联起来
        tbLayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new HomeFgPageListener());
        tbLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Scrollable mode is used here, unlike CompetitionFg's fixed mode, because nine tabs are
        // set up.
        tbLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Page 1 is loaded before tab 1 is selected below. Page 0, the live page, gets initData
        // only once onPageSelected reports it.
        viewpageData.get(1).initData();
        TabLayout.OnTabSelectedListener mTabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The identity check keeps the direct call below from animating a tab that
                // select() has already handled.
                if (tab != oldTab) {
                    oldTab = tab;
                    if (oldView != null)
                        oldView.animate().scaleX(1.0f).scaleY(1.0f).start();
                    LinearLayout tabView = tab.view;
                    // Turning off clipping lets the title grow to 1.2x past the tab's bounds.
                    tabView.setClipChildren(false);
                    tabView.setClipToPadding(false);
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
        // Tab 1 is not yet current, so select() switches the ViewPager and fires the listener
        // added above. The direct call then finds oldTab already equal and does nothing.
        TabLayout.Tab newTab = tbLayout.getTabAt(1);
        newTab.select();
        if (newTab != null) {
            mTabListener.onTabSelected(newTab);
        }
    }
    /**
     * Each BasePager keeps one contentView that is added and removed as the page moves in and out
     * of ViewPager's window, so identity comparison is enough.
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
            View view = basePager.contentView;
            container.addView(view);
            return view;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            BasePager basePager = viewpageData.get(position);
            // Offscreen pages are unregistered from EventBus here. instantiateItem does not
            // register them again.
            EventBus.getDefault().unregister(basePager);
            container.removeView((View) object);
        }
    }

    public class HomeFgPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // This runs on every page change, including a return to a page already visited.
            BasePager basePager = viewpageData.get(position);
            basePager.initData();
        }
    }

    @OnClick(R.id.ll_select)
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.ll_select:
                GoIntentSerializable(context, SearchAc.class, null);
                break;
        }
    }

    /**
     * ll_menu posts event code 1000 with no payload, while ll_hs and ll_down open the history and
     * download screens.
     */
    @OnClick({R.id.ll_menu, R.id.ll_hs, R.id.ll_down})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_menu:
                sendMessage(new EventMessage(1000, null));
                break;
            case R.id.ll_hs:
                GoIntentSerializable(context, HistoryAc.class, null);
                break;
            case R.id.ll_down:
                GoIntentSerializable(context, DownAc.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * toolbarTinted is true while the toolbar shows a 1001 colour. Repeated 1001 events are
     * ignored until a 1002 clears it.
     */
    public boolean toolbarTinted;

    @Override
    public void getActivityMsgEvent(EventMessage msg) {
        // payload is cast to Integer for both codes, so senders of 1001 and 1002 must put an ARGB
        // colour int there.
        switch (msg.code) {
            case 1001:
                if (!toolbarTinted) {
                    // For 1001, a payload of 0 is replaced by white, so a zero colour never makes
                    // the toolbar transparent. Any other int is used as the colour directly.
                    if ((Integer) msg.payload == 0) {
                        toolbar.setBackgroundColor(Color.parseColor("#ffffff"));
                        ivBannerHeadBg.setBackgroundColor(Color.parseColor("#ffffff"));
                    } else {
                        toolbar.setBackgroundColor((Integer) msg.payload);
                        ivBannerHeadBg.setBackgroundColor((Integer) msg.payload);
                    }
                    // A tinted background takes dark icons, tab text and, where supported, dark
                    // status bar text.
                    initIconBlack();
                    toolbarTinted = true;
                }
                break;
            case 1002:
                // For 1002, the colour is applied on every event with no guard, and the flag is
                // cleared so the next 1001 can tint again.
                toolbarTinted = false;
                ivBannerHeadBg.setBackgroundColor((Integer) msg.payload);
                toolbar.setBackgroundColor((Integer) msg.payload);
                initIconWhite();
                break;
            default:
                break;
        }
    }

    /**
     * Posts to dev_webvip/v3/app/homeList with an empty parameter map. The response's list is not
     * read. Only a non-success response shows its msg as a toast, and a transport failure shows a
     * fixed load-failed toast.
     */
    public void apiGetHome() {
        HashMap<String, Object> param = new HashMap<>();
        RequestBuilder builder = HttpClient.builder();
        builder.url("dev_webvip/v3/app/homeList");
        builder.params(param);//请求参数
        builder.success(new JsonCallback<ApiResponse<List<Object>>>() {
            @Override
            public void handleResult(ApiResponse<List<Object>> response) {
                if (!response.isSuccess()) {
                    BaseApplication.showToast(response.msg);
                }
            }
        });
        builder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                BaseApplication.showToast("加载失败 ");
            }
        });
        // execute() is called only after both callbacks are attached, so neither outcome is
        // missed.
        builder.build().execute();
    }

    /**
     * This is the light-icon look used for 1002: white menu icon, light status bar text, and white
     * tab text for both the normal and selected states.
     */
    public void initIconWhite() {
        tvMenu.setImageResource(R.drawable.ic_new_home_cd_w);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(false);
        immersionBar.init();
        tbLayout.setTabTextColors(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
    }

    public void initIconBlack() {
        tvMenu.setImageResource(R.drawable.ic_new_home_cd_b);
        // Dark status bar text is requested only on devices ImmersionBar reports as supporting it.
        // The icon and tab text turn black in every case.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarDarkFont(true);
            immersionBar.init();
        }
        tbLayout.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#000000"));
    }
}

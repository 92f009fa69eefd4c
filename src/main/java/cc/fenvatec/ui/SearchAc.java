/*
 * Search screen with two modes. While the input is empty it shows saved history tags from
 * HistoryDao, hot words passed in the intent and five tabbed SearchPager pages. A search, a
 * history tag tap or a hot-word tap sets tagName, hides that area and triggers the refresh layout,
 * whose onRefresh calls getVideoListType to fill the result list; clearing the input brings the
 * history area back. The history list and its adapter are shared by the initial load, event 4001
 * and the clear dialog. Typing the configured phrase opens login or a password dialog.
 */
package cc.fenvatec.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.fenvatec.adapter.SearchVideoInfoAdapterNew;
import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.base.BasePager;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.ui.dialog.PassWordDialogNew;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.qml.water.hrun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.advert.bean.EventMessage;
import app.advert.bean.TagBean;
import app.db.DaoProvider.HistoryDao;
import app.db.DaoProvider.VideoDao;
import app.network.ApiResponse;
import app.network.JsonCallback;
import app.pager.SearchPager;
import app.pager.HomePager;
import video.app.util.KeyboardUtils;

import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnRefreshListener so the result list's refresh layout calls back into this activity.
 */
public class SearchAc extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.im_del)
    public ImageView imDel;
    @BindView(R.id.tagfl)
    public TagFlowLayout tagfl;
    @BindView(R.id.search_tagfl)
    public TagFlowLayout search_tagfl;
    @BindView(R.id.ll_history)
    public LinearLayout llHistory;
    @BindView(R.id.ll_history_tag)
    public LinearLayout ll_history_tag;

    @BindView(R.id.tv_exit)
    public TextView tvExit;
    @BindView(R.id.ed_select)
    public EditText edSelect;
    @BindView(R.id.im_del_ed)
    public ImageView im_del_ed;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.info_smartrefresh)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tb_layout)
    public TabLayout tbLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewpager;

    /**
     * videos is the adapter's backing list; getVideoListType replaces it on a refresh, and item
     * clicks index into it.
     */
    public SearchVideoInfoAdapterNew videoAdapter;
    public List<VideoInfo> videos = new ArrayList<>();
    public int page_size = 20;
    public int load_size = 20;
    /**
     * page_index is 1 right after a refresh. getVideoListType uses it only to pick which finish
     * call ends the spinner, then increments it.
     */
    public int page_index = 0;


    /**
     * name is the hint passed in the intent; tagName is the query sent to the server.
     */
    public String name;
    public String tagName;

    @Override
    public int intView() {
        return R.layout.ac_search;
    }

    @Override
    public void initData() {
        name = (String) getIntent().getSerializableExtra("name");
        // hotWords comes from the intent's strList extra and is handed unchanged to the hot-word
        // adapter.
        hotWords = (List<String>) getIntent().getSerializableExtra("strList");
        // Order matters. initHistoryTags creates the tag adapter that search() and the 4001 event
        // use, and initAdapter registers this class as the refresh listener.
        initHistoryTags();
        initHotWords();
        initTabs();
        initAdapter();
    }

    @Override
    public void getActivityMsgEvent(EventMessage event) {
        // Event 4001 reloads the saved tags. historyTags is cleared first so entries are not
        // doubled. With no tags the history header is hidden and the method returns early.
        if (event.code == 4001) {
            historyTags.clear();
            List<TagBean> tags = HistoryDao.loadSearchTags();
            if (tags == null || tags.size() == 0) {
                ll_history_tag.setVisibility(View.GONE);
                return;
            }
            ll_history_tag.setVisibility(View.VISIBLE);
            if (tags != null && tags.size() != 0) {
                for (TagBean tag : tags) {
                    historyTags.add(tag.tagName);
                }
            }
            historyTagAdapter.notifyDataChanged();
        }
    }

    @Override
    public void initSubViews() {
        initImmersionBar();
    }

    public List<String> historyTags = new ArrayList<>();
    public List<BasePager> viewpageData = new ArrayList<>();
    public List<String> subData = new ArrayList<>();

    @Override
    public void initEvent() {
        // The keyboard is raised with focus on the search field as soon as the listeners are set
        // up.
        KeyboardUtils.showKeyboard(this, edSelect);
        edSelect.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search. Returning false still lets the
                // field do its default action handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return false;
            }
        });
        edSelect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入内容与配置的口令相同时：未登录则去登录，已登录则弹出密码框
                String[] str = App.getNotice(11) == null ? new String[]{null} : App.getNotice(11).remark.split("-");
                // Only the text before the first '-' in the remark of config 11 is compared, and
                // the whole untrimmed input must equal it; without config 11 there is no phrase.
                if(edSelect.getText().toString().equals(str[0])){

                    // With no signed-in user the login screen opens, and the return skips the
                    // visibility updates below. With a user, the password dialog opens and the
                    // rest still runs.
                    if (App.getUserInfo() == null) {
                        GoIntent(SearchAc.this, LoginAc.class, null);
                        return;
                    } else {
                        PassWordDialogNew dialog = new PassWordDialogNew(SearchAc.this);
                        dialog.show2();
                    }
                }


                // Emptying the field, by typing or with the clear icon, returns to the history
                // view and hides the results and the clear icon.
                if (edSelect.getText().toString().length() == 0) {
                    llHistory.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                    im_del_ed.setVisibility(View.GONE);


                } else {
                    im_del_ed.setVisibility(View.VISIBLE);
                }

            }
        });


    }

    @OnClick({R.id.im_del_ed, R.id.tv_exit, R.id.im_ok, R.id.im_del})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_exit:
                finish();
                break;
            case R.id.im_del_ed:
                // Setting empty text fires afterTextChanged, which switches back to the history
                // view.
                edSelect.setText("");
                break;
            case R.id.im_ok:
                search();
                break;
            case R.id.im_del:
                // History is cleared only after the user confirms in the dialog.
                setDialog();
                break;
        }
    }

    private void search() {
        // The query falls back to the hint when the trimmed input is empty. Text "  abc " gives
        // "abc", and empty text with hint "xyz" gives "xyz".
        tagName = edSelect.getHint().toString();
        if (edSelect.getText().toString().trim().length() != 0) {
            tagName = edSelect.getText().toString().trim();
        }
        // The query is stored in history. historyTags itself is reloaded only by initHistoryTags
        // and event 4001, so the notify below redraws the current list.
        HistoryDao.saveSearchTag(new TagBean(null, tagName));

        historyTagAdapter.notifyDataChanged();
        KeyboardUtils.hideKeyboard(edSelect);
        llHistory.setVisibility(View.GONE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        // autoRefresh shows the spinner and calls onRefresh, which sends the request with the
        // tagName set above.
        smartRefreshLayout.autoRefresh();
    }

    private void setDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);    //先得到构造器
        builder.setMessage("是否清除标签");    //设置提示内容
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击确定按钮后，关闭对话框并清除历史标签
                dialog.dismiss();
                // The stored tags, the in-memory list and the view are cleared together so they
                // stay in step.
                HistoryDao.clearSearchTags();
                historyTags.clear();
                historyTagAdapter.notifyDataChanged();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击取消按钮后，直接关闭AlertDialog对话框，不做任何处理。
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * Loads the saved tags into historyTags and builds the tag adapter over that same list, so any
     * later change to historyTags needs notifyDataChanged. It also sets the hint from name and
     * handles tag taps.
     */
    private void initHistoryTags() {

        List<TagBean> tags = HistoryDao.loadSearchTags();
        // The history header is shown only when at least one tag was loaded.
        if (tags == null || tags.size() == 0) {
            ll_history_tag.setVisibility(View.GONE);
        } else {
            ll_history_tag.setVisibility(View.VISIBLE);
        }
        if (tags != null && tags.size() != 0) {
            for (TagBean tag : tags) {
                historyTags.add(tag.tagName);
            }
        }
        historyTagAdapter = new TagAdapter<String>(historyTags) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(SearchAc.this).inflate(R.layout.item_tag, parent, false);
                tv.setText(o);
                return tv;
            }
        };
        tagfl.setAdapter(historyTagAdapter);

        // The hint is replaced only when the intent gave a non-empty name; otherwise the existing
        // hint stays, and search() falls back to it.
        if (name != null && name.length() != 0) {
            edSelect.setHint(name);
        }


        tagfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tapped tag fills the field, which fires afterTextChanged, and the cursor moves
                // to the end. The query is then built as in search(), but the tag is not saved
                // again.
                edSelect.setText(historyTags.get(position));
                edSelect.setSelection(edSelect.getText().toString().length());

                KeyboardUtils.hideKeyboard(edSelect);
                llHistory.setVisibility(View.GONE);
                tagName = edSelect.getHint().toString();
                if (edSelect.getText().toString().trim().length() != 0) {
                    tagName = edSelect.getText().toString().trim();
                }
                smartRefreshLayout.setVisibility(View.VISIBLE);
                smartRefreshLayout.autoRefresh();
                return false;
            }
        });
        // The history area starts visible; results appear only after a search.
        llHistory.setVisibility(View.VISIBLE);


    }

    public TagAdapter<String> historyTagAdapter;
    private List<String> hotWords;
    private TagAdapter<String> hotWordsAdapter;

    private void initHotWords() {
        hotWordsAdapter = new TagAdapter<String>(hotWords) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(SearchAc.this).inflate(R.layout.item_tag, parent, false);
                tv.setText(o);
                return tv;
            }
        };
        search_tagfl.setAdapter(hotWordsAdapter);
        search_tagfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A hot-word tap runs the same steps as a history tag tap, reading from hotWords,
                // and does not save the word to history.
                edSelect.setText(hotWords.get(position));
                edSelect.setSelection(edSelect.getText().toString().length());
                KeyboardUtils.hideKeyboard(edSelect);
                llHistory.setVisibility(View.GONE);
                tagName = edSelect.getHint().toString();
                if (edSelect.getText().toString().trim().length() != 0) {
                    tagName = edSelect.getText().toString().trim();
                }
                smartRefreshLayout.setVisibility(View.VISIBLE);
                smartRefreshLayout.autoRefresh();
                return false;
            }
        });

    }

    private void initTabs() {
        // Titles and pagers are added in the same order, so subData[i] is the tab title of
        // viewpageData[i]; both lists need the same length.
        subData.add("热搜榜");
        subData.add("电视剧");
        subData.add("电影");
        subData.add("动漫");
        subData.add("综艺");

        viewpageData.add(new SearchPager(this,6));
        viewpageData.add(new SearchPager(this,7));
        viewpageData.add(new SearchPager(this,8));
        viewpageData.add(new SearchPager(this,9));
        viewpageData.add(new SearchPager(this,10));
        viewpager.setAdapter(new myPagerAdapter());
        tbLayout.setupWithViewPager(viewpager);

        viewpager.addOnPageChangeListener(new PageChangeListener());
        tbLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Scrollable mode lets the five tabs scroll sideways rather than squeeze into the width.
        tbLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The first page is current from the start, and onPageSelected fires only on a change, so
        // its data is loaded here.
        viewpageData.get(0).initData();
    }

    public class myPagerAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return viewpageData.size();
        }

        //把View对象添加到container中
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each pager owns a single contentView. It is attached when the page is created and
            // returned as the page key.
            BasePager basePager = viewpageData.get(position);
            View rootView = basePager.contentView;
            container.addView(rootView);
            return rootView;
        }

        //把view对象从container中移除
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            BasePager basePager = viewpageData.get(position);
            // A page leaving the window is unregistered from EventBus before its view is detached.
            org.greenrobot.eventbus.EventBus.getDefault().unregister(basePager);
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself, so identity is the match test.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            // Titles come from subData by position, in the order built in initTabs.
            return subData.get(position);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // initData runs on every selection, including a return to a page seen before.
            BasePager basePager = viewpageData.get(position);
            basePager.initData();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void initAdapter() {
        // The adapter and videos share one list, so changes to videos appear after
        // notifyDataSetChanged.
        videoAdapter = new SearchVideoInfoAdapterNew(videos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(videoAdapter);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes videos, the adapter's backing list. createTime is
                // copied to creatTime and id to VDetailId before the record is saved.
                VideoInfo videoInfo = videos.get(position);
                videoInfo.setCreatTime(videoInfo.getCreateTime());
                videoInfo.setVDetailId(videoInfo.getId());
                VideoDao.saveVideoInfo(videoInfo);
                // A loading dialog opens before the hand-off. A live flag of 1 goes to the
                // live-room opener; any other value goes to the video opener.
                LoadingDialog.show(SearchAc.this, "加载中");
                if (videoInfo.getIsLive() == 1) {
                    HomePager.playLiveRoom(videoInfo, SearchAc.this);
                } else {
                    HomePager.openVideo(videoInfo, SearchAc.this);
                }

            }
        });
        // Registering here is what lets autoRefresh reach onRefresh below.
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A pull or autoRefresh restarts at the first page, so the response replaces the list
        // rather than adding to it.
        page_size = 20;
        load_size = 20;
        page_index = 1;
        getVideoListType();
    }

    public void getVideoListType() {
        HashMap<String, Object> map = new HashMap<>();
        // Only the query is sent; no page number or size goes with the request.
        map.put("name", tagName);
        RequestBuilder builder = HttpClient.builder();
        builder.url("dev_webvip/v2/app/getVideoListType");
        builder.params(map);
        builder.success(new JsonCallback<ApiResponse<List<VideoInfo>>>() {
            @Override
            public void handleResult(ApiResponse<List<VideoInfo>> response) {

                // On the first page the old results are dropped and the refresh spinner ends. Any
                // later page ends a load-more instead.
                if (page_index == 1) {
                    videos.clear();
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
                page_index++;
                // A null or empty result shows a toast. On the first page the list was already
                // cleared, so the screen ends up empty.
                if (response.data == null || response.data.size() == 0) {
                    BaseApplication.showToast("数据为空,请联系管理员！");
                } else {
                    // Results are appended, so when page_index is above 1 they add to the list
                    // kept from before.
                    videos.addAll(response.data);
                }
                // The whole list is redrawn after every response, empty or not.
                videoAdapter.notifyDataSetChanged();
            }
        });
        builder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                // Both failure and error end the spinner in a failed state, and the current list
                // is kept.
                smartRefreshLayout.finishRefresh(false);

                BaseApplication.showToast("加载失败");
            }
        });
        builder.error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                smartRefreshLayout.finishRefresh(false);
            }
        });
        builder.build().execute();
    }
}

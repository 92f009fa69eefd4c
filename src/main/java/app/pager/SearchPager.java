/*
 * Shows one page of recommended videos for a recommendType as a vertical list and plays the tapped
 * one. initData, once per pager, attaches an adapter built on the shared videos list and requests
 * the page; the success callback appends or replaces rows and notifies the adapter. A tap records
 * the title as a search tag, saves the video and hands off to the HomePager player helpers.
 */
package app.pager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.advert.bean.EventMessage;
import app.advert.bean.TagBean;
import app.bean.response.VideoPage;
import app.db.DaoProvider.HistoryDao;
import app.db.DaoProvider.VideoDao;
import app.network.ApiResponse;
import app.network.JsonCallback;

import cc.fenvatec.adapter.SearchTagAdapter;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.base.BasePager;
import cc.fenvatec.bean.response.VideoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qml.water.hrun.R;

import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchPager extends BasePager {

    public RecyclerView recyclerView;
    public SearchTagAdapter tagAdapter;
    public String tag = "TGBasePage";

    public int pageSize = 20;
    /**
     * Counts successful answers, starting at 0; only when it equals 1 does an answer replace the
     * list instead of appending.
     */
    public int pageNumber = 0;

    /**
     * Set from the size of navigatePageNums in each answer.
     */
    public int totalCount;
    public int recommendType = 0;

    /**
     * Shared with tagAdapter, so each change here must be followed by a notify call.
     */
    public List<VideoInfo> videos = new ArrayList<>();
    public boolean loaded;

    public SearchPager(Context context, int recommendType) {
        super(context);
        this.recommendType = recommendType;
    }


    @Override
    public void initData() {
        super.initData();

        // loaded keeps repeated initData calls from adding another adapter and request.
        if (!loaded) {
            tagAdapter = new SearchTagAdapter(videos);

            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(tagAdapter);

            tagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes videos directly, since the adapter was built on that
                    // list.
                    VideoInfo info = videos.get(position);
                    HistoryDao.saveSearchTag(new TagBean(null, info.getVName()));
                    // The dialog shown here is dismissed by playLiveRoom or openVideo when their
                    // request ends.
                    LoadingDialog.show(context, "\u52a0\u8f7d\u4e2d");
                    VideoDao.saveVideoInfo(info);
                    if (info.getIsLive() == 1) {
                        HomePager.playLiveRoom(info, context);
                    } else {
                        HomePager.openVideo(info, context);
                    }
                }
            });


            loadRecommendList();
            loaded = true;
        }


    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.item_tg, null);
        recyclerView = view.findViewById(R.id.recyclerView);

        return view;
    }

    public void loadRecommendList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", "" + pageSize);
        // The page is always sent as 1, whatever pageNumber holds.
        params.put("currentPage", "1");
        params.put("recommendType", "" + recommendType);

        RequestBuilder requestBuilder = HttpClient.builder();
        requestBuilder.url("dev_webvip/v3/app/getVideoRecommendedNew");
        requestBuilder.params(params);
        requestBuilder.success(new JsonCallback<ApiResponse<VideoPage>>() {
                    @Override
                    public void handleResult(ApiResponse<VideoPage> response) {
                        totalCount = response.data.navigatePageNums.size();
                        // Read before any clear, so it is the old row count; e.g. 20 old rows plus
                        // 20 new gives an insert of 20 rows at position 20.
                        int start = videos.size();
                        if (pageNumber == 1) {
                            videos.clear();
                        }
                        if (response.data.list == null || response.data.list.size() == 0) {
                            BaseApplication.showToast("\u6570\u636e\u4e3a\u7a7a,\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\uff01");
                        } else {
                            videos.addAll(response.data.list);
                        }

                        int end = videos.size();
                        // A cleared list is redrawn fully; otherwise the rows from the old count
                        // are inserted.
                        if (pageNumber == 1) {
                            tagAdapter.notifyDataSetChanged();
                        } else {
                            tagAdapter.notifyItemRangeInserted(start, end - start);
                        }
                        // Advances after every successful answer, including an empty one.
                        pageNumber += 1;
                    }
                });
        requestBuilder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                BaseApplication.showToast("\u52a0\u8f7d\u5931\u8d25");
            }
        });
        requestBuilder.error(new ErrorCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                BaseApplication.showToast("\u52a0\u8f7d\u5931\u8d25");

            }
        });
        requestBuilder.build().execute();
    }

    @Override
    public void handleMessageEvent(EventMessage event) {

    }

}

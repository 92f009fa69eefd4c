/*
 * Shows resource types in one list and the play addresses of the current type in another. Clicking
 * a type fetches that type's addresses over HTTP and swaps them in; clicking an address marks it
 * and posts its playback data. videoUrlList is one list object shared by the address adapter, both
 * click handlers, the request callback and the 9001 event handler, and previousSelectIndex points
 * into it. createView must run before initData, since setupAdapters uses the views it finds.
 * handleMessageEvent relies on urlAdapter, which exists only after initData.
 */
package app.video.playsetting;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.advert.bean.EventMessage;
import app.network.ApiResponse;
import app.network.JsonCallback;

import cc.fenvatec.adapter.ItemPlayResourcesAdapter;
import cc.fenvatec.adapter.ItemPlayUrlsAdapter;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.base.BasePager;
import cc.fenvatec.bean.JxBean;
import cc.fenvatec.bean.response.ChangeResourceBean;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.bean.response.VipTypeUrlName;
import cc.fenvatec.bean.response.vipVideoUrlList;
import cc.fenvatec.util.SpacesItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qml.water.hrun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.ui.dialog.LoadingDialog;

/**
 * Page with two lists: resource types and the play addresses for the selected type. Selections are
 * broadcast on the EventBus as EventMessage codes 2000, 2002 and 2005.
 */
public class PlaySettingResourcesPage extends BasePager {

    public String tag = "PlaySettingResourcesPage";
    public RecyclerView resourceChangeList;
    public RecyclerView episodeList;
    public ItemPlayUrlsAdapter urlAdapter;
    public ProgressBar loadingBar;  //加载条
    public List<vipVideoUrlList> videoUrlList = new ArrayList<>();  //播放地址集合
    public VipTypeUrlName selectedType;  //当前选择的资源类型
    public List<VipTypeUrlName> typeList;  //返回的资源类型集合
    /**
     * Index in videoUrlList of the marked address. It is reset to 0 each time the list contents
     * are replaced, so it never points past a shorter new list.
     */
    public int previousSelectIndex ;  //上次选中的条目
    public VideoInfo videoInfo;  //视频信息

    public PlaySettingResourcesPage(Context context, List<vipVideoUrlList> videoUrlList,
                                    VipTypeUrlName selectedType, List<VipTypeUrlName> typeList, int previousSelectIndex, VideoInfo videoInfo) {
        super(context);
        this.selectedType = selectedType;
        this.typeList = typeList;
        this.previousSelectIndex = previousSelectIndex;
        // Copies the elements rather than keeping the caller's list, so the adapter's list stays
        // the same object through every later clear and addAll.
        this.videoUrlList.addAll(videoUrlList);
        this.videoInfo = videoInfo;
    }

    /**
     * 数据更新
     */
    @Override
    public void handleMessageEvent(EventMessage event) {
        // The payload must be a List of vipVideoUrlList; anything else fails the unchecked cast
        // with a ClassCastException while addAll runs.
        if (event.code == 9001) {
            videoUrlList.clear();
            videoUrlList.addAll((List<vipVideoUrlList>) event.payload);
            // The click handler indexes the new list with previousSelectIndex.
            previousSelectIndex = 0;
            urlAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void initData() {
        super.initData();
        setupAdapters();
    }


    @Override
    public View createView() {
        View rootView = View.inflate(context, R.layout.video_setting_play_setting_resources_page, null);
        resourceChangeList = rootView.findViewById(R.id.rm_video_resource_change);
        episodeList = rootView.findViewById(R.id.rvSelectWorks);
        loadingBar = rootView.findViewById(R.id.loading);
        return rootView;
    }


    /**
     * 切换资源类型时发现的播放地址请求
     */
    public void loadVideoUrls(VipTypeUrlName typeUrlName) {
        // Uses the detail id when present and falls back to the video id. The resulting value is
        // sent as vDetailId and also shown in the empty-data toast.
        Integer vDetailID = videoInfo.getvDetailId() != null ? videoInfo.getvDetailId() : videoInfo.getId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("vDetailId", vDetailID);
        params.put("vUrlType", typeUrlName.getvUrlType());
        //获取视频播放地址列表
        HttpClient.builder()
                .url("dev_webvip/v1/typeNameList/getVideoUrlList")
                .params(params)
                .success(new JsonCallback<ApiResponse<List<vipVideoUrlList>>>() {
                    @Override
                    public void handleResult(ApiResponse<List<vipVideoUrlList>> response) {
                        // A successful response with null or empty data is treated like a failure.
                        // The old addresses and type are kept, and no 2002 event is posted.
                        if (response.isSuccess()) {
                            loadingBar.setVisibility(View.GONE);
                            if (response.data == null || response.data.size() == 0){
                                BaseApplication.showToast( videoInfo.getVName() + "【" + vDetailID +"】获取视频数据库为空...请联系管理员");
                                keepType(typeUrlName);
                                return;
                            }
                            // selectedType changes only here, after addresses arrive, so keepType
                            // can still mark the previous type on every failure path.
                            selectedType = typeUrlName;
                            videoUrlList.clear();
                            videoUrlList.addAll(response.data);
                            previousSelectIndex = 0; //重置为第一项
                            episodeList.setVisibility(View.VISIBLE);
                            urlAdapter.notifyDataSetChanged();

                            // Listeners receive both the new type and its address list in one 2002
                            // event.
                            ChangeResourceBean changeResourceBean = new ChangeResourceBean(typeUrlName, response.data);
                            EventBus.getDefault().post(new EventMessage(2002, changeResourceBean));
                        }else {
                            BaseApplication.showToast( response.message);
                            keepType(typeUrlName);
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        LoadingDialog.dismiss();
                        BaseApplication.showToast("加载失败");
                        keepType(typeUrlName);
                    }
                }).build().execute();
    }

    /**
     * The addresses of the chosen type did not come: the current addresses show again, with their
     * own type marked.
     */
    private void keepType(VipTypeUrlName typeUrlName) {
        // Hides the loading bar and shows the old address list again, undoing what the type click
        // handler did.
        loadingBar.setVisibility(View.GONE);
        episodeList.setVisibility(View.VISIBLE);
        // Unmarks the clicked type and then marks the kept one. If the user clicked the type
        // already selected, both are the same object and it ends up marked.
        typeUrlName.setSelect(false);
        selectedType.setSelect(true);
        resourceChangeList.getAdapter().notifyDataSetChanged();
    }

    /**
     * 设置适配器
     */
    private void setupAdapters() {
        GridLayoutManager layoutManager;
        // Uses a single column when the first address has item type 1, otherwise three columns.
        // videoUrlList must hold at least one entry whenever typeList is non-empty.
        if (typeList != null && typeList.size() != 0 && videoUrlList.get(0).getItemType() == 1) {
            layoutManager = new GridLayoutManager(context, 1);
        }else{
            layoutManager = new GridLayoutManager(context, 3);
        }

        // With 4 dp at density 2.75, dpToPx gives 4 × 2.75 + 0.5 = 11.5, truncated to 11 pixels.
        int spacingInPixels = dpToPx(context, 4);
        episodeList.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        episodeList.setLayoutManager(layoutManager);
        episodeList.setNestedScrollingEnabled(false);
        // 设置适配器
        urlAdapter = new ItemPlayUrlsAdapter(videoUrlList);
        episodeList.setAdapter(urlAdapter);
        //item点击事件
        urlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The new item is marked before the old one is unmarked. When the same item is
                // clicked twice the unmark step is skipped, so it stays marked.
                videoUrlList.get(position).isSelect = true;
                adapter.notifyItemChanged(position);
                if (position != previousSelectIndex) {
                    videoUrlList.get(previousSelectIndex).isSelect = false;
                    urlAdapter.notifyItemChanged(previousSelectIndex);
                }
                previousSelectIndex = position;  //对之前选中地址进行标记
                BaseApplication.showToast("开始播放:" + videoUrlList.get(position).vTitle);
                // Event 2005 with the index is posted before event 2000, so subscribers on the
                // posting thread see the index first.
                EventBus.getDefault().post(new EventMessage(2005, previousSelectIndex));

                // Bundles the current type's two jx API values with the clicked address's url,
                // title, index and gfUrl.
                EventMessage event = new EventMessage(2000,
                        new JxBean( selectedType.getJxApi(), selectedType.getJxApi2(), videoUrlList.get(position).vUrl, videoUrlList.get(position).vTitle, previousSelectIndex,
                                videoUrlList.get(position).gfUrl
                        ) );
                EventBus.getDefault().post(event);
            }
        });
        urlAdapter.notifyDataSetChanged();
        //资源切换
        ItemPlayResourcesAdapter resourceAdapter = new ItemPlayResourcesAdapter(typeList);
        resourceChangeList.setLayoutManager(new LinearLayoutManager(context));
        resourceChangeList.setAdapter(resourceAdapter);
        //加载其他资源
        resourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The episodes stay hidden behind the loading bar until the response comes back;
                // selectedType changes only with the new addresses.
                loadingBar.setVisibility(View.VISIBLE);
                episodeList.setVisibility(View.INVISIBLE);
                // Clears every type's mark before marking the clicked one, so only one type shows
                // as selected while the request runs.
                for (int i = 0; i < typeList.size(); i++) {
                    typeList.get(i).setSelect(false);
                }
                typeList.get(position).setSelect(true);
                resourceAdapter.notifyDataSetChanged();
                // keepType corrects the marks later if this request fails or returns nothing.
                loadVideoUrls(typeList.get(position));
            }
        });
        resourceAdapter.notifyDataSetChanged();
    }

    /**
     * dp转为px
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 4 dp at density
        // 3 gives 12.5, truncated to 12.
        return (int)(dp * density + 0.5f);
    }

}

/*
 * Builds a home tab as a stack of sections in one RecyclerView and opens the items tapped in them.
 * initData runs once; it sets up the recycler, registers this pager for refresh and load-more, and
 * starts a refresh. The refresh posts homeType to the module list endpoint, and on success
 * buildAdapters turns each module into an optional sticky title plus a grid, horizontal, banner or
 * advert adapter and hands them to the DelegateAdapter. Load-more appends a page only when the
 * last adapter is a grid, paging with currentPage. The static openVideo and playLiveRoom fetch a
 * play address and start the matching player, and SearchPager calls them too.
 */
package app.pager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.advert.bean.EventMessage;
import app.bean.response.HomeModule;
import app.bean.response.VideoPage;
import app.db.DaoProvider.LiveCache;
import app.db.DaoProvider.VideoDao;
import app.network.ApiResponse;
import app.network.JsonCallback;

import cc.fenvatec.adapter.AdvVideoInforBannerAdapter;
import cc.fenvatec.adapter.BannerLayoutAdapter;
import cc.fenvatec.adapter.GridLayoutAdapter;
import cc.fenvatec.adapter.HorizontalAdapter;
import cc.fenvatec.adapter.StickyTitleAdapter;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.base.BasePager;
import cc.fenvatec.bean.response.NewVideoInfo;
import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.ui.AllVideoInforAc;
import cc.fenvatec.ui.HuYaTypeInfoAc;
import cc.fenvatec.ui.LivePlayerActivityJava;
import cc.fenvatec.ui.NewPlayerActivityJava;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.qml.water.hrun.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;
import lib.net.http.core.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Registered in initData as both refresh and load-more listener of refreshLayout, so the two
 * gestures route to loadHomeData and loadMore.
 */
public class HomePager extends BasePager implements OnRefreshListener, OnLoadMoreListener {
    //recyclerview在下面显示数据
    public RecyclerView recyclerView;
    //布局管理
    public VirtualLayoutManager layoutManager;
    //每个布局的ViewType可以理解为唯一的,决定是哪些类型的布局
    //该工具会根据不同的ViewType缓存页面数据到回收池中
    public RecyclerView.RecycledViewPool recycledViewPool;
    //分发器
    public DelegateAdapter delegateAdapter;
    /**
     * Section adapters in on-screen order, rebuilt by buildAdapters; it stays null until the first
     * successful load, which loadMore checks before reading its last entry.
     */
    public List<DelegateAdapter.Adapter> adapters;

    /**
     * Reset to 0 on each rebuild; each added section takes the next value as its key for a
     * per-type limit in the recycled pool, e.g. a titled grid module uses 0 for the title and 1
     * for the grid.
     */
    public int viewTypeIndex;

    /**
     * Found in createView; every request callback must finish its refresh or load-more, or the
     * header or footer keeps spinning.
     */
    public SmartRefreshLayout refreshLayout;
    //顶部轮播适配器
    public AdvVideoInforBannerAdapter advAdapter;
    //菜单栏位置数据模型
    public List<HomeModule> homeModels=new ArrayList<>();
    //是否已经初始化过列表和刷新监听
    public boolean initialized;
    /**
     * Holds the banner built last; a second banner module in the same rebuild replaces the
     * reference.
     */
    public BannerLayoutAdapter bannerAdapter;

    /**
     * 每页多少个视频
     */
    public int pageSize = 12;
    /**
     * 第几页
     */
    public int currentPage = 2;

    /**
     * Tab kind sent as the type parameter to both list endpoints; loadMore treats 0 and 5 as
     * having nothing to append.
     */
    public Integer  homeType = null;

    /**
     * Only stores the tab kind; views come from createView and adapters from initData and later
     * refreshes.
     */
    public HomePager(Context context, Integer  homeType) {
        super(context);
        homeModels = new ArrayList<HomeModule>();
        this.homeType = homeType;
    }

    /**
     * Requests play data for a video and starts NewPlayerActivityJava when the answer holds at
     * least one address. The shown callers open LoadingDialog before calling, and the success,
     * failure and error callbacks here each dismiss it.
     */
    public static void openVideo(VideoInfo videoInfo, final Context context) {
        // The detail id wins over the plain id when set; the same value keys the local lookup and
        // the vDetailId request parameter.
        final int vDetailId = (videoInfo.getVDetailId() == null ? videoInfo.getId() : videoInfo.getVDetailId());

        // A stored record gets the incoming vRemake and the current time, then replaces the
        // argument so the player receives the saved fields; an unknown video is saved as given.
        final VideoInfo storedInfo = VideoDao.findVideoInfo(vDetailId);
        if (storedInfo != null) {
            storedInfo.setvRemake(videoInfo.getvRemake());
            storedInfo.setSqlDate(new Date());
            VideoDao.updateVideoInfo(storedInfo);
            //已保存过的视频使用数据库中的记录
            videoInfo = storedInfo;
        } else {
            VideoDao.saveVideoInfo(videoInfo);
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("vDetailId", vDetailId);
        // vUrlType is sent only when present, so the request carries one or two parameters.
        if (videoInfo.getvUrlType() != null) {
            params.put("vUrlType", videoInfo.getvUrlType());
        }
        RequestBuilder requestBuilder = HttpClient.builder();
        requestBuilder.url("dev_webvip/v1/typeNameList/totalList");
        requestBuilder.params(params);
        // Final copy for the anonymous callbacks, needed because videoInfo may have been
        // reassigned above.
        final VideoInfo playInfo = videoInfo;
        requestBuilder.success(new JsonCallback<ApiResponse<NewVideoInfo>>() {
            @Override
            public void handleResult(ApiResponse<NewVideoInfo> response) {
                LoadingDialog.dismiss();
                if (response.isSuccess()) {
                    // Both a null and an empty address list end in a toast naming the video and
                    // its detail id instead of opening the player.
                    if (response.data.getVideoUrlLists() != null && response.data.getVideoUrlLists().size() != 0) {
                        NewPlayerActivityJava.start(context, response.data, playInfo);
                    } else {
                        BaseApplication.showToast(playInfo.getVName() + "\u3010" + playInfo.getvDetailId() + "\u3011\u83b7\u53d6\u89c6\u9891\u6570\u636e\u5e93\u4e3a\u7a7a...\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
                    }
                } else {
                    BaseApplication.showToast(response.message);
                }
            }
        });
        requestBuilder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                LoadingDialog.dismiss();
                BaseApplication.showToast("\u52a0\u8f7d\u5931\u8d25");
            }
        });
        requestBuilder.error(new ErrorCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                LoadingDialog.dismiss();
                BaseApplication.showToast("\u52a0\u8f7d\u5931\u8d25");
            }
        });
        // All three callbacks are attached before build, then execute sends the request.
        requestBuilder.build().execute();
    }

    @Override
    public void initData() {
        super.initData();
        if (!initialized) {
            //初始化recycler
            initRecycler();

            initialized = true;

            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadMoreListener(this);
            // autoRefresh plays the refresh animation and calls onRefresh, which loads the
            // modules.
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.fragment_base, null);
        recyclerView = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        return view;
    }


    /**
     * Reloads all module data. Success replaces homeModels and rebuilds every section; a refused
     * answer, failure and error end the refresh as failed.
     */
    public void loadHomeData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", homeType);

        RequestBuilder requestBuilder = HttpClient.builder();
        requestBuilder.url("dev_webvip/v4/app/homeListNew");
        requestBuilder.params(params);
        requestBuilder.success(new JsonCallback<ApiResponse<List<HomeModule>>>() {
                    @Override
                    public void handleResult(ApiResponse<List<HomeModule>> response) {
                        if (!response.isSuccess()) {
                            BaseApplication.showToast(response.message);
                            refreshLayout.finishRefresh(false);
                            return;
                        }
                        // The shared list is cleared and refilled in place, so the field keeps the
                        // same list object.
                        homeModels.clear();
                        homeModels.addAll(response.data);

                        // buildAdapters reads homeModels, so it has to come after the refill.
                        buildAdapters();

                        refreshLayout.finishRefresh();


                    }
                });
        requestBuilder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                refreshLayout.finishRefresh(false);
                BaseApplication.showToast("\u52a0\u8f7d\u5931\u8d25");
            }
        });
        requestBuilder.error(new ErrorCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                BaseApplication.showToast("\u52a0\u8f7d\u5931\u8d25");
                refreshLayout.finishRefresh(false);
            }
        });
        requestBuilder.build().execute();

    }

    //dp转px
    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel for positive values: 10 dp at density 1.75 gives 17.5 + 0.5
        // = 18.0, cast to 18.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
       //重新请求全部的模块数据
        loadHomeData();
    }

    /**
     * Asks the server for a room's stream address by room id and type. On success it caches a
     * RoomInfo built from the tapped item and starts LivePlayerActivityJava with the returned
     * address. Each outcome dismisses the loading dialog that callers show.
     */
    public static void playLiveRoom(VideoInfo videoInfo, Context context) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("roomId", videoInfo.roomId);
        params.put("type", videoInfo.type);
        RequestBuilder requestBuilder = HttpClient.builder();
        requestBuilder.url("dev_webvip/v1/app/getRoomM3u8");
        requestBuilder.params(params);
        requestBuilder.success(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void handleResult(ApiResponse<String> response) {
                        LoadingDialog.dismiss();
                        if (response.isSuccess()) {
                            RoomInfo roomInfo = new RoomInfo();

                            roomInfo.setRid(videoInfo.roomId);
                            roomInfo.setSourceId(2);
                            roomInfo.setRoomSrc(videoInfo.getPic());
                            roomInfo.setRoomName(videoInfo.name);
                            roomInfo.setAvatar(videoInfo.getAvatar());
                            roomInfo.setNickname(videoInfo.getNick());
                            // The room is written to the live cache before the player starts,
                            // carrying the item's room id, picture, name, avatar and nick.
                            LiveCache.replaceRoomInfo(roomInfo);
                            LivePlayerActivityJava.start(context, response.data, roomInfo);
                        } else {
                            BaseApplication.showToast(response.message);
                        }

                    }
                });
        requestBuilder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                BaseApplication.showToast("\u52a0\u8f7d\u5931\u8d25");
                LoadingDialog.dismiss();
            }
        });
        requestBuilder.error(new ErrorCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                BaseApplication.showToast("\u52a0\u8f7d\u5931\u8d25");
                LoadingDialog.dismiss();
            }
        });
        requestBuilder.build().execute();
    }

    /**
     * Appends the next page only when the last section is a grid; in every other case the footer
     * just closes.
     */
    public void loadMore() {
        // Tab kinds 0 and 5 never page: a toast is shown and the footer closes after 500 ms.
        if (homeType == 0 || homeType == 5) {
            BaseApplication.showToast("\u5168\u90e8\u52a0\u8f7d\u5b8c\u6210");
            refreshLayout.finishLoadMore(500);
        } else {
            // adapters is null until the first rebuild, and the check keeps the last-index lookup
            // below in range.
            if(adapters == null || adapters.size()==0){
                BaseApplication.showToast("\u7a0d\u7b49\u4e00\u4e0b\u4e86,\u8fd8\u672a\u52a0\u8f7d\u5b8c\u6210");
                refreshLayout.finishLoadMore(false);
                return;
            }
            // After buildAdapters the delegate count equals adapters.size(), so this picks the
            // last section.
            DelegateAdapter.Adapter adapter = adapters.get(delegateAdapter.getAdaptersCount() - 1);
            if (adapter instanceof GridLayoutAdapter) {
                HashMap<String, Object> params = new HashMap<>();
                // All values are sent as strings; with the defaults the first call asks for page 2
                // of 12 items.
                params.put("pageSize", "" + pageSize);
                params.put("currentPage", "" + currentPage);
                params.put("type", "" + homeType);
                RequestBuilder requestBuilder = HttpClient.builder();
                requestBuilder.url("dev_webvip/v2/app/getVideoList");
                requestBuilder.params(params);
                requestBuilder.success(new JsonCallback<ApiResponse<VideoPage>>() {
                            @Override
                            public void handleResult(ApiResponse<VideoPage> response) {
                                if (!response.isSuccess()) {
                                    HomePager.this.refreshLayout.finishLoadMore(false);
                                    BaseApplication.showToast(response.message);
                                    return;
                                }
                                HomePager.this.refreshLayout.finishLoadMore();
                                // The page counter advances on any successful answer, even an
                                // empty one, so the next call asks for the following page.
                                HomePager.this.currentPage += 1;
                                if (response.data.list == null || response.data.list.size() == 0) {
                                    BaseApplication.showToast("\u6570\u636e\u4e3a\u7a7a,\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\uff01");
                                } else {
                                    ((GridLayoutAdapter) adapter).setmItemBeanList(response.data.list, 0);
                                }
                            }
                        });
                requestBuilder.failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        HomePager.this.refreshLayout.finishLoadMore(false);
                        BaseApplication.showToast("\u52a0\u8f7d\u5931\u8d25");
                    }
                });
                requestBuilder.error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        HomePager.this.refreshLayout.finishLoadMore(false);
                        BaseApplication.showToast("\u52a0\u8f7d\u5931\u8d25");
                    }
                });
                requestBuilder.build().execute();
            } else {
                // A last section that is not a grid has nothing to page, so the footer closes
                // after 500 ms.
                refreshLayout.finishLoadMore(500);
            }
        }
    }

    /**
     * Creates the layout manager, view pool and delegate adapter; later refreshes only swap the
     * section list inside delegateAdapter.
     */
    private void initRecycler() {

        //通过多ViewType布局实现不同的布局，不同的数据互不干扰
        //每个adapter中都绑定了一个helper，该helper决定布局是什么类型
        layoutManager = new VirtualLayoutManager(context);
        //设置回收偏移量
        layoutManager.setRecycleOffset(300);
        recyclerView.setLayoutManager(layoutManager);

        //RecycledViewPool是一个用来存储回收VH的工具
        //每个ViewType对应Pool中的一个集合存储VH
        recycledViewPool = new RecyclerView.RecycledViewPool();

        recyclerView.setRecycledViewPool(recycledViewPool);
        // With false, the delegate assigns view types per section adapter rather than using the
        // adapters' own types.
        delegateAdapter = new DelegateAdapter(layoutManager, false);

        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * 根据首页模块数据重新构建各模块的适配器
     */
    private void buildAdapters() {
        viewTypeIndex = 0;
        // The grid is rebuilt with the first page, so load-more starts again at page 2.
        currentPage = 2;


        // The same list object is reused across rebuilds; a module's title adapter goes in before
        // its content adapter, so list order is screen order.
        if (adapters != null) {
            adapters.clear();
        } else {
            adapters = new LinkedList<>();
        }

        for (int position = 0; position < homeModels.size(); position++) {
           HomeModule homeModule = homeModels.get(position);
           List<VideoInfo> dataList = homeModule.getDataInfoList();
           StickyTitleAdapter stickyTitleAdapter = null;
           // A title section is added only for a non-empty modelName, and the pool keeps at most
           // one of its views.
           if (homeModule.modelName != null && homeModule.modelName.length() != 0) {
               // Post-increment uses the current index and moves the counter on for the next
               // section.
               recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
               SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
               stickyTitleAdapter = new StickyTitleAdapter(context, singleLayoutHelper, homeModule);
               stickyTitleAdapter.setMoreCallback(new StickyTitleAdapter.MoreCallback() {
                   @Override
                   public void onMoreClick(HomeModule model) {
                      // "video" opens the full video list, keyed by the first item's
                      // recommendType, or the module's own when it has no item. Any other moreType
                      // opens the type page with the module's own recommendType.
                      if(model.moreType.equals("video")){
                          Intent intent = new Intent(context, AllVideoInforAc.class);
                          Bundle bundle = new Bundle();

                          bundle.putInt("recommendType", model.dataInfoList.isEmpty() ? model.recommendType : model.dataInfoList.get(0).getRecommendType());
                          bundle.putString("title", model.modelName);
                          intent.putExtras(bundle);
                          context.startActivity(intent);
                      }else{
                          Intent intent = new Intent(context, HuYaTypeInfoAc.class);
                          Bundle bundle = new Bundle();
                          bundle.putString("id", "" + model.recommendType);
                          bundle.putString("title", model.modelName);
                          intent.putExtras(bundle);
                          context.startActivity(intent);
                      }

                   }
               });
               adapters.add(stickyTitleAdapter);
           }

           // A module type other than grid, hori, banner or adv adds no content adapter, though
           // its title may still appear.
           switch (homeModule.type) {

               case "grid":
                   // Video grids get 3 columns and pass 0 to the adapter; other grids get 2
                   // columns and pass 1.
                   boolean isVideo = homeModule.moreType.equals("video");
                   // The pool may keep as many grid views as the module has items, e.g. 6 for a
                   // six-item module.
                   recycledViewPool.setMaxRecycledViews(viewTypeIndex++, dataList.size());
                   GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
                   GridLayoutHelper helper;
                   if (isVideo) {
                       helper = new GridLayoutHelper(3);
                   } else {
                       helper = new GridLayoutHelper(2);
                   }
                   // With auto-expand off, a short last row keeps column width instead of
                   // stretching across the row.
                   helper.setAutoExpand(false);
                   helper.setVGap(dpToPx(context, 8));
                   helper.setHGap(dpToPx(context, 8));
                   helper.setMargin(0, 0, 0, dpToPx(context, 8));
                   GridLayoutAdapter gridLayoutAdapter = new GridLayoutAdapter(context, helper, dataList, dataList.size(), isVideo ? 0 : 1);
                   gridLayoutAdapter.setGridCallback(new GridLayoutAdapter.GridClickCallback() {
                       @Override
                       public void onItemClick(VideoInfo data) {
                           // Live items go to the room player; others are saved and opened as
                           // videos, and both paths dismiss the dialog shown here.
                           LoadingDialog.show(context);
                           if (data.getIsLive() == 1) {
                               playLiveRoom(data, context);
                           } else {
                               VideoDao.saveVideoInfo(data);
                               HomePager.openVideo(data, context);
                           }
                       }
                   });
                   // The title is bound to its content only when the module carries tag data.
                   if (stickyTitleAdapter != null & homeModule.getTagDataInfoList() != null && homeModule.getTagDataInfoList().size() != 0) {
                       stickyTitleAdapter.bindAdapter(gridLayoutAdapter);
                   }
                   adapters.add(gridLayoutAdapter);
                   break;
               case "hori":
                   recycledViewPool.setMaxRecycledViews(viewTypeIndex++, dataList.size());
                   MarginLayoutHelper horiLayoutHelper = new SingleLayoutHelper();
                   // The whole horizontal row is one single-layout section with a 4 dp bottom
                   // margin.
                   horiLayoutHelper.setMargin(0, 0, 0, dpToPx(context, 4));
                   HorizontalAdapter horizontalAdapter = new HorizontalAdapter(context, horiLayoutHelper, dataList);
                   horizontalAdapter.setHorizontalListCallback(new HorizontalAdapter.HorizontalListCallback() {
                       @Override
                       public void onItemClick(VideoInfo data) {
                           LoadingDialog.show(context);
                           if (data.getIsLive() == 1) {
                               playLiveRoom(data, context);
                           } else {
                               VideoDao.saveVideoInfo(data);
                           HomePager.openVideo(data, context);
                           }
                       }
                   });
                   if (stickyTitleAdapter != null && homeModule.getTagDataInfoList() != null && homeModule.getTagDataInfoList().size() != 0) {
                       stickyTitleAdapter.bindAdapter(horizontalAdapter);
                   }
                   adapters.add(horizontalAdapter);
                   break;
               case "banner":
                       recycledViewPool.setMaxRecycledViews(viewTypeIndex++, dataList.size());
                       MarginLayoutHelper bannerHelper = new SingleLayoutHelper();
                       bannerHelper.setMargin(0, 0, 0, dpToPx(context, 10));
                       bannerAdapter = new BannerLayoutAdapter(context, bannerHelper, dataList);
                       bannerAdapter.setBannerCallback(new BannerLayoutAdapter.BannerCallback() {
                           @Override
                           public void onBannerClick(VideoInfo data) {
                               // A banner with a URL opens it through ACTION_VIEW; only banners
                               // without one play inside the app.
                               if (data.getUrl() != null) {
                                   Uri uri = Uri.parse(data.getUrl());
                                   Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                   context.startActivity(intent);
                               } else {
                                   LoadingDialog.show(context);
                                   if (data.getIsLive() == 1) {
                                       playLiveRoom(data, context);
                                   } else {
                                       VideoDao.saveVideoInfo(data);
                                       HomePager.openVideo(data, context);
                                   }
                               }
                           }
                       });
                       adapters.add(bannerAdapter);

                   break;
               case "adv":

                   // The advert section is built without module data, and the pool keeps at most
                   // one of its views.
                   recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
                   LinearLayoutHelper advHelper = new LinearLayoutHelper();
                   advAdapter = new AdvVideoInforBannerAdapter(context, advHelper);

                    adapters.add(advAdapter);
                   break;
           }

       }
       // The same list object is passed on every rebuild, now holding the fresh sections.
       delegateAdapter.setAdapters(adapters);
       //及时刷新数据
       delegateAdapter.notifyDataSetChanged();    //刷新数据的方法
    }

    /**
     * Events are ignored by this pager.
     */
    @Override
    public void handleMessageEvent(EventMessage event) {

    }


}

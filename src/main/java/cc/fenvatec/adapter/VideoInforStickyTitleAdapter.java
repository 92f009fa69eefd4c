/*
 * Renders the one-row header of a video detail page from a VideoInfo. A live item (isLive == 1)
 * gets only its name and an empty detail line. Any other item gets a score, a detail line and a
 * collect-state query, and its buttons are wired up. Those buttons post EventBus messages (2001,
 * 3003, 3004, 3007, 5000), share, open cast or update popups, or toggle collection. The collect
 * icon and homeVO's collect flag are kept in step by the three HTTP helpers add, delete and get.
 */
package cc.fenvatec.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.advert.bean.EventMessage;
import app.cast.CastListener;
import com.dlna.cast.manager.CastManager;
import com.dlna.cast.manager.entity.DeviceItem;
import app.network.ApiResponse;
import app.network.JsonCallback;
import app.util.ChannelUtil;

import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.toupin.dlan.DlanListPop;
import cc.fenvatec.ui.LoginAc;
import cc.fenvatec.ui.dialog.UpdateVideoDialog;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.qml.water.hrun.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;

/**
 * 影片详情
 */
public class VideoInforStickyTitleAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    private VideoInfo homeVO;
    private LayoutHelper mLayoutHelper;
    /**
     * A single header row; getItemCount returns it unchanged.
     */
    private int mCount = 1;

    public VideoInforStickyTitleAdapter(Context context, LayoutHelper layoutHelper, VideoInfo vo) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        homeVO = vo;
    }

    public interface InfoMoreCallback {

    }
    private InfoMoreCallback moreCallback;
    public void setMoreCallback(InfoMoreCallback moreCallback) {
        this.moreCallback = moreCallback;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InfoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_infor_sticky, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final InfoViewHolder infoViewHolder = (InfoViewHolder) holder;

        // No score is set and no click listeners are attached in the live branch.
        if (homeVO.getIsLive() == 1) {
            infoViewHolder.getName(infoViewHolder).setText(homeVO.getVName());
            infoViewHolder.getDetail(infoViewHolder).setText("");
        }else {
            infoViewHolder.getName(infoViewHolder).setText(homeVO.getVName());

            // A null score is shown as "0.0分"; otherwise the score value is followed by "分".
            if (homeVO.getvScore() == null){
                infoViewHolder.getScore(infoViewHolder).setText("0.0分  ");
            }else {
                infoViewHolder.getScore(infoViewHolder).setText(homeVO.getvScore() + "分  ");
            }

            // Example: class "Drama" and blurb "Story" give "Drama 丨 Story". A null class gives
            // only the blurb, and both null give an empty line.
            StringBuffer buffer = new StringBuffer();
            if (homeVO.getvClass() != null) {
                buffer.append(homeVO.getvClass() + " 丨 ");
            }
            if (homeVO.getvBlurb() != null) {
                buffer.append(homeVO.getvBlurb());
            }

            // The collect status is queried on every non-live bind. This call only ever switches
            // the icon to the filled state and never back to the empty one.
            getVideoCollectList(homeVO, infoViewHolder.getCollect(infoViewHolder));
            infoViewHolder.getDetail(infoViewHolder).setText(buffer.toString());
            infoViewHolder.getChange(infoViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventMessage(2001, null));
                }
            });

            infoViewHolder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelUtil.shareApp(mContext, homeVO.getvName());
                }
            });
            infoViewHolder.getCollect(infoViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-out user is sent to LoginAc with a toast instead of collecting. The
                    // cast to Activity requires mContext to be an Activity.
                    if (App.getUserInfo() == null){
                        GoIntentSerializable((Activity) mContext, LoginAc.class,null);
                        BaseApplication.showToast("未登录账号");
                        return;
                    }

                    // Chooses between delete and add from the local flag, which the HTTP helpers
                    // set only after a response arrives.
                    if (homeVO.isCollect()){
                        deleteVideoCollectList(homeVO, infoViewHolder.getCollect(infoViewHolder));
                    }else {
                        addVideoCollectList(homeVO, infoViewHolder.getCollect(infoViewHolder));
                    }
                }
            });

            infoViewHolder.getFeedback(infoViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Feedback requires a login, just like collecting; event 3007 is posted only
                    // for a logged-in user.
                    if (App.getUserInfo() == null){
                        GoIntentSerializable((Activity) mContext, LoginAc.class,null);
                        BaseApplication.showToast("未登录账号");
                        return;
                    }

                    EventBus.getDefault().post(new EventMessage(3007, null));
                }
            });

            infoViewHolder.getCast(infoViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup lists cast devices. Picking one shows a toast, connects through
                    // the CastManager singleton and then posts event 5000.
                    BasePopupView popupView = new DlanListPop(mContext, new CastListener() {
                        @Override
                        public void onState(DeviceItem device) {
                            BaseApplication.showToast("开始连接...");
                            CastManager.getInstance().connect(device);
                            EventBus.getDefault().post(new EventMessage(5000, null));
                        }
                    });
                    new XPopup.Builder(mContext).asCustom(popupView);
                    popupView.show();
                }
            });
            infoViewHolder.getDown(infoViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventMessage(3004, null));
                }
            });
            infoViewHolder.getSynchronize(infoViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other button events, this one carries the current VideoInfo as
                    // its payload.
                    EventBus.getDefault().post(new EventMessage(3003, homeVO));
                }
            });

            infoViewHolder.updateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new UpdateVideoDialog(mContext, homeVO).show();
                }
            });
        }
    }
    /**
     * Copies each map entry into a Bundle with putSerializable and starts cls from the given
     * activity. Keys must be Strings and values Serializable, or the casts throw
     * ClassCastException. A null or empty map starts the activity with an empty bundle.
     */
    public void GoIntentSerializable(Activity activity, Class<?> cls, Map<String, Object> data) {
        Intent intent = new Intent(activity, cls);
        Bundle bundle = new Bundle();
        if (data != null && data.size() > 0) {
            Iterator iter = data.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();
                Object value = entry.getValue();
                bundle.putSerializable(key, (Serializable) value);
                System.out.println("key=" + key + " value=" + value);
            }
        }
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Adds the video to the user's collection with userId and vDetailId. The icon switches to
     * ic_sc_1 and the flag is set only when the response reports success. A network failure or
     * error shows a toast and leaves both unchanged.
     */
    public void addVideoCollectList(VideoInfo vo, TextView tv){
        if (App.getUserInfo() == null){
            BaseApplication.showToast("未登录");
            return;
        }
        Drawable drawable= mContext.getResources().getDrawable(R.drawable.ic_sc_1);
        // setCompoundDrawables draws with the drawable's existing bounds, so the bounds are set
        // here from its minimum size before use.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        HashMap <String, Object> map = new HashMap<>();
        map.put("userId", App.getUserInfo().id);
        map.put("vDetailId", vo.getVDetailId());
        HttpClient.builder().url("dev_webvip/v1/app/add/videoCollect")
                .params(map)
                .success(new JsonCallback<ApiResponse<List<VideoInfo>>>() {
                    @Override
                    public void handleResult(ApiResponse<List<VideoInfo>> result) {
                        if (result.isSuccess()){
                            tv.setCompoundDrawables(null,drawable,null,null);
                            vo.setCollect(true);
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        BaseApplication.showToast("收藏失败");
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        BaseApplication.showToast("收藏失败");
                    }
                })
                .build().execute();
    }

    /**
     * Removes the video from the collection. It returns silently when logged out, unlike add,
     * which shows a toast.
     */
    public void deleteVideoCollectList(VideoInfo vo, TextView tv){
        if (App.getUserInfo() == null){
            return;
        }
        Drawable drawable= mContext.getResources().getDrawable(R.drawable.ic_sc_0);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        HashMap <String, Object> map = new HashMap<>();
        map.put("userId", App.getUserInfo().id);
        map.put("vDetailId", vo.getVDetailId());
        HttpClient.builder().url("dev_webvip/v1/app/delete/videoCollect")
                .params(map)
                .success(new JsonCallback<ApiResponse<Integer>>() {
                    @Override
                    public void handleResult(ApiResponse<Integer> result) {
                        // Every response that reaches this handler resets the icon to ic_sc_0 and
                        // the flag to false; result.isSuccess is not consulted.
                        tv.setCompoundDrawables(null,drawable,null,null);
                        vo.setCollect(false);

                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        BaseApplication.showToast("加载失败");
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        BaseApplication.showToast("加载失败");
                    }
                })
                .build().execute();
    }

    /**
     * Asks whether the video is already collected. A non-empty data list switches the icon to
     * ic_sc_1 and marks the item collected, while an empty or null list changes nothing.
     */
    public void getVideoCollectList(VideoInfo vo, TextView tv){
        if (App.getUserInfo() == null){
            return;
        }
        Drawable drawable= mContext.getResources().getDrawable(R.drawable.ic_sc_1);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        HashMap <String, Object> map = new HashMap<>();
        map.put("userId", App.getUserInfo().id);
        map.put("vDetailId", vo.getVDetailId());
        HttpClient.builder().url("dev_webvip/v1/app/get/videoCollect")
                .params(map)
                .success(new JsonCallback<ApiResponse<List<VideoInfo>>>() {
                    @Override
                    public void handleResult(ApiResponse<List<VideoInfo>> result) {
                        if (result.data != null && result.data.size() != 0){
                            tv.setCompoundDrawables(null,drawable,null,null);
                            // Sets the adapter's homeVO rather than vo. onBindViewHolder passes
                            // homeVO, so in that call both are the same object.
                            homeVO.setCollect(true);
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        BaseApplication.showToast("加载失败");
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        BaseApplication.showToast("加载失败");
                    }
                })
                .build().execute();
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * Caches every header view once per holder. shareLayout and updateLayout are read directly
     * because they have no static getter.
     */
    public static class InfoViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView detailView;
        public TextView  collectView; //收藏
        public TextView  changeView;
        public TextView  scoreView; //评分
        public TextView  castView;  //投屏
        public TextView downView; //下载
        public TextView feedbackView;
        public LinearLayout synchronizeLayout; //同步
        public RelativeLayout shareLayout; //分享
        public RelativeLayout updateLayout; //更新
        public InfoViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_v_name);
            detailView = itemView.findViewById(R.id.tv_v_detail);
            changeView = itemView.findViewById(R.id.tv_v_change);
           collectView = itemView.findViewById(R.id.tv_v_collect);
           shareLayout = itemView.findViewById(R.id.tv_v_share);
           scoreView = itemView.findViewById(R.id.tv_v_equally);
           castView = itemView.findViewById(R.id.tv_v_tq);
           downView = itemView.findViewById(R.id.tv_v_down);
            synchronizeLayout = itemView.findViewById(R.id.ll_synchronize);
            feedbackView = itemView.findViewById(R.id.tv_v_fk);
            updateLayout = itemView.findViewById(R.id.rv_update);

        }

        public static TextView getName(InfoViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getDetail(InfoViewHolder holder) {
            return holder.detailView;
        }

        public static LinearLayout getSynchronize(InfoViewHolder holder) {
            return holder.synchronizeLayout;
        }

        public static TextView getScore(InfoViewHolder holder) {
            return holder.scoreView;
        }

        public static TextView getCollect(InfoViewHolder holder) {
            return holder.collectView;
        }
        public static TextView getChange(InfoViewHolder holder) {
            return holder.changeView;
        } public static TextView getFeedback(InfoViewHolder holder) {
            return holder.feedbackView;
        }
        public static TextView getCast(InfoViewHolder holder) {
            return holder.castView;
        }
        public static TextView getDown(InfoViewHolder holder) {
            return holder.downView;
        }


    }

}

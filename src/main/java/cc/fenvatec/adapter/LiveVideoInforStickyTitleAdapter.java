/*
 * Builds the header row for a single live room and keeps its subscribe state in step with the
 * local LiveCache store. Binding fills in the room text and avatar, wires share to ChannelUtil and
 * wires cast to a device picker popup. It then asks LiveCache whether the room is stored, to pick
 * the subscribe icon and flag. Each tap on subscribe flips the flag, deletes or replaces the room
 * in LiveCache, swaps the icon and shows a toast. setSubscribeIcon works on the stored holder, so
 * it can run only after onBindViewHolder has assigned stickyViewHolder.
 */
package cc.fenvatec.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.bean.response.RoomInfo;
import cc.fenvatec.toupin.dlan.DlanListPop;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dlna.cast.manager.CastManager;
import com.dlna.cast.manager.entity.DeviceItem;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.qml.water.hrun.R;

import app.advert.bean.EventMessage;
import app.cast.CastListener;
import app.db.DaoProvider.LiveCache;
import app.util.ChannelUtil;
import app.util.GlideUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * One-row room header with name, host, avatar, share, cast and subscribe controls. The bound
 * holder is kept in stickyViewHolder so that hideLoading and setSubscribeIcon can reach its
 * views after binding.
 */
public class LiveVideoInforStickyTitleAdapter extends DelegateAdapter.Adapter {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Public, and replaced during binding by the cached copy when LiveCache already holds the
     * room, so later subscribe taps act on the stored record.
     */
    public RoomInfo roomInfo;

    private int mCount = 1;
    private MoreCallback moreCallback;

    /**
     * Mirrors whether roomInfo is currently in LiveCache. It is set on each bind and toggled by
     * each subscribe tap.
     */
    private boolean isSubscription;
    public InfoViewHolder stickyViewHolder;

    /**
     * Declares no methods; setMoreCallback only stores the instance.
     */
    public interface MoreCallback {

    }

    public LiveVideoInforStickyTitleAdapter(Context context, LayoutHelper layoutHelper, RoomInfo data) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        roomInfo = data;

    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new InfoViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.live_video_infor_sticky, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final InfoViewHolder stickyViewHolder = (InfoViewHolder) holder;
        // Must be assigned before setSubscribeIcon runs below, because that method reads this
        // field rather than the local holder.
        this.stickyViewHolder = stickyViewHolder;
        // The room name goes into tv_live_name and the nickname into tv_live_n_name.
        InfoViewHolder.getNameView(stickyViewHolder).setText(roomInfo.roomName);
        InfoViewHolder.getNickNameView(stickyViewHolder).setText(roomInfo.nickname);
        GlideUtil.loadCrossFade(mContext, roomInfo.avatar, InfoViewHolder.getImageView(stickyViewHolder));
        InfoViewHolder.getShareView(stickyViewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChannelUtil.shareApp(mContext, roomInfo.roomName);
            }
        });

        InfoViewHolder.getCastView(stickyViewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new picker popup is built on every tap. When the user picks a device, the
                // listener shows a toast, starts the connection through CastManager and posts an
                // EventMessage with code 5000 on the default EventBus.
                BasePopupView popUpBlackList = new DlanListPop(mContext, new CastListener() {
                    @Override
                    public void onState(DeviceItem deviceItem) {
                        BaseApplication.showToast("开始连接...");
                        CastManager.getInstance().connect(deviceItem);
                        EventBus.getDefault().post(new EventMessage(5000, null));
                    }
                });
                //创建Builder
                XPopup.Builder builder = new XPopup.Builder(mContext);
                builder.asCustom(popUpBlackList);
                //显示弹窗
                popUpBlackList.show();

            }
        });
        // findRoomInfo returns the stored record or null, and a non-null result marks the room as
        // subscribed. For example, a room already in LiveCache shows ic_lv_dy_pre, and its first
        // tap unsubscribes.
        RoomInfo info = LiveCache.findRoomInfo(roomInfo);
        if (info != null) {
            setSubscribeIcon(R.drawable.ic_lv_dy_pre);
            isSubscription = true;
            roomInfo=info;
        } else {
            setSubscribeIcon(R.drawable.ic_lv_dy);
            isSubscription = false;
        }
        InfoViewHolder.getCollect(stickyViewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read at tap time, not bind time, so repeated taps alternate: delete,
                // then replace, then delete.
                if (isSubscription) {//取消订阅
                    LiveCache.deleteRoomInfo(roomInfo);
                    setSubscribeIcon(R.drawable.ic_lv_dy);
                    isSubscription = false;
                    BaseApplication.showToast("取消订阅");
                } else {//订阅
                    LiveCache.replaceRoomInfo(roomInfo);
                    setSubscribeIcon(R.drawable.ic_lv_dy_pre);
                    isSubscription = true;
                    BaseApplication.showToast("订阅成功");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCount;
    }


    /**
     * Holds the views of live_video_infor_sticky, looked up once. collectView doubles as the
     * subscribe button, whose top drawable shows the state. loadingLayout is the overlay hidden by
     * hideLoading.
     */
    public static class InfoViewHolder extends RecyclerView.ViewHolder {
        public TextView collectView;
        public TextView shareView;
        public LinearLayout loadingLayout;
        public ImageView imageView;
        public TextView nameView;
        public TextView nickNameView;
        public TextView castView;

        public InfoViewHolder(View view) {
            super(view);
            collectView = view.findViewById(R.id.tv_v_live_collect);
            shareView = view.findViewById(R.id.tv_live_share);
            loadingLayout = view.findViewById(R.id.ll_lodding);
            nameView = view.findViewById(R.id.tv_live_name);
            nickNameView = view.findViewById(R.id.tv_live_n_name);
            imageView = view.findViewById(R.id.im_live_img);
            castView = view.findViewById(R.id.tv_live_tq);

        }

        public static TextView getNameView(InfoViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getNickNameView(InfoViewHolder holder) {
            return holder.nickNameView;
        }

        public static ImageView getImageView(InfoViewHolder holder) {
            return holder.imageView;
        }

        public static TextView getShareView(InfoViewHolder holder) {
            return holder.shareView;
        }

        public static TextView getCastView(InfoViewHolder holder) {
            return holder.castView;
        }

        public static TextView getCollect(InfoViewHolder holder) {
            return holder.collectView;
        }

        public static LinearLayout getLoadingLayout(InfoViewHolder holder) {
            return holder.loadingLayout;
        }
    }


    public void setMoreCallback(MoreCallback callback) {
        this.moreCallback = callback;
    }


    /**
     * The null check covers calls that arrive before the row has been bound. After binding, this
     * hides the loading layout of the last bound holder.
     */
    public void hideLoading() {
        if (stickyViewHolder != null) {
            InfoViewHolder.getLoadingLayout(stickyViewHolder).setVisibility(View.GONE);
        }
    }

    //订阅的icon
    private void setSubscribeIcon(int resID) {
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first, and the drawable is placed above the text. This requires a bound holder in
        // stickyViewHolder.
        Drawable drawable = mContext.getResources().getDrawable(resID);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        InfoViewHolder.getCollect(stickyViewHolder).setCompoundDrawables(null, drawable, null, null);
    }
}

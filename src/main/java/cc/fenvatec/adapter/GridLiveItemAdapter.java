/*
 * Fills each cell of a live-room grid from a RoomInfo. The cover and the round avatar load through
 * GlideUtil using the context that BaseQuickAdapter holds, and the room name and nickname are set
 * as text.
 */
package cc.fenvatec.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cc.fenvatec.bean.response.RoomInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qml.water.hrun.R;

import app.util.GlideUtil;

import java.util.List;

public class GridLiveItemAdapter extends BaseQuickAdapter<RoomInfo, BaseViewHolder> {
    public GridLiveItemAdapter(@Nullable List<RoomInfo> data) {
        super(R.layout.item_video_live_type_hs2, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RoomInfo bean) {
        ImageView iv = helper.getView(R.id.im_info_pic);
        ImageView att = helper.getView(R.id.im_room_info_att_pic);
        // roomSrc goes to the cover with a cross-fade, and avatar goes to the circular image.
        GlideUtil.loadCrossFade(mContext, bean.roomSrc, iv);
        GlideUtil.loadCircleImage(mContext, bean.avatar, att);
        helper.setText(R.id.tv_room_info_name, bean.roomName);
        helper.setText(R.id.tv_room_info_nick_name, bean.nickname);
    }
}

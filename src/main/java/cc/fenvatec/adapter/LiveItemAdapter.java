/*
 * Binds each room into an item_video_live_type_hs row: GlideUtil loads the cover with a cross-fade
 * and the host avatar with loadCircleImage, then the room name and nickname are set.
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

public class LiveItemAdapter extends BaseQuickAdapter<RoomInfo, BaseViewHolder> {


    public LiveItemAdapter(@Nullable List<RoomInfo> data) {
        super(R.layout.item_video_live_type_hs, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RoomInfo item) {
        ImageView im_info_pic = helper.getView(R.id.im_info_pic);
        ImageView im_room_info_att_pic = helper.getView(R.id.im_room_info_att_pic);
        // mContext is the context field inherited from BaseQuickAdapter. Images are reloaded on
        // every bind so recycled rows get the new room's pictures.
        GlideUtil.loadCrossFade(mContext, item.roomSrc, im_info_pic);
        GlideUtil.loadCircleImage(mContext, item.avatar, im_room_info_att_pic);
        helper.setText(R.id.tv_room_info_name, item.roomName);
        helper.setText(R.id.tv_room_info_nick_name, item.nickname);
    }

}

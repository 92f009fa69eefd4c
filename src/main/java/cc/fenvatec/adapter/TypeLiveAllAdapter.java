/*
 * Binds each RoomInfo to an item_video_live_type row, loading the room cover with a cross-fade and
 * the host avatar as a circle, then showing the room name and nickname as text.
 */
package cc.fenvatec.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.util.GlideUtil;

import cc.fenvatec.bean.response.RoomInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qml.water.hrun.R;

import java.util.List;

/**
 * 直播房间adapter
 */
public class TypeLiveAllAdapter extends BaseQuickAdapter<RoomInfo, BaseViewHolder> {


    public TypeLiveAllAdapter(@Nullable List<RoomInfo> data) {
        super(R.layout.item_video_live_type, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RoomInfo item) {

        ImageView im_info_pic = helper.getView(R.id.im_info_pic);
        ImageView im_room_info_att_pic = helper.getView(R.id.im_room_info_att_pic);
        GlideUtil.loadCrossFade(mContext,item.roomSrc, im_info_pic);
        // The avatar goes through the circular loader, while the cover above uses the plain
        // cross-fade loader.
        GlideUtil.loadCircleImage(mContext, item.avatar, im_room_info_att_pic);
        helper.setText(R.id.tv_room_info_name, item.roomName);
        helper.setText(R.id.tv_room_info_nick_name, item.nickname);

    }

}

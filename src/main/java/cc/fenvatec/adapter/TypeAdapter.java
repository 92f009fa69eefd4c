/*
 * Binds each RoomInfo to an item_video_type row: the room image is loaded with a cross-fade from
 * roomSrc, and the room name, nickname and hn are shown as text.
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

public class TypeAdapter extends BaseQuickAdapter<RoomInfo, BaseViewHolder> {


    public TypeAdapter(@Nullable List<RoomInfo> data) {
        super(R.layout.item_video_type, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RoomInfo item) {

        ImageView imPic = helper.getView(R.id.im_pic);
        // GlideUtil receives the adapter's mContext, which BaseQuickAdapter sets when the adapter
        // is attached.
        GlideUtil.loadCrossFade(mContext,item.roomSrc, imPic);
        helper.setText(R.id.tv_centent, item.roomName);
        helper.setText(R.id.tv_nick_name, item.nickname);
        helper.setText(R.id.tv_time, item.hn);
    }

}

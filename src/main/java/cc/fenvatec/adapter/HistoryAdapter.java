/*
 * Binds each RoomInfo in a history list to one row. The row shows the room cover loaded through
 * GlideUtil, the room name, the nickname, and the hn value in the time field.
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

public class HistoryAdapter extends BaseQuickAdapter<RoomInfo, BaseViewHolder> {
    public HistoryAdapter(@Nullable List<RoomInfo> data) {
        super(R.layout.item_history_video_type, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RoomInfo bean) {
        ImageView pic = helper.getView(R.id.im_pic);
        GlideUtil.loadCrossFade(mContext, bean.roomSrc, pic);
        helper.setText(R.id.tv_centent, bean.roomName);
        helper.setText(R.id.tv_nick_name, bean.nickname);
        // hn is placed in tv_time as the string it holds, with no formatting.
        helper.setText(R.id.tv_time, bean.hn);
    }
}

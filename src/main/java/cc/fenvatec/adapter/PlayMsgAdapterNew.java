/*
 * Shows each String of the given list as the text of tv_name in an item_play_msg_video_info row,
 * one row per string, in list order.
 */
package cc.fenvatec.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qml.water.hrun.R;

import java.util.List;

public class PlayMsgAdapterNew extends BaseQuickAdapter<String, BaseViewHolder> {

    public PlayMsgAdapterNew(@Nullable List<String> data) {
        super(R.layout.item_play_msg_video_info, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}

/*
 * Lists the playback lines, one VipTypeUrlName per row, as "(n).name (count集)". A row's number
 * view is marked selected when its item's isSelect flag is true.
 */
package cc.fenvatec.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.fenvatec.bean.response.VipTypeUrlName;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qml.water.hrun.R;

import java.util.List;

/**
 * 线路选择adapter
 */
public class VideoResourceDialogAdapter extends BaseQuickAdapter<VipTypeUrlName, BaseViewHolder> {


    public VideoResourceDialogAdapter(@Nullable List<VipTypeUrlName> data) {
        super(R.layout.item_video_resouce_dialog_type, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VipTypeUrlName item) {
        TextView tvNum = helper.getView(R.id.tv_num);

        // The displayed number is this position plus one. For example, position 0, name "A" and 12
        // episodes give "(1).A (12集)".
        int pos = helper.getPosition();
        // Both branches set the state because a recycled row may still carry the selection from
        // another item.
        if (item.isSelect()){
            tvNum.setSelected(true);
        }else {
            tvNum.setSelected(false);
        }

        helper.setText(R.id.tv_num, "(" + (pos+1) +")" + "."+item.getTypeUrlName() + " (" + item.getTotalList()+"集)");


    }

}

/*
 * Binds each playback source line into an item_video_play_resource row, marking the selected line
 * and showing how many episodes it has.
 */
package cc.fenvatec.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.fenvatec.bean.response.VipTypeUrlName;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qml.water.hrun.R;

import java.util.List;

/**
 * 播放资源线路
 */
public class ItemPlayResourcesAdapter extends BaseQuickAdapter<VipTypeUrlName, BaseViewHolder> {


    public ItemPlayResourcesAdapter(@Nullable List<VipTypeUrlName> data) {
        super(R.layout.item_video_play_resource, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VipTypeUrlName name) {
        View view = helper.getView(R.id.view_select);
        TextView textView = helper.getView(R.id.tv_resource_name);
        // Both branches set visibility and selected state because rows are recycled. For example,
        // a name of "A" with a total of 12 gives the label "A", a line break, then "12集".
        if (name.isSelect()) {
            view.setVisibility(View.VISIBLE);
            textView.setSelected(true);
        } else {
            view.setVisibility(View.GONE);
            textView.setSelected(false);
        }
        helper.setText(R.id.tv_resource_name, name.getTypeUrlName() + "\n" + name.getTotalList() + "集");
    }
}

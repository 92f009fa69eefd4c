/*
 * Binds tool entries into item_my_utils cells, reusing AdvDataBean fields for display: isEnabled
 * toggles a red dot, getDuration supplies the icon's drawable resource id and getAdvUrl supplies
 * the label.
 */
package cc.fenvatec.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qml.water.hrun.R;

import app.advert.bean.AdvDataBean;

import java.util.List;

//显示工具栏
public class NewUtilsAdapter extends BaseQuickAdapter<AdvDataBean, BaseViewHolder> {


    public NewUtilsAdapter(@Nullable List<AdvDataBean> data) {
        super(R.layout.item_my_utils, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AdvDataBean data) {
        ImageView imageView = helper.getView(R.id.im_util_pic);
        View point_view = helper.getView(R.id.v_util_point);
        // Both branches set visibility so recycled cells do not keep a dot from an earlier item.
        if (data.isEnabled()) {//红点
            point_view.setVisibility(View.VISIBLE);
        } else {
            point_view.setVisibility(View.GONE);
        }
        // The int from getDuration is used directly as a drawable resource id, so it must name an
        // existing drawable.
        imageView.setImageResource(data.getDuration());
        helper.setText(R.id.tv_util_name, data.getAdvUrl());

    }
}

/*
 * Renders each HomeRecommentTagBean as a tag chip. The bean's checked flag drives the view's
 * selected state and its text colour: white when checked and grey otherwise. Every bind writes
 * both the state and the colour, so recycled chips never keep an earlier tag's look.
 */
package cc.fenvatec.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.fenvatec.bean.response.HomeRecommentTagBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qml.water.hrun.R;

import java.util.List;

public class HomeTagTypeAdapter extends BaseQuickAdapter<HomeRecommentTagBean, BaseViewHolder> {
    public HomeTagTypeAdapter(@Nullable List<HomeRecommentTagBean> data) {
        super(R.layout.item_home_tag_type, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeRecommentTagBean bean) {
        boolean selected = bean.isChecked();
        TextView tv = helper.getView(R.id.item_home_tag_type_title);
        // The selected state lets state-based backgrounds follow the checked flag, while the text
        // colour is set directly in each branch.
        if (selected) {
            tv.setSelected(true);
            tv.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            tv.setSelected(false);
            tv.setTextColor(Color.parseColor("#A9A9A9"));
        }
        // The name is set last, through the same view id as tv.
        helper.setText(R.id.item_home_tag_type_title, bean.getName());
    }
}

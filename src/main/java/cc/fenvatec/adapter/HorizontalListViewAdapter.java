/*
 * Draws each episode chip of the horizontal list, with the layout chosen by item type:
 * item_video_jishu_item_2 for type 1 and item_video_jishu for type 0. Both layouts must therefore
 * contain re_root, tv_quantity, ll_quantity and im_pic. convert turns the isSelect flag, set by
 * HorizontalListLayoutAdapter, into the selected state of the title and its container, and shows
 * im_pic only for a selected item.
 */
package cc.fenvatec.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.fenvatec.bean.response.vipVideoUrlList;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qml.water.hrun.R;

import java.util.List;

public class HorizontalListViewAdapter extends BaseMultiItemQuickAdapter<vipVideoUrlList, BaseViewHolder> {

    public HorizontalListViewAdapter(@Nullable List<vipVideoUrlList> data) {
        super(data);
        addItemType(1, R.layout.item_video_jishu_item_2);
        addItemType(0, R.layout.item_video_jishu);
    }

    @Override
    public void convert(BaseViewHolder helper, vipVideoUrlList item) {
        RelativeLayout reRoot = helper.getView(R.id.re_root);
        TextView tvQuantity = helper.getView(R.id.tv_quantity);
        LinearLayout llQuantity = helper.getView(R.id.ll_quantity);
        ImageView imPic = helper.getView(R.id.im_pic);
        if (item.isSelect) {
            tvQuantity.setSelected(true);
            llQuantity.setSelected(true);
            imPic.setVisibility(View.VISIBLE);
        } else {
            tvQuantity.setSelected(false);
            llQuantity.setSelected(false);
            imPic.setVisibility(View.GONE);
        }

        // Items with fag set keep their space but are invisible, and their title is not set.
        if (item.fag) {
            reRoot.setVisibility(View.INVISIBLE);
        } else {
            reRoot.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_quantity, item.vTitle);
        }
    }
}

/*
 * Binds vipVideoUrlList entries to item_video_jushu_pop rows. isSelect drives a selected look, and
 * fag hides the row while keeping its slot.
 */
package cc.fenvatec.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cc.fenvatec.bean.response.vipVideoUrlList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qml.water.hrun.R;

import java.util.List;

public class PopHorizontalListViewAdapter extends BaseQuickAdapter<vipVideoUrlList, BaseViewHolder> {

    public PopHorizontalListViewAdapter(@Nullable List<vipVideoUrlList> data) {
        super(R.layout.item_video_jushu_pop, data);
    }

    @Override
    public void convert(BaseViewHolder helper, vipVideoUrlList item) {
        RelativeLayout root = helper.getView(R.id.re_root);
        TextView tvQuantity = helper.getView(R.id.tv_quantity);
        LinearLayout llQuantity = helper.getView(R.id.ll_quantity);
        ImageView imPic = helper.getView(R.id.im_pic);

        // Both branches set every state because recycled holders keep old values. setSelected lets
        // the text and its container take their selected look, and im_pic shows only on the
        // selected entry.
        if (item.isSelect) {
            tvQuantity.setSelected(true);
            llQuantity.setSelected(true);
            imPic.setVisibility(View.VISIBLE);
        } else {
            tvQuantity.setSelected(false);
            llQuantity.setSelected(false);
            imPic.setVisibility(View.GONE);
        }
        if (item.fag) {
            // INVISIBLE keeps the cell's space in the list, unlike GONE, and the title is left
            // unset.
            root.setVisibility(View.INVISIBLE);
        } else {
            root.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_quantity, item.vTitle);
        }
    }
}

/*
 * Binds each episode entry into an item_video_play_urls cell, reflecting its selected flag and
 * hiding entries whose fag is set.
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

/**
 * 分集
 */
public class ItemPlayUrlsAdapter extends BaseQuickAdapter<vipVideoUrlList, BaseViewHolder> {


    public ItemPlayUrlsAdapter(@Nullable List<vipVideoUrlList> data) {
        super(R.layout.item_video_play_urls, data);

    }

    @Override
    public void convert(BaseViewHolder helper, vipVideoUrlList item) {
        RelativeLayout re_root = helper.getView(R.id.re_root);
        TextView tv_quantity = helper.getView(R.id.tv_quantity);
        LinearLayout ll_quantity = helper.getView(R.id.ll_quantity);
        ImageView imageView= helper.getView(R.id.im_pic);

        // Selection drives three views together: the label and its container get the selected
        // state, and im_pic is shown. The else branch resets all three so a recycled cell does not
        // keep an old highlight.
        if (item.isSelect) {
            tv_quantity.setSelected(true);
            ll_quantity.setSelected(true);
            imageView.setVisibility(View.VISIBLE);
        } else {
            tv_quantity.setSelected(false);
            ll_quantity.setSelected(false);
            imageView.setVisibility(View.GONE);
        }
        // INVISIBLE, unlike GONE, keeps the cell's space in the layout. The title is written only
        // for visible cells.
        if (item.fag) {
            re_root.setVisibility(View.INVISIBLE);
        } else {
            re_root.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_quantity, item.vTitle);

        }

    }
}

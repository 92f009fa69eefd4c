/*
 * Lists vipVideoUrlList entries in item_video_down_pop rows and writes each entry's vTitle into
 * tv_quantity.
 */
package cc.fenvatec.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cc.fenvatec.bean.response.vipVideoUrlList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qml.water.hrun.R;

import java.util.List;

public class PopDownAdapter extends BaseQuickAdapter<vipVideoUrlList, BaseViewHolder> {
    public PopDownAdapter(@Nullable List<vipVideoUrlList> data) {
        super(R.layout.item_video_down_pop, data);
    }

    @Override
    public void convert(BaseViewHolder helper, vipVideoUrlList item) {
        RelativeLayout root = helper.getView(R.id.re_root);
        // The root is made visible on every bind, so a recycled row shows even if its root was
        // hidden before.
        root.setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_quantity, item.vTitle);
    }
}

/*
 * Binds each TypeItem into the item_huya_type layout. imageUrl is loaded into im_pic with a
 * cross-fade through GlideUtil, and name fills tv_centent.
 */
package cc.fenvatec.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.advert.bean.TypeItem;
import app.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qml.water.hrun.R;

import java.util.List;

public class HuyaTypeAdapter extends BaseQuickAdapter<TypeItem, BaseViewHolder> {


    public HuyaTypeAdapter(@Nullable List<TypeItem> data) {
        super(R.layout.item_huya_type, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TypeItem item) {
        ImageView imPic = helper.getView(R.id.im_pic);
        GlideUtil.loadCrossFade(mContext,item.imageUrl,imPic);
        helper.setText(R.id.tv_centent,item.name);
    }
}

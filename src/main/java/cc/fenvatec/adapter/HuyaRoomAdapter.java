/*
 * Binds each VideoInfo into the item_zhanqi_type layout. The picture from getPic is loaded with a
 * cross-fade through GlideUtil, and getName fills tv_centent.
 */
package cc.fenvatec.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.util.GlideUtil;

import cc.fenvatec.bean.response.VideoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qml.water.hrun.R;

import java.util.List;

public class HuyaRoomAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    public HuyaRoomAdapter(@Nullable List<VideoInfo> data) {
        super(R.layout.item_zhanqi_type, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoInfo item) {
        ImageView imPic = helper.getView(R.id.im_pic);
        GlideUtil.loadCrossFade(mContext, item.getPic(), imPic);
        helper.setText(R.id.tv_centent, item.getName());
    }
}

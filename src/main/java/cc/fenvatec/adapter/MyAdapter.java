/*
 * Binds each room into an item_fg_my row showing the host nickname and the avatar, which Glide
 * loads with a CircleCrop transform so it appears round.
 */
package cc.fenvatec.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cc.fenvatec.bean.response.RoomInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qml.water.hrun.R;

import java.util.List;

public class MyAdapter extends BaseQuickAdapter<RoomInfo, BaseViewHolder> {


    public MyAdapter(@Nullable List<RoomInfo> data) {
        super(R.layout.item_fg_my, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RoomInfo data) {
        ImageView imageView = helper.getView(R.id.im_pic);
        helper.setText(R.id.tv_txt, data.nickname);
        // The load is tied to the adapter's context, and loading into the same ImageView replaces
        // whatever request a recycled row had before.
        Glide.with(mContext).load(data.avatar).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);

    }
}

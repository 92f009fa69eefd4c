/*
 * Binds each VideoInfo in a history strip to a cell. The cell shows the v-prefixed name as text
 * and loads the v-prefixed picture with a cross-fade through GlideUtil.
 */
package cc.fenvatec.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cc.fenvatec.bean.response.VideoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qml.water.hrun.R;

import app.util.GlideUtil;

import java.util.List;

/**
 * One VideoInfo per cell, using the v-prefixed picture and name getters.
 */
public class HistoryItemHorizontalListViewAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
    public HistoryItemHorizontalListViewAdapter(@Nullable List<VideoInfo> data) {
        super(R.layout.item_history, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoInfo bean) {
        ImageView pic = helper.getView(R.id.im_pic);
        // The text is set before the image request, which loads into pic asynchronously.
        helper.setText(R.id.tv_name, bean.getVName());
        GlideUtil.loadCrossFade(mContext, bean.getVPic(), pic);
    }
}

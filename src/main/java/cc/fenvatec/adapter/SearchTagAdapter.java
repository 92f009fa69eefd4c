/*
 * Builds a ranked search list from VideoInfo items with two row kinds. Type 0 is a full entry in
 * item_tag_search, and type 1 is an item_gg row that only shows its rank and empties its container
 * fl. For type 0, convert sets the rank colour and weight through setIdColor, the category badge
 * through setTvType, then the name, score, update time and cover. The rank comes from the holder's
 * adapter position, so it follows list order rather than any field of the item.
 */
package cc.fenvatec.adapter;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.DateUtil;
import app.util.GlideUtil;

import cc.fenvatec.bean.response.VideoInfo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qml.water.hrun.R;

import java.util.List;

public class SearchTagAdapter extends BaseMultiItemQuickAdapter<VideoInfo, BaseViewHolder> {

    public String TAG = "SearchTagAdapter";

    public SearchTagAdapter(@Nullable List<VideoInfo> data) {
        super(data);
        // BaseMultiItemQuickAdapter picks the layout from each item's item type. These two calls
        // map type 1 and type 0 to their layouts.
        addItemType(1, R.layout.item_gg);
        addItemType(0, R.layout.item_tag_search);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoInfo item) {

        int position = helper.getAdapterPosition();
        switch (helper.getItemViewType()) {
            case 0:
                TextView tvId = helper.getView(R.id.tv_id);
                TextView tvType = helper.getView(R.id.tv_type);
                TextView tvName = helper.getView(R.id.tv_name);
                setIdColor(position, tvId, tvName);
                setTvType(tvType, item);


                helper.setText(R.id.tv_name, item.getvName());
                // A null score is shown as 0.0.
                helper.setText(R.id.tv_soure, "评分：" + (item.getVScore() == null ? 0.0 : item.getVScore()));
                String utime = item.getCreatTime();
                // A value with a dash is taken as already formatted. Anything else goes through
                // DateUtil.formatDate, and if that throws, the stack trace is printed and tv_time
                // is not updated for this row.
                if (utime.contains("-")) {
                    helper.setText(R.id.tv_time, "更新时间：" + utime);
                } else {
                    try {
                        helper.setText(R.id.tv_time, "更新时间：" + DateUtil.formatDate(utime));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ImageView imImage = helper.getView(R.id.im_pic);
                GlideUtil.loadCrossFade(mContext, item.getVPic(), imImage);
                break;
            case 1:
                TextView tvNo = helper.getView(R.id.tv_id);
                tvNo.setText((position + 1) + "");

                FrameLayout fl = helper.getView(R.id.fl);
                // Removing all children on each bind means a recycled row starts with an empty fl.
                fl.removeAllViews();
                break;
        }
    }

    /**
     * Type ids 1 to 4 each get their own background, icon and label. Any other id takes the same
     * look as id 2.
     */
    private void setTvType(TextView tvType, VideoInfo item) {
        Drawable drawable = null;
        switch (item.getvTypeId()) {
            case 1:
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_dy));
                drawable = mContext.getResources().getDrawable(R.drawable.ic_tg_dy);
                tvType.setText("电影");
                break;
            case 2:
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_tv));
                drawable = mContext.getResources().getDrawable(R.drawable.ic_tg_tv);
                tvType.setText("剧集");
                break;
            case 3:
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_zy));
                drawable = mContext.getResources().getDrawable(R.drawable.ic_tg_zy);
                tvType.setText("综艺");
                break;
            case 4:
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_dm));
                drawable = mContext.getResources().getDrawable(R.drawable.ic_tg_dm);
                tvType.setText("动漫");
                break;
            default:
                tvType.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_tv));
                drawable = mContext.getResources().getDrawable(R.drawable.ic_tg_tv);
                tvType.setText("剧集");
                break;
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set from its
        // minimum size first. Without them the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvType.setCompoundDrawables(drawable, null, null, null);
    }


    /**
     * Positions 0, 1 and 2 get colours 1 to 3 and fake bold. Every later position gets colour 4
     * with bold turned off, which matters because holders are reused. The number shown is position
     * plus one, so position 0 reads 1.
     */
    private void setIdColor(int position, TextView tvId, TextView name) {
        int color = 0;
        if (position == 0) {
            color = mContext.getResources().getColor(R.color.tag_video_color_1);
            tvId.getPaint().setFakeBoldText(true);
            name.getPaint().setFakeBoldText(true);
        } else if (position == 1) {
            color = mContext.getResources().getColor(R.color.tag_video_color_2);
            tvId.getPaint().setFakeBoldText(true);
            name.getPaint().setFakeBoldText(true);
        } else if (position == 2) {
            color = mContext.getResources().getColor(R.color.tag_video_color_3);
            tvId.getPaint().setFakeBoldText(true);
            name.getPaint().setFakeBoldText(true);
        } else {
            color = mContext.getResources().getColor(R.color.tag_video_color_4);
            tvId.getPaint().setFakeBoldText(false);
            name.getPaint().setFakeBoldText(false);
        }
        tvId.setTextColor(color);
        name.setTextColor(color);

        tvId.setText((position + 1) + "");
    }
}

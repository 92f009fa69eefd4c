/*
 * Binds VideoInfo search results to item_seach_all_video_info rows: name, a detail line, actors, a
 * remark from the JSON list of video sources, a category badge, and a cover image loaded with a
 * cross-fade. getRemake and setTvType each compute one piece for convert.
 */
package cc.fenvatec.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.advert.bean.VideoSourceInfo;
import app.util.GlideUtil;

import cc.fenvatec.bean.response.VideoInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qml.water.hrun.R;

import java.util.List;

public class SearchVideoInfoAdapterNew extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    public SearchVideoInfoAdapterNew(@Nullable List<VideoInfo> data) {
        super(R.layout.item_seach_all_video_info, data);
    }

    // Returns the first non-empty remark from the JSON list of video sources
    private String getRemake(VideoInfo video) {
        String jsonV = video.getvRemake();
        Gson gson = new Gson();
        // Gson returns null for null or empty JSON, which gives an empty remark. A list whose
        // remarks are all null or empty also gives an empty string.
        List<VideoSourceInfo> videoSourceInfoList = gson.fromJson(jsonV, new TypeToken<List<VideoSourceInfo>>() {
        }.getType());
        if (videoSourceInfoList == null) return "";
        for (VideoSourceInfo videoSourceInfo : videoSourceInfoList) {
            if (videoSourceInfo.remake == null || videoSourceInfo.remake.length() == 0) {
                continue;
            }
            return videoSourceInfo.remake;
        }
        return "";
    }

    @Override
    public void convert(BaseViewHolder helper, VideoInfo item) {
        helper.setText(R.id.tv_name, item.getVName());
        // The detail line joins area, language and blurb with a middle dot. A null language or
        // blurb is replaced by a placeholder, while area is appended as it is.
        helper.setText(R.id.tv_detail, "详情:" + item.getvArea() + "·" + (item.getvLang() == null ? "无" : item.getvLang()) + "·"
                + (item.getvBlurb() == null ? "无" : item.getvBlurb()));
        // A null actor field also shows the placeholder.
        helper.setText(R.id.tv_ab, "主演:" + (item.getVActor() != null ? item.getVActor() : "无"));

        helper.setText(R.id.tv_remake, getRemake(item));

        ImageView imageView = helper.getView(R.id.im_pic);
        TextView tvType = helper.getView(R.id.tv_type);
        // setTvType rewrites the background, icon and label on each bind, so a reused row never
        // keeps another item's badge.
        setTvType(tvType, item);

        GlideUtil.loadCrossFade(mContext, item.getVPic(), imageView);
    }

    /**
     * Same mapping as the badge in the search tag list: ids 1 to 4 get their own background, icon
     * and label, and any other id looks like id 2.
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
        // Bounds must be set because setCompoundDrawables uses them. They come from the drawable's
        // minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvType.setCompoundDrawables(drawable, null, null, null);
    }
}

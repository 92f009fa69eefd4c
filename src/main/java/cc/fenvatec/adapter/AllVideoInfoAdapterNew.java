/*
 * Binds VideoInfo records into item_all_video_info rows. Each row shows the name, a detail line
 * joining area, language and blurb, the actors, a remark taken from the JSON in vRemake, a type
 * tag with icon, and the cover image loaded through GlideUtil. A null language, blurb or actor
 * shows the placeholder 无 instead.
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

public class AllVideoInfoAdapterNew extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    public AllVideoInfoAdapterNew(@Nullable List<VideoInfo> data) {
        super(R.layout.item_all_video_info, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoInfo item) {
        helper.setText(R.id.tv_name, item.getVName());
        // Only language and blurb get the null check. Java string concatenation turns a null area
        // into the text null.
        helper.setText(R.id.tv_detail, "详情:" + item.getvArea() + "·" + (item.getvLang() == null ? "无" : item.getvLang()) + "·" + (item.getvBlurb() == null ? "无" : item.getvBlurb()));
        helper.setText(R.id.tv_ab, "主演:" + (item.getVActor() != null ? item.getVActor() : "无"));
        helper.setText(R.id.tv_remake, getRemake(item));

        ImageView view = helper.getView(R.id.im_pic);
        TextView textView = helper.getView(R.id.tv_type);
        setTvType(textView, item);

        GlideUtil.loadCrossFade(mContext, item.getVPic(), view);

    }


    /**
     * Parses vRemake as a JSON array of VideoSourceInfo and returns the first remake that is
     * non-null and non-empty. For example, [{"remake":""},{"remake":"HD"}] gives "HD". A null
     * vRemake makes Gson return null, which gives "". So does an array with no usable remake. Text
     * that is not valid JSON makes Gson throw. A new Gson is built on every bind.
     */
    private String getRemake(VideoInfo videoInfo) {
        String vRemake = videoInfo.getvRemake();
        Gson gson = new Gson();
        List<VideoSourceInfo> videoSourceInfos = gson.fromJson(vRemake, new TypeToken<List<VideoSourceInfo>>() {
        }.getType());
        if (videoSourceInfos == null) return "";
        for (VideoSourceInfo info : videoSourceInfos) {
            if (info.remake != null && info.remake.length() != 0) {
                return info.remake;
            }
        }
        return "";
    }


    /**
     * Type ids 1 to 4 each pick their own background, icon and label. Any other id falls back to
     * the same look as id 2.
     */
    private void setTvType(TextView textView, VideoInfo video) {
        Drawable drawable;
        switch (video.getvTypeId()) {
            case 1: //电影
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_dy));
                drawable = mContext.getResources().getDrawable(R.drawable.ic_tg_dy);
                textView.setText("电影");
                break;
            case 2://电视剧
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_tv));
                drawable = mContext.getResources().getDrawable(R.drawable.ic_tg_tv);
                textView.setText("剧集");
                break;
            case 3://综艺
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_zy));
                drawable = mContext.getResources().getDrawable(R.drawable.ic_tg_zy);
                textView.setText("综艺");
                break;
            case 4://动漫
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_dm));
                drawable = mContext.getResources().getDrawable(R.drawable.ic_tg_dm);
                textView.setText("动漫");
                break;
            default:
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_tag_tv));
                drawable = mContext.getResources().getDrawable(R.drawable.ic_tg_tv);
                textView.setText("剧集");
                break;
        }
        // setCompoundDrawables draws using the drawable's existing bounds. Without this line the
        // bounds stay empty and no icon appears.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }
}

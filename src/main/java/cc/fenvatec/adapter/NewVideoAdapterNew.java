/*
 * Binds each VideoInfo to one item_video_type_2 row: the name, a cover image loaded with a
 * cross-fade, a remark taken from a JSON list of video sources, and a score. convert calls
 * getRemake on every bind, so the JSON is parsed each time a row is shown.
 */
package cc.fenvatec.adapter;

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

public class NewVideoAdapterNew extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    public NewVideoAdapterNew(@Nullable List<VideoInfo> data) {
        super(R.layout.item_video_type_2, data);
    }

    // Returns the first non-empty remark from the JSON list of video sources
    private String getRemake(VideoInfo video) {
        String jsonV = video.getvRemake();
        Gson gson = new Gson();
        // Gson returns null for null or empty JSON, and the next check turns that into an empty
        // remark.
        List<VideoSourceInfo> videoSourceInfoList = gson.fromJson(jsonV, new TypeToken<List<VideoSourceInfo>>() {}.getType());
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
        ImageView imageView = helper.getView(R.id.im_pic);
        TextView textTitle = helper.getView(R.id.tv_score);
        GlideUtil.loadCrossFade(mContext, item.getVPic(), imageView);
        helper.setText(R.id.tv_remake, getRemake(item));
        // The score is compared as a string, so only the exact text 0.0 is hidden. For example,
        // 7.5 is shown, while 0.0 or null leaves tv_score empty.
        if (item.getvScore() != null && !item.getvScore().equals("0.0")) {
            textTitle.setText(item.getvScore());
        } else {
            textTitle.setText("");
        }
    }
}

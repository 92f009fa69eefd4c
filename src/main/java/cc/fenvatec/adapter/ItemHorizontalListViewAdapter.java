/*
 * Binds VideoInfo items in two layouts chosen by item type. Type 0 (item_history) shows the name,
 * picture, a remark taken from the vRemake JSON and an optional tagged recommend remark. Type 1
 * (home_hot_base1) shows the name and picture with extra right padding. getRemake parses the
 * vRemake JSON array with Gson, and setTvType styles the recommend-remark tag from getSourceType.
 */
package cc.fenvatec.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.advert.bean.VideoSourceInfo;
import app.util.GlideUtil;

import cc.fenvatec.base.HomeBaseNew;
import cc.fenvatec.bean.response.VideoInfo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qml.water.hrun.R;

import java.util.List;

public class ItemHorizontalListViewAdapter extends BaseMultiItemQuickAdapter<VideoInfo, BaseViewHolder> {
    public ItemHorizontalListViewAdapter(@Nullable List<VideoInfo> data) {
        super(data);
        addItemType(1, R.layout.home_hot_base1);
        addItemType(0, R.layout.item_history);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoInfo item) {
        ImageView imPic;
        TextView tvRemake;
        TextView tvRecommendRemark;
        // Item types other than 0 and 1 bind nothing.
        switch (helper.getItemViewType()) {
            case 0:
                imPic = helper.getView(R.id.im_pic);
                helper.setText(R.id.tv_name, item.getVName());
                GlideUtil.loadCrossFade(mContext, item.getVPic(), imPic);
                tvRemake = helper.getView(R.id.tv_remake);
                setTxtMsg(tvRemake, item);
                tvRecommendRemark = helper.getView(R.id.tv_item_history_rk);
                // A null or empty recommend remark hides the tag; otherwise the tag is shown and
                // styled.
                if (null != item.getRecommendRemark() && !item.getRecommendRemark().isEmpty()) {
                    helper.setText(R.id.tv_item_history_rk, item.getRecommendRemark());
                    tvRecommendRemark.setVisibility(View.VISIBLE);
                    setTvType(tvRecommendRemark, item);
                } else {
                    tvRecommendRemark.setVisibility(View.GONE);
                }

                break;
            case 1:
                LinearLayout container = helper.getView(R.id.ll_ll);
                // Adds 8 dp of right padding, converted to pixels by HomeBaseNew.dpToPx.
                container.setPadding(0, 0, HomeBaseNew.dpToPx(mContext, 8.0F), 0);
                imPic = helper.getView(R.id.im_pic);
                helper.setText(R.id.tv_name, item.getName());
                // This case reads the pic field and getName, while type 0 uses getVPic and
                // getVName.
                GlideUtil.loadCrossFade(mContext, item.pic, imPic);
                break;
        }
    }


    /**
     * Fills textView with getRemake's result, so an item with no remake shows empty text.
     */
    private void setTxtMsg(TextView textView, VideoInfo videoInfo) {
        String remakeJson = videoInfo.getvRemake();
        List<VideoSourceInfo> sources;
        Gson gson;
        gson = new Gson();
        sources = gson.fromJson(remakeJson, new TypeToken<List<VideoSourceInfo>>() {
        }.getType());
        textView.setText(getRemake(videoInfo));
    }

    /**
     * Returns the first non-empty remake in the getvRemake JSON array, or "" if there is none.
     * getvRemake must hold a JSON array, or be null or empty.
     */
    private String getRemake(VideoInfo videoInfo) {
        String remakeJson = videoInfo.getvRemake();
        List<VideoSourceInfo> sources;
        Gson gson;
        gson = new Gson();
        sources = gson.fromJson(remakeJson, new TypeToken<List<VideoSourceInfo>>() {
        }.getType());

        String remark = "";
        if (sources == null) return remark;
        // With entries whose remakes are "", null and "Ep 12", the loop skips the first two and
        // returns "Ep 12".
        for (VideoSourceInfo videoSourceInfo : sources) {
            if (videoSourceInfo.remake != null && videoSourceInfo.remake.length() != 0) {
                remark = videoSourceInfo.remake;
                break;
            }
        }

        return remark;
    }

    /**
     * Picks a background and a left icon for the source type codes "1", "4", "5" and "8". Any
     * other code leaves the background unchanged and clears the left icon. A null source type
     * throws NullPointerException in the string switch.
     */
    private void setTvType(TextView textView, VideoInfo videoInfo) {
        Drawable drawable = null;
        switch (videoInfo.getSourceType()) {
            case "1":
                textView.setBackground(this.mContext.getResources().getDrawable(R.drawable.shape_tag_dm));
                drawable = this.mContext.getResources().getDrawable(R.drawable.ic_iqy_v);
                break;
            case "4":
                textView.setBackground(this.mContext.getResources().getDrawable(R.drawable.shape_tag_tv));
                drawable = this.mContext.getResources().getDrawable(R.drawable.ic_tx_v);
                break;

            case "5":
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_type_sb));
                drawable = this.mContext.getResources().getDrawable(R.drawable.ic_yk_v);
                break;
            case "8":
                textView.setBackground(this.mContext.getResources().getDrawable(R.drawable.shape_tag_zy));
                drawable = this.mContext.getResources().getDrawable(R.drawable.ic_mg_v);
                break;
        }
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the icon is first sized to its
            // minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
        }
        // Passing null removes any icon left from an earlier item bound to this recycled view.
        textView.setCompoundDrawables(drawable, null, null, null);
    }
}

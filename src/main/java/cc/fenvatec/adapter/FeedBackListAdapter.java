/*
 * Binds Feedback records into rows showing an urgent mark, the creation time, a type label, the
 * message and the reply state. A single test, whether getReplyTime() is non-null, decides both the
 * reply line and the status text and color. A reply time shows the reply with a pink handled
 * status. Otherwise the reply is hidden and the status reads unhandled in dark text.
 */
package cc.fenvatec.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.DateUtil;
import cc.fenvatec.bean.Feedback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qml.water.hrun.R;

import java.util.List;

public class FeedBackListAdapter extends BaseQuickAdapter<Feedback, BaseViewHolder> {
    public FeedBackListAdapter(@Nullable List<Feedback> data) {
        super(R.layout.item_feed_back_list_info, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Feedback item) {
        ImageView imageView = helper.getView(R.id.im_feed_back_jj);
        // Only the value 1 counts as urgent. INVISIBLE keeps the icon's space, so row text does
        // not shift between urgent and normal rows.
        if (item.getUrgent() == 1) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }

        helper.setText(R.id.tv_feed_back_data, DateUtil.formatDateTime(item.getCreateTime()));
        // intValue() unboxes the type, so a null type throws a NullPointerException here.
        helper.setText(R.id.tv_feed_back_title, getType(item.getType().intValue()));
        helper.setText(R.id.tv_feed_back_content, item.getRemark());
        TextView textView = helper.getView(R.id.tv_feed_back_state);
        TextView tv_feed_back_reply_remark = helper.getView(R.id.tv_feed_back_reply_remark);
        if (item.getReplyTime() != null) {
            tv_feed_back_reply_remark.setVisibility(View.VISIBLE);
            tv_feed_back_reply_remark.setText("管理回复:" + item.getReplyRemark());
        } else {
            // GONE removes the reply line's space entirely, unlike the urgent icon above.
            tv_feed_back_reply_remark.setVisibility(View.GONE);

        }

        if (item.getReplyTime() != null) {
            textView.setText("状态:已处理");
            textView.setTextColor(Color.parseColor("#F31587"));
        } else {
            textView.setText("状态:未处理");
            textView.setTextColor(Color.parseColor("#1A1A1A"));
        }

    }

    /**
     * Types 1 to 4 have labels, and any other value shows 未知.
     */
    private String getType(int type) {
        switch (type) {
            case 1:
                return "留言反馈";
            case 2:
                return "更新反馈";
            case 3:
                return "求片反馈";
            case 4:
                return "问题修复";
            default:
                return "未知";
        }
    }


}

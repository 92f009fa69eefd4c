/*
 * Shows one feedback record passed in the "feedback" extra: its type label in the toolbar and
 * heading, an urgent marker, creation time, content, any reply, and whether it has been handled.
 * initData applies the immersion bar, initEvent fills the views from the record, and initSubViews
 * installs the toolbar as the action bar. A non-null reply time decides both whether the reply
 * text is shown and whether the status reads as handled.
 */
package cc.fenvatec.ui;

import android.graphics.Color;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.bean.Feedback;

import com.qml.water.hrun.R;

import app.advert.bean.EventMessage;
import app.util.DateUtil;

public class FeedBackDetailAc extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_feed_back_title)
    public TextView tv_feed_back_title;
    @BindView(R.id.im_feed_back_jj)
    public ImageView im_feed_back_jj;
    @BindView(R.id.tv_feed_back_state)
    public TextView tv_feed_back_state;
    @BindView(R.id.tv_feed_back_content)
    public TextView tv_feed_back_content;
    @BindView(R.id.tv_feed_back_reply_remark)
    public TextView tv_feed_back_reply_remark;
    @BindView(R.id.tv_feed_back_data)
    public TextView tv_feed_back_data;
    public Feedback feedback;

    @Override
    public int intView() {
        return R.layout.ac_feed_back_detail;
    }

    @Override
    public void initData() {
        initImmersionBar();

    }

    @Override
    public void initEvent() {
        // The extra must be present and a Feedback; if it is missing, feedback is null and
        // getType() throws.
        feedback = (Feedback) getIntent().getSerializableExtra("feedback");
        toolbar.setTitle(getTypeTitle(feedback.getType()));
        // Only urgent == 1 shows the marker; INVISIBLE keeps its space in the layout.
        if (feedback.getUrgent() == 1) {
            im_feed_back_jj.setVisibility(View.VISIBLE);
        } else {
            im_feed_back_jj.setVisibility(View.INVISIBLE);
        }
        tv_feed_back_data.setText(DateUtil.formatDateTime(feedback.getCreateTime()));
        tv_feed_back_title.setText(getTypeTitle(feedback.getType()));
        tv_feed_back_content.setText(feedback.getRemark());
        if (feedback.getReplyTime() != null) {
            tv_feed_back_reply_remark.setVisibility(View.VISIBLE);
            tv_feed_back_reply_remark.setText("管理回复:" + feedback.getReplyRemark());
        } else {
            // GONE collapses the reply row when there is no reply time.
            tv_feed_back_reply_remark.setVisibility(View.GONE);
        }

        if (feedback.getReplyTime() != null) {
            // Handled items get the pink status color, and unhandled ones the dark gray.
            tv_feed_back_state.setText("状态:已处理");
            tv_feed_back_state.setTextColor(Color.parseColor("#F31587"));
        } else {
            tv_feed_back_state.setText("状态:未处理");
            tv_feed_back_state.setTextColor(Color.parseColor("#1A1A1A"));
        }
    }

    @Override
    public void initSubViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // 左上角的返回箭头
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void getActivityMsgEvent(EventMessage msg) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Maps type codes 1 to 4 to their labels, for example 3 gives 求片反馈; any other code, including
     * 0, gives 未知.
     */
    private String getTypeTitle(int type) {
        String title = "";
        switch (type) {
            case 1:
                title = "留言反馈";
                break;
            case 2:
                title = "更新反馈";
                break;
            case 3:
                title = "求片反馈";
                break;
            case 4:
                title = "问题修复";
                break;
            default:
                title = "未知";
                break;
        }
        return title;
    }
}

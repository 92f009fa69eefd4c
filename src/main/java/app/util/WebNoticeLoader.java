/*
 * loadDelayed posts one task to the main thread. After DELAY_MS, that task reads notice
 * NOTICE_INDEX from App and either fills the container with a single clickable TextView or hides
 * it. Nothing is kept between calls; the posted task holds the activity and container until it
 * runs.
 */
package app.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.fenvatec.app.App;
import cc.fenvatec.bean.response.NoticeBean;

/**
 * 播放页公告：延时后把公告（notice 1，可含 HTML）显示在给定的布局里，点击收起
 */
public class WebNoticeLoader {

    public static final int NOTICE_INDEX = 1;
    public static final long DELAY_MS = 1500;

    public static void loadDelayed(final Activity activity, final LinearLayout container) {
        if (container == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay can outlast the activity, so a finishing activity gets no update.
                if (activity.isFinishing()) {
                    return;
                }
                NoticeBean notice = App.getNotice(NOTICE_INDEX);
                if (notice == null || TextUtils.isEmpty(notice.content)) {
                    container.setVisibility(View.GONE);
                    return;
                }
                TextView textView = new TextView(activity);
                textView.setText(Html.fromHtml(notice.content));
                // Padding values are raw pixels, not dp.
                textView.setPadding(24, 12, 24, 12);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click hides the whole container, not just the text.
                        container.setVisibility(View.GONE);
                    }
                });
                // Clearing first keeps a second call from stacking two notices.
                container.removeAllViews();
                container.addView(textView);
                container.setVisibility(View.VISIBLE);
            }
        }, DELAY_MS);
    }
}

package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.bean.response.NoticeBean;

import com.qml.water.hrun.R;

/**
 * App分享: 下载链接来自公告
 */
public class AppUtils {

    /**
     * 分享链接的公告 (content = 下载地址)
     */
    public static final int NOTICE_SHARE_LINK = 35;

    /**
     * Copies "app name + download link" to the clipboard; without the notice nothing is copied.
     */
    public static void copyDownloadLink(Context context) {
        NoticeBean notice = App.getNotice(NOTICE_SHARE_LINK);
        if (notice == null || TextUtils.isEmpty(notice.content)) {
            BaseApplication.showToast("暂无下载链接");
            return;
        }
        String text = context.getString(R.string.app_name) + " 下载地址: " + notice.content;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", text));
        BaseApplication.showToast("下载链接已复制，快去分享给好友吧");
    }

    /**
     * Red dot of the download row: shown while the share notice offers a link.
     */
    public static void updateVisibility(Context context, View view) {
        NoticeBean notice = App.getNotice(NOTICE_SHARE_LINK);
        view.setVisibility(notice != null && !TextUtils.isEmpty(notice.content) ? View.VISIBLE : View.GONE);
    }
}

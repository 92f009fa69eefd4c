package app.util;

import android.content.Context;
import android.content.Intent;

/**
 * 分享: the system share sheet with the app name, what is shared and the download link.
 */
public class ShareUtil {

    public static void share(Context context, String shareId, String appName, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, appName + " " + shareId + " " + url);
        Intent chooser = Intent.createChooser(intent, appName);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}

/*
 * getPath chooses by scheme. A file Uri gives its path part. A content Uri is queried for the DATA
 * column of its first row. Any other scheme falls back to the Uri's full string form, and so does
 * a content query that throws, finds no row or returns a null path.
 */
package app.core.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 外部打开（ACTION_VIEW）的视频地址：文件返回本地路径，媒体库内容查出文件路径，其余返回原地址
 */
public class UriHelper {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            // Try-with-resources closes the cursor on every exit. A null cursor from the resolver
            // is allowed here and is skipped by the check below.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    if (path != null) {
                        return path;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return uri.toString();
    }
}

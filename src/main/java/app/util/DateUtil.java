/*
 * Formats an epoch-millisecond timestamp, given as a decimal string, in the device's default time
 * zone.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {


    /**
     * Non-numeric input throws NumberFormatException. Each call builds its own SimpleDateFormat,
     * so no formatter is shared between threads.
     */
    public static String formatDate(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // 将字符串日期转换为Date对象
        Date date = new Date(new Long(dateString));
        // 将Date对象格式化为字符串，并返回
        return format.format(date);
    }
    public static String formatDateTime(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 将字符串日期转换为Date对象
        Date date = new Date(new Long(dateString));
        // 将Date对象格式化为字符串，并返回
        return format.format(date);
    }
}

/*
 * Maps a play time in milliseconds to a minute count by one of three rules chosen by type.
 * toMinutes does the conversion for types 0 and 8003.
 */
package app.danmu2;

import java.math.BigDecimal;

public class YoukuTimeConverter {

    /**
     * @param playtime         播放时间（毫秒）
     * @param type             换算方式：0、8002 或 8003
     * @return 换算后的分钟数
     */
    public static int convertTime(long playtime, int type)
    {
        int time = 0;
        // Any type other than 0, 8002 and 8003 returns 0.
        switch (type) {
            case 0:
                time = toMinutes(playtime);
            break;
            case 8003:
                // Unlike type 0, a zero time gives 0 here instead of toMinutes' 1.
                time = (playtime != 0) ? toMinutes(playtime) : 0;
                break;
            case 8002://仅整分钟时换算，否则为 -1
                // For example, 120000 gives 2, 90000 gives -1 and 0 gives 0.
                time = playtime % (60*1000) == 0 ? (int) (playtime / (60*1000)) : -1;
                break;
        }
        return time;
    }

    public static int toMinutes(long time){
        //为 0 时按 1 分钟算
        if (time == 0) {
            return 1;
        }
        float min = time/(60*1000);
        return new BigDecimal(min+"").setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

}

/*
 * Decides whether an advert is due, using notice 45 both as an on switch and as an interval, and
 * comparing it against the time in the last shown record.
 */
package app.advert.bean;

import cc.fenvatec.app.App;

import java.util.Date;

/**
 * 广告类 时间判断 多久展示一次
 */
public class AdvShowBean {

    /**
     * Creation time in whole seconds since the epoch, the same unit shouldShowAd uses for the
     * current time.
     */
    public Long time = new Date().getTime() / 1000;

    /**
     * 判断是否显示广告方法
     */
    public boolean shouldShowAd() {
        if (App.getNotice(45).name.equals("1")) {
            if (App.getLastAdvShow() == null || App.getLastAdvShow().time == null)
                return true;
            // The notice content holds hours: "6" gives 21600 seconds. A non-numeric value throws
            // NumberFormatException.
            long adRefreshRate = Long.valueOf(App.getNotice(45).content) * 3600;
            Long prevTime = App.getLastAdvShow().time;
            long cur = new Date().getTime() / 1000;
            if (cur - prevTime > adRefreshRate) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "AdvShowBean{" +
                "time=" + time +
                '}';
    }
}

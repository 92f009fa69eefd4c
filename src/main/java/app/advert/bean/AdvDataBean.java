/*
 * Plain holder for one advert entry: its id, address, duration and enabled flag. It is filled
 * field by field after the no-argument constructor, or all at once through the other constructor.
 */
package app.advert.bean;

public class AdvDataBean {
    public int advId;
    public String advUrl;
    public int duration;
    public boolean enabled;

    public AdvDataBean(int advId, String url, int duration, boolean isShow, boolean enabled) {
        this.advId = advId;
        this.advUrl = url;
        this.duration = duration;
        this.enabled = enabled;
    }
    
    public AdvDataBean() {}

    public int getAdvId() {
        return advId;
    }

    public int getDuration() {
        return duration;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

}

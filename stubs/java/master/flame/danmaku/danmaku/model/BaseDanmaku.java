package master.flame.danmaku.danmaku.model;

/**
 * Stand-in for DanmakuFlameMaster (com.github.ctiao:DanmakuFlameMaster, not served here): one danmaku,
 * with the fields the app sets. Its time is in the view's timeline (milliseconds).
 */
public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;

    public final int type;
    public CharSequence text;
    public int padding;
    public byte priority;
    public boolean isLive;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}

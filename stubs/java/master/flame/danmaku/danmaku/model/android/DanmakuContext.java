package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

/**
 * Stand-in for DanmakuFlameMaster's display settings: the ones the app sets, read by the stand-in
 * DanmakuView when it lays out and draws.
 */
public class DanmakuContext {

    public static final int DANMAKU_STYLE_NONE = 0;
    public static final int DANMAKU_STYLE_STROKEN = 2;

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public float transparency = 1f;
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public boolean isTextBold;
    public boolean duplicateMergingEnabled;
    public int danmakuStyle = DANMAKU_STYLE_NONE;
    public float strokeWidth;
    /** Most lines of scrolling danmaku; 0 for no limit. */
    public int maximumLines;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        strokeWidth = values.length > 0 ? values[0] : 0f;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    /** Scroll duration multiplier: 1 is the normal speed, more is slower. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setDanmakuTransparency(float alpha) {
        transparency = alpha;
        return this;
    }

    public DanmakuContext setDanmakuBold(boolean bold) {
        isTextBold = bold;
        return this;
    }

    /** Most lines for each danmaku type; null for no limit. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        Integer lines = maxLinesPair == null ? null : maxLinesPair.get(1);
        maximumLines = lines == null ? 0 : lines;
        return this;
    }
}

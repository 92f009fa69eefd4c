/*
 * Parsing happens at once inside prepare, with no prepared callback, and the context's duplicate
 * merging and each danmaku's priority and isLive are never read; the library prepares on its own
 * thread and reports through a callback.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuView (com.github.ctiao:DanmakuFlameMaster, not served here):
 * a plain view with its own timeline (started, paused, resumed, sought) that draws each danmaku
 * scrolling from right to left from its time on, on rows, with the context's size, alpha, speed,
 * stroke and row limit. Only the members the app calls.
 */
public class DanmakuView extends View {

    /** How long a danmaku takes to cross the view at speed factor 1, as in the library. */
    private static final long DURATION = 3800;

    private final List<BaseDanmaku> danmakus = new CopyOnWriteArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DanmakuContext context;
    private boolean prepared;
    private boolean running;
    private boolean visible = true;
    /** Timeline position at the last start/resume/seek, and the clock time of that moment. */
    private long basePosition;
    private long baseClock;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        context = config;
        danmakus.clear();
        IDanmakus parsed = parser == null ? null : parser.getDanmakus();
        if (parsed != null) {
            danmakus.addAll(parsed.getCollection());
        }
        basePosition = 0;
        prepared = true;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        start(0);
    }

    public void start(long position) {
        basePosition = position;
        baseClock = SystemClock.uptimeMillis();
        running = true;
        invalidate();
    }

    public void pause() {
        if (running) {
            basePosition = getCurrentTime();
            running = false;
        }
    }

    public void resume() {
        if (prepared && !running) {
            baseClock = SystemClock.uptimeMillis();
            running = true;
            invalidate();
        }
    }

    public boolean isPaused() {
        return !running;
    }

    public void seekTo(Long ms) {
        basePosition = ms;
        baseClock = SystemClock.uptimeMillis();
        invalidate();
    }

    public long getCurrentTime() {
        return running ? basePosition + SystemClock.uptimeMillis() - baseClock : basePosition;
    }

    public void release() {
        running = false;
        prepared = false;
        danmakus.clear();
    }

    public void addDanmaku(BaseDanmaku item) {
        if (prepared) {
            // any thread may add, as with the library
            danmakus.add(item);
            postInvalidate();
        }
    }

    /**
     * The flag is ignored and danmaku already on screen are always cleared as well, while the
     * library leaves those on screen when it is false.
     */
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        danmakus.clear();
        invalidate();
    }

    public void show() {
        visible = true;
        invalidate();
    }

    public void hide() {
        visible = false;
        invalidate();
    }

    @Override
    public boolean isShown() {
        return visible && super.isShown();
    }

    /** The danmaku on screen now: shown, and crossing the view at this point of the timeline. */
    public IDanmakus getCurrentVisibleDanmakus() {
        List<BaseDanmaku> shown = new ArrayList<>();
        if (prepared && visible) {
            long now = getCurrentTime();
            long duration = duration();
            for (BaseDanmaku item : danmakus) {
                if (item.getTime() <= now && now < item.getTime() + duration) {
                    shown.add(item);
                }
            }
        }
        return new Danmakus(shown);
    }

    private long duration() {
        return (long) (DURATION * (context == null ? 1f : context.scrollSpeedFactor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepared || !visible || context == null) {
            return;
        }
        long now = getCurrentTime();
        long duration = duration();
        // Rows go in turn by drawing order, so texts can overlap, unlike the library, which picks
        // rows that avoid collisions.
        int row = 0;
        for (BaseDanmaku item : getCurrentVisibleDanmakus().getCollection()) {
            paint.setTextSize(item.textSize * context.scaleTextSize);
            paint.setTypeface(context.isTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float textWidth = paint.measureText(item.text.toString());
            float lineHeight = paint.getTextSize() + item.padding * 2;
            int rows = Math.max(1, (int) (getHeight() / lineHeight));
            if (context.maximumLines > 0) {
                rows = Math.min(rows, context.maximumLines);
            }
            float x = getWidth() - (getWidth() + textWidth) * (now - item.getTime()) / duration;
            float y = (row % rows) * lineHeight + item.padding + paint.getTextSize();
            int alpha = (int) (255 * context.transparency);
            if (context.danmakuStyle == DanmakuContext.DANMAKU_STYLE_STROKEN && context.strokeWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(context.strokeWidth);
                paint.setColor(item.textShadowColor);
                paint.setAlpha(alpha);
                canvas.drawText(item.text.toString(), x, y, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            paint.setColor(item.textColor == 0 ? Color.WHITE : item.textColor);
            paint.setAlpha(alpha);
            canvas.drawText(item.text.toString(), x, y, paint);
            row++;
        }
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}

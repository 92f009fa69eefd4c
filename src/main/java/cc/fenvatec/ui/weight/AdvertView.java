/*
 * Turns through a list of keywords in a TextSwitcher, one every INTERVAL ms, driven by a Runnable
 * that reposts itself on the main-thread handler. setData resets to the first keyword and restarts
 * the timer, attaching restarts it, detaching stops it, and a tap reports mIndex, the keyword on
 * show, to the listener.
 */
package cc.fenvatec.ui.weight;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索框里轮播的热搜词: shows one keyword at a time, moves to the next every few seconds, and a tap
 * reports the index of the keyword on show.
 */
public class AdvertView extends TextSwitcher {

    /**
     * Milliseconds between keywords.
     */
    private static final int INTERVAL = 3000;

    private final List<String> mData = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int mIndex;
    private OnItemClickListener onItemClickListener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With one keyword or none there is nothing to switch to, so the Runnable stops
            // without reposting; setData or a reattach starts it again.
            if (mData.size() > 1) {
                // Wraps round: with 3 keywords, index 2 goes to (2 + 1) % 3 = 0.
                mIndex = (mIndex + 1) % mData.size();
                setText(mData.get(mIndex));
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public AdvertView(Context context) {
        this(context, null);
    }

    public AdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The switcher needs a factory for the two TextViews it alternates between; both get the
        // same single-line grey style.
        setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setSingleLine(true);
                textView.setTextSize(13);
                textView.setTextColor(Color.parseColor("#757575"));
                return textView;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound check keeps an empty list from reporting index 0.
                if (onItemClickListener != null && mIndex < mData.size()) {
                    onItemClickListener.onItemClick(mIndex);
                }
            }
        });
    }

    /**
     * The keywords to turn through; an empty list shows nothing and a tap does nothing.
     */
    public void setData(List<String> data) {
        // Removing the pending step first keeps two timers from running at once, which would
        // switch keywords twice as often.
        handler.removeCallbacks(next);
        mData.clear();
        mData.addAll(data);
        mIndex = 0;
        setCurrentText(mData.isEmpty() ? "" : mData.get(0));
        handler.postDelayed(next, INTERVAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

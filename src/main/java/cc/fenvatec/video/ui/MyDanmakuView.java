/*
 * Draws scrolling comments over the player and ties them to the play state. Idle releases the
 * renderer and preparing prepares it with an empty parser. Playing prepares it if needed and
 * resumes it if paused, paused pauses it, and completion removes every comment. The DanmakuContext
 * is set up once from the stored play settings by running applySetting for each style flag, and
 * the same method later applies changes one flag at a time. The layer starts hidden when the
 * settings turn comments off.
 */
package cc.fenvatec.video.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import java.util.Collections;

import app.advert.bean.AdvStyleBean;
import cc.fenvatec.app.App;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;
import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 播放器上的弹幕层：随播放状态开始、暂停、继续，样式取自播放设置（AdvStyleBean）
 */
public class MyDanmakuView extends DanmakuView implements IControlComponent {

    /** 设置里“显示区域”的最大值，表示不限制行数 */
    private static final float SHOW_AREA_UNLIMITED = 20f;
    /** 设置里的默认速度，对应弹幕库的正常速度 */
    private static final float DEFAULT_SPEED = 2.45f;

    /**
     * Shared render settings. applySetting changes it in place and the renderer reads it on the
     * next draw.
     */
    private final DanmakuContext mContext;
    /**
     * The parser always returns an empty collection, so prepare starts with no comments and every
     * comment comes in through addDanmaku.
     */
    private final BaseDanmakuParser mParser;

    public MyDanmakuView(@NonNull Context context) {
        super(context);
        mContext = DanmakuContext.create();
        // With merging off, identical texts sent close together each show separately.
        mContext.setDuplicateMergingEnabled(false);
        AdvStyleBean settings = App.getPlaySettings();
        for (String flag : new String[]{"alpha", "showArea", "speed", "size", "border"}) {
            applySetting(settings, flag);
        }
        // Boldness is applied only when the setting holds a value; null leaves the library
        // default.
        if (settings.bold != null) {
            mContext.setDanmakuBold(settings.bold);
        }
        mParser = new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                return new Danmakus();
            }
        };
        if (!settings.isShow) {
            hide();
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                release();
                break;
            case VideoView.STATE_PREPARING:
                prepare(mParser, mContext);
                break;
            case VideoView.STATE_PLAYING:
                // Prepares here too, in case playing arrives without an earlier preparing state.
                if (!isPrepared()) {
                    prepare(mParser, mContext);
                }
                if (isPaused()) {
                    resume();
                }
                break;
            case VideoView.STATE_PAUSED:
                // Pauses only a prepared renderer; a pause before preparing is ignored.
                if (isPrepared()) {
                    pause();
                }
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // Completion clears every comment so the next play starts with an empty screen.
                removeAllDanmakus(true);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    /**
     * 发一条弹幕，立即从右侧进入；自己发的加边框
     */
    public void addDanmaku(String text, boolean isSelf) {
        BaseDanmaku danmaku = mContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = text;
        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.isLive = false;
        // Stamping the comment with the current render time makes it enter now instead of waiting
        // for a later timestamp.
        danmaku.setTime(getCurrentTime());
        // The text size is 18 scaled by screen density; for example, density 3 gives 54 pixels
        // before the scale setting is applied.
        danmaku.textSize = 18f * getResources().getDisplayMetrics().density;
        danmaku.textColor = Color.WHITE;
        danmaku.textShadowColor = Color.BLACK;
        if (isSelf) {
            // Only your own comments get a green border; others have none.
            danmaku.borderColor = Color.GREEN;
        }
        addDanmaku(danmaku);
    }

    /**
     * 播放设置改变：flag 为改变的项（alpha、showArea、speed、size、border）
     */
    public void applySetting(AdvStyleBean settings, String flag) {
        switch (flag) {
            case "alpha":
                mContext.setDanmakuTransparency(settings.alpha);
                break;
            case "showArea":
                // For example, a showArea of 20 or more passes null and removes the line limit. A
                // value of 3.4 rounds to a limit of 3 lines, and only right-to-left scrolling
                // comments are limited.
                mContext.setMaximumLines(settings.showArea >= SHOW_AREA_UNLIMITED ? null
                        : Collections.singletonMap(BaseDanmaku.TYPE_SCROLL_RL, Math.round(settings.showArea)));
                break;
            case "speed":
                // 速度越大越快，弹幕库的系数越大越慢；滑块最小为 0，按 0.1 算
                mContext.setScrollSpeedFactor(DEFAULT_SPEED / Math.max(settings.speed, 0.1f));
                break;
            case "size":
                mContext.setScaleTextSize(settings.size);
                break;
            case "border":
                mContext.setDanmakuStyle(DanmakuContext.DANMAKU_STYLE_STROKEN, settings.border);
                break;
        }
        // Redraws after every change so the new style shows right away, even while paused.
        invalidate();
    }
}

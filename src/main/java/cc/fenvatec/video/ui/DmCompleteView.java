/*
 * Overlay shown when playback completes, as one control component of the player. It stays hidden
 * in every other play state. On completion it appears above the other components, shows its
 * leave-fullscreen button only in full screen, and calls PlayFinishListener. The replay button
 * calls CompleteClickListener, or, if none is set, replays through the ControlWrapper that attach
 * supplies.
 */
package cc.fenvatec.video.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qml.water.hrun.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 播放完成视图：播完通知 PlayFinishListener（自动下一集），重播按钮通知 CompleteClickListener
 */
public class DmCompleteView extends FrameLayout implements IControlComponent {

    private ControlWrapper controlWrapper;
    private final ImageView stopFullscreen;
    private CompleteClickListener completeListener;
    private PlayFinishListener playFinishListener;

    public DmCompleteView(@NonNull Context context) {
        this(context, null);
    }

    public DmCompleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DmCompleteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Hidden until onPlayStateChanged reports completion.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_complete_view, this, true);
        findViewById(R.id.iv_replay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener takes the place of the built-in replay entirely; without one, the
                // ControlWrapper replays.
                if (completeListener != null) {
                    completeListener.completeClick();
                } else {
                    controlWrapper.replay(true);
                }
            }
        });
        stopFullscreen = findViewById(R.id.stop_fullscreen);
        stopFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlWrapper.isFullScreen()) {
                    Activity activity = PlayerUtils.scanForActivity(getContext());
                    // Leaves full screen only while the hosting activity is found and not
                    // finishing.
                    if (activity != null && !activity.isFinishing()) {
                        controlWrapper.stopFullScreen();
                    }
                }
            }
        });
        // Because the overlay is clickable, it takes taps itself, so they do not fall through to
        // the views beneath it.
        setClickable(true);
    }

    public void setCompleteListener(CompleteClickListener listener) {
        this.completeListener = listener;
    }

    public void setPlayFinishListener(PlayFinishListener listener) {
        this.playFinishListener = listener;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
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
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(VISIBLE);
            // The button follows the current mode when the overlay appears; onPlayerStateChanged
            // keeps it in step afterwards.
            stopFullscreen.setVisibility(controlWrapper.isFullScreen() ? VISIBLE : GONE);
            // Moves the overlay above the other components in this layout so it is drawn and
            // touched first.
            bringToFront();
            if (playFinishListener != null) {
                // Called on each completion without waiting for a tap.
                playFinishListener.playFinish();
            }
        } else {
            // Any other state, including a replay starting, hides the overlay again.
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Modes other than full screen and normal leave the button as it is.
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            stopFullscreen.setVisibility(VISIBLE);
        } else if (playerState == VideoView.PLAYER_NORMAL) {
            stopFullscreen.setVisibility(GONE);
        }
    }

    /**
     * Progress, visibility animation and lock changes do not affect this overlay.
     */
    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    public interface CompleteClickListener {
        /**
         * 点击重播
         */
        void completeClick();
    }

    public interface PlayFinishListener {
        /**
         * 本集播放完成
         */
        void playFinish();
    }
}

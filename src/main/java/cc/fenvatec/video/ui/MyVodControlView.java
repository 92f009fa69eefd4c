/*
 * Draws the bottom control strip for on-demand playback: play/pause, a seek bar, time labels and a
 * full-screen toggle. A thin progress bar takes the strip's place while the controls are hidden.
 * Play-state callbacks decide visibility and start or stop the wrapper's progress updates, which
 * then arrive through setProgress. setProgress and the seek bar callbacks share the isDragging
 * flag, so progress updates leave the seek bar alone while the user drags. Both progress ticks and
 * the end of a seek are also posted on the default EventBus.
 */
package cc.fenvatec.video.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qml.water.hrun.R;

import app.advert.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 点播底部控制条：播放/暂停、进度、全屏。
 * 每次刷新进度发送 8002（"x&当前毫秒"），拖动进度结束发送 8003（"目标毫秒"），弹幕据此加载
 */
public class MyVodControlView extends FrameLayout implements IControlComponent, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set by attach. Most callbacks use it without a null check, so attach must come before any
     * play-state, progress or click callback.
     */
    protected ControlWrapper controlWrapper;
    private TextView totalTime, currTime;
    private ImageView fullScreen;
    private LinearLayout bottomLayout;
    private SeekBar videoProgress;
    private ProgressBar bottomProgress;
    private ImageView playButton;
    /**
     * True from the start of a seek bar touch until the touch ends. While it is true, setProgress
     * does nothing.
     */
    private boolean isDragging;
    /**
     * When false, the thin bar is never shown and only the full strip appears or disappears.
     */
    private boolean isShowBottomProgress = true;

    public MyVodControlView(@NonNull Context context) {
        this(context, null);
    }

    public MyVodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyVodControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        fullScreen = findViewById(R.id.fullscreen);
        fullScreen.setOnClickListener(this);
        bottomLayout = findViewById(R.id.bottom_container);
        videoProgress = findViewById(R.id.seekBar);
        videoProgress.setOnSeekBarChangeListener(this);
        totalTime = findViewById(R.id.total_time);
        currTime = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.bottom_progress);
    }

    /**
     * Public so a subclass can supply another layout, which must still contain every id looked up
     * in the constructor.
     */
    public int getLayoutId() {
        return R.layout.dkplayer_layout_vod_control_view;
    }

    /**
     * 控制条隐藏时是否在底部显示细进度条
     */
    public void setShowProgress(boolean isShow) {
        isShowBottomProgress = isShow;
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
        // When an animation is given, the same animation runs on the strip for both showing and
        // hiding.
        if (isVisible) {
            bottomLayout.setVisibility(VISIBLE);
            if (anim != null) {
                bottomLayout.startAnimation(anim);
            }
            if (isShowBottomProgress) {
                bottomProgress.setVisibility(GONE);
            }
        } else {
            bottomLayout.setVisibility(GONE);
            if (anim != null) {
                bottomLayout.startAnimation(anim);
            }
            if (isShowBottomProgress) {
                bottomProgress.setVisibility(VISIBLE);
                // When the strip hides, the thin bar fades in over 300 ms.
                AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                animation.setDuration(300);
                bottomProgress.startAnimation(animation);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // Idle and completion reset both bars to zero so the next video does not start
                // with the old progress.
                setVisibility(GONE);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                videoProgress.setProgress(0);
                videoProgress.setSecondaryProgress(0);
                break;
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                playButton.setSelected(true);
                // If the controls are hidden, the thin bar shows. Otherwise the strip follows
                // whether the wrapper is showing the controls.
                if (isShowBottomProgress && !controlWrapper.isShowing()) {
                    bottomLayout.setVisibility(GONE);
                    bottomProgress.setVisibility(VISIBLE);
                } else {
                    bottomProgress.setVisibility(GONE);
                    bottomLayout.setVisibility(controlWrapper.isShowing() ? VISIBLE : GONE);
                }
                setVisibility(VISIBLE);
                //开始刷新进度
                controlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                playButton.setSelected(false);
                break;
            case VideoView.STATE_BUFFERING:
                // Buffering stops progress updates, and the play button shows whether the player
                // still counts as playing.
                playButton.setSelected(controlWrapper.isPlaying());
                controlWrapper.stopProgress();
                break;
            case VideoView.STATE_BUFFERED:
                playButton.setSelected(controlWrapper.isPlaying());
                controlWrapper.startProgress();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        fullScreen.setSelected(playerState == VideoView.PLAYER_FULL_SCREEN);
    }

    @Override
    public void setProgress(int duration, int position) {
        if (isDragging) {
            return;
        }
        if (duration > 0) {
            videoProgress.setEnabled(true);
            // Multiplying by 1.0 first makes the division use decimals; integer division would
            // give 0 until the end. For example, position 30000 of duration 120000 on a bar with
            // max 1000 gives 250.
            int pos = (int) (position * 1.0 / duration * videoProgress.getMax());
            videoProgress.setProgress(pos);
            bottomProgress.setProgress(pos);
        } else {
            // A duration of zero or less disables seeking and leaves both bars where they were.
            videoProgress.setEnabled(false);
        }
        int percent = controlWrapper.getBufferedPercentage();
        // 95% or more counts as fully buffered. Below that the percent is multiplied by 10, so 40
        // gives 400, which only lines up with a bar whose max is 1000.
        if (percent >= 95) {
            videoProgress.setSecondaryProgress(videoProgress.getMax());
            bottomProgress.setSecondaryProgress(bottomProgress.getMax());
        } else {
            videoProgress.setSecondaryProgress(percent * 10);
            bottomProgress.setSecondaryProgress(percent * 10);
        }
        totalTime.setText(PlayerUtils.stringForTime(duration));
        currTime.setText(PlayerUtils.stringForTime(position));
        // 播放进度通知弹幕
        EventBus.getDefault().post(new EventMessage(8002, "x&" + position));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Locking hides the strip as if the controls were hidden, so the thin bar shows if
        // enabled. Unlocking shows the strip again, with no animation.
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fullscreen) {
            // toggleFullScreen needs the hosting Activity, which is found from the view's context.
            Activity activity = PlayerUtils.scanForActivity(getContext());
            controlWrapper.toggleFullScreen(activity);
        } else if (id == R.id.iv_play) {
            controlWrapper.togglePlay();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stopping updates and the auto-hide keeps the thumb from jumping and the strip from
        // hiding in the middle of a drag.
        isDragging = true;
        controlWrapper.stopProgress();
        controlWrapper.stopFadeOut();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = controlWrapper.getDuration();
        // The multiplication uses long values to avoid overflow. For example, duration 120000,
        // progress 250 and max 1000 give 30000 ms.
        long newPosition = (duration * seekBar.getProgress()) / videoProgress.getMax();
        controlWrapper.seekTo(newPosition);
        // The flag is cleared only after seekTo, so updates restarted on the next line report
        // positions from the new point.
        isDragging = false;
        controlWrapper.startProgress();
        controlWrapper.startFadeOut();
        // 拖动结束通知弹幕从新位置加载
        EventBus.getDefault().post(new EventMessage(8003, String.valueOf(newPosition)));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags change the time label; changes made by setProgress are skipped because
        // the label is already set there.
        if (!fromUser) {
            return;
        }
        long duration = controlWrapper.getDuration();
        long newPosition = (duration * progress) / videoProgress.getMax();
        // Shows the time being dragged to, before any seek happens.
        currTime.setText(PlayerUtils.stringForTime((int) newPosition));
    }
}

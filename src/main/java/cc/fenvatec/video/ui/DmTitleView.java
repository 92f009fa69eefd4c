/*
 * Shows a back button and a title bar only while the player is in full screen. The view follows
 * the player state: full screen shows it and any other player state hides it. The idle, aborted,
 * preparing, error and completed play states also hide it. Inside it, the title container follows
 * the controller's show and hide of the controls, but only in full screen, and it hides while the
 * controls are locked.
 */
package cc.fenvatec.video.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qml.water.hrun.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 全屏时的标题栏：返回（退出全屏）与标题
 */
public class DmTitleView extends FrameLayout implements IControlComponent {

    private ControlWrapper controlWrapper;
    /**
     * Comes from the constructor rather than from attach. The back button checks it for null
     * because the caller may pass none.
     */
    private final VideoView videoView;
    private final LinearLayout titleContainer;
    private final TextView titleText;

    public DmTitleView(@NonNull Context context, VideoView videoView) {
        super(context);
        this.videoView = videoView;
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_title_view, this, true);
        titleContainer = findViewById(R.id.title_container);
        titleText = findViewById(R.id.title);
        findViewById(R.id.back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves full screen only when already in it, so tapping back in the normal layout
                // has no effect.
                if (DmTitleView.this.videoView != null && DmTitleView.this.videoView.isFullScreen()) {
                    DmTitleView.this.videoView.stopFullScreen();
                }
            }
        });
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public String getTitle() {
        return titleText.getText().toString();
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
        // Outside full screen the container keeps its last state; the whole view is hidden there
        // anyway.
        if (controlWrapper != null && controlWrapper.isFullScreen()) {
            titleContainer.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_START_ABORT
                || playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_ERROR
                || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            setVisibility(VISIBLE);
            // On entering full screen the title appears only if the controls are showing at that
            // moment. With no wrapper attached yet it starts hidden.
            titleContainer.setVisibility(controlWrapper != null && controlWrapper.isShowing() ? VISIBLE : GONE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Unlocking shows the container whether or not the controls are showing. Locking always
        // hides it.
        titleContainer.setVisibility(isLocked ? GONE : VISIBLE);
    }
}

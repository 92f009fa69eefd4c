/*
 * Shows an error overlay above the player when the play state turns to error, and hides it again
 * when the state goes back to idle. It joins the player controller as a control component and
 * keeps the ControlWrapper it receives through attach. The retry button hides the overlay and
 * passes the retry to an ErrorActionListener if one is set; otherwise it replays through the
 * wrapper. The switch-source button does nothing unless a listener is set.
 */
package cc.fenvatec.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qml.water.hrun.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 播放出错视图：重试、换源
 */
public class DmErrorView extends LinearLayout implements IControlComponent {

    private ControlWrapper controlWrapper;
    private ErrorActionListener errorActionListener;

    public DmErrorView(@NonNull Context context) {
        this(context, null);
    }

    public DmErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DmErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden, and only the error play state makes it visible.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_dm_error_view, this, true);
        findViewById(R.id.status_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (errorActionListener != null) {
                    errorActionListener.retryClick();
                } else {
                    // Without a listener the retry goes through the wrapper, so attach must have
                    // run before the first click.
                    controlWrapper.replay(false);
                }
            }
        });
        findViewById(R.id.tv_change).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorActionListener != null) {
                    errorActionListener.change();
                }
            }
        });
        // Being clickable, the overlay takes taps itself instead of letting them through to the
        // player views beneath it.
        setClickable(true);
    }

    public void setOnRetryClickListener(ErrorActionListener listener) {
        this.errorActionListener = listener;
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
        if (playState == VideoView.STATE_ERROR) {
            // bringToFront moves the overlay to the end of its parent's children, so it draws
            // above the other components.
            bringToFront();
            setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_IDLE) {
            setVisibility(GONE);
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
     * Set through setOnRetryClickListener, it takes over retry from the wrapper and is the only
     * receiver of the switch-source click.
     */
    public interface ErrorActionListener {
        /**
         * 重试当前集
         */
        void retryClick();

        /**
         * 切换线路
         */
        void change();
    }
}

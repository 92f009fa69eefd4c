/*
 * A standard controller that switches to full screen as soon as playback starts. setTitle fills it
 * with the library's default components and uses the live-stream control bar when isLive is true.
 */
package cc.fenvatec.video.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 全屏播放控制器：一开始播放就进入全屏，带默认组件（准备、完成、出错、标题、控制条、手势）
 */
public class PullScreenStandardVideoController extends StandardVideoController {

    public PullScreenStandardVideoController(@NonNull Context context) {
        this(context, null);
    }

    public PullScreenStandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullScreenStandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置标题并添加默认组件，isLive 为直播时用直播控制条
     */
    public void setTitle(String title, boolean isLive) {
        addDefaultControlComponent(title, isLive);
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        // Checked every time the playing state arrives, including on resume after a pause, so
        // leaving full screen lasts only until the next playing state.
        if (playState == VideoView.STATE_PLAYING && !mControlWrapper.isFullScreen()) {
            mControlWrapper.startFullScreen();
        }
    }
}

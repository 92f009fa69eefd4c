/*
 * Keeps the library's standard controller as it is, except that its own loading spinner stays
 * hidden while preparing and buffering.
 */
package cc.fenvatec.video.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 播放器控制器：组件由播放页逐个添加（准备、完成、出错、标题、底部控制、手势、弹幕）；
 * 准备中的转圈由 DmPrepareView 显示，控制器自己的不再显示
 */
public class MyStandardVideoController extends StandardVideoController {

    public MyStandardVideoController(@NonNull Context context) {
        this(context, null);
    }

    public MyStandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyStandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        // The superclass runs first and may show its spinner, so hiding it afterwards is what
        // keeps it hidden; in the other order the superclass would show it again.
        super.onPlayStateChanged(playState);
        if (playState == VideoView.STATE_PREPARING || playState == VideoView.STATE_BUFFERING) {
            mLoadingProgress.setVisibility(GONE);
        }
    }
}

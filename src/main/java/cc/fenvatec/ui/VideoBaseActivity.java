/*
 * Base for player screens: sets the layout, lets initView assign mVideoView, then ties the player
 * to the activity lifecycle so it pauses, resumes and is released with the screen.
 */
package cc.fenvatec.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 播放页基类：布局 getLayoutResId()，视图 initView()；播放器 mVideoView 随页面暂停、恢复、释放
 */
public abstract class VideoBaseActivity<T extends VideoView> extends AppCompatActivity {

    protected T mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView, for subclasses that build their views in
        // initView.
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
        }
        // initView must set mVideoView for the lifecycle calls below to reach the player; if it
        // stays null, they do nothing.
        initView();
    }

    public abstract int getLayoutResId();

    public void initView() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // 全屏时先退出全屏
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}

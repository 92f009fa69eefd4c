/*
 * Plays one URL from the intent with the library's standard controller, which shows the intent's
 * title; pausing, resuming and release come from VideoBaseActivity.
 */
package cc.fenvatec.ui;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qml.water.hrun.R;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 简单播放页：播放 extra "url"，标题为 extra "title"
 */
public class VideoPlayAc extends VideoBaseActivity<VideoView> {

    @BindView(R.id.player)
    public VideoView player;

    @Override
    public int getLayoutResId() {
        return R.layout.ac_video_play;
    }

    @Override
    public void initView() {
        // Binding must come first, since player is null until ButterKnife fills it.
        ButterKnife.bind(this);
        // Lets the base class pause, resume and release this player.
        mVideoView = player;
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent(getIntent().getStringExtra("title"), false);
        mVideoView.setVideoController(controller);
        mVideoView.setUrl(getIntent().getStringExtra("url"));
        mVideoView.start();
    }
}

/*
 * Plays a single video full screen. start puts the URL and title into the launch Intent, and
 * initView reads them back, hides the system bars, attaches a controller that shows the title,
 * fixes the 16:9 scale and starts playback.
 */
package cc.fenvatec.play;

import android.content.Context;
import android.content.Intent;

import cc.fenvatec.ui.VideoBaseActivity;
import cc.fenvatec.video.ui.PullScreenStandardVideoController;

import com.gyf.immersionbar.BarHide;
import com.qml.water.hrun.R;

import com.gyf.immersionbar.ImmersionBar;

import xyz.doikki.videoplayer.player.VideoView;

public class FullScreenActivity extends VideoBaseActivity<VideoView> {
    private String TAG =FullScreenActivity.class.getSimpleName();
    public static void start(Context context, String url, String title){
        Intent starter = new Intent(context, FullScreenActivity.class);
        starter.putExtra("url", url);
        starter.putExtra("title", title);
        starter.putExtra("urlDatas", title);
        context.startActivity(starter);

    }


    @Override
    public void initView() {
        // Hiding both status and navigation bars lets the video use the whole screen.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.hideBar(BarHide.FLAG_HIDE_BAR);
        bar.init();
        Intent intent = getIntent();
        mVideoView = findViewById(R.id.full_screen_player);
        PullScreenStandardVideoController controller =  new PullScreenStandardVideoController(this);
        controller.setTitle(intent.getStringExtra("title"),false);
        mVideoView.setVideoController(controller);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        // If the launch Intent carries no "url" extra, this is null and is passed to the player as
        // is.
        String url = intent.getStringExtra("url");
        mVideoView.setUrl(url);
        mVideoView.start();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ac_full_screen_play;
    }
}

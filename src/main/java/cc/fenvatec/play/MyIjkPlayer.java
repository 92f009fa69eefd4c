package cc.fenvatec.play;

import android.content.Context;

import xyz.doikki.videoplayer.ijk.IjkPlayer;

/**
 * ijk 播放器（线路 player = 0），由 IjkPlayerFactory 创建
 */
public class MyIjkPlayer extends IjkPlayer {

    public MyIjkPlayer(Context context) {
        super(context);
    }
}

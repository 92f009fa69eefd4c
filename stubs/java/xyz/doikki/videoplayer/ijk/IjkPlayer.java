package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;

/**
 * Stand-in for DKPlayer's ijkplayer engine (xyz.doikki.android.dkplayer:player-ijk with its native
 * ijkplayer libraries, not served here): the player class the app's own MyIjkPlayer extends. It
 * plays through Android's MediaPlayer (DKPlayer's AndroidMediaPlayer).
 */
public class IjkPlayer extends AndroidMediaPlayer {

    public IjkPlayer(Context context) {
        super(context);
    }
}

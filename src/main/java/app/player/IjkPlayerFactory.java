/*
 * Player factory handed to the video player library; each createPlayer call builds a new
 * MyIjkPlayer for the given context.
 */
package app.player;

import android.content.Context;

import cc.fenvatec.play.MyIjkPlayer;

import xyz.doikki.videoplayer.player.PlayerFactory;

//创建IjkPlayer的播放器工厂
public class IjkPlayerFactory extends PlayerFactory<MyIjkPlayer> {

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public MyIjkPlayer createPlayer(Context context) {
        return new MyIjkPlayer(context);
    }
}

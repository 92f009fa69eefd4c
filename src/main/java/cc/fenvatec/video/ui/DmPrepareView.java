/*
 * Covers the player before playback with a cover image, a growing log of parse messages, a parse
 * status line, a countdown, a cast panel and an ad panel. The parse part is driven by calls such
 * as initParseView, showParseView, setMsgData and setParseStatus or showPlayView. Play-state
 * changes separately control the loading spinner and whether the whole view shows. The log builds
 * up in msgData and is copied to msgView on each append. Clicks go to two optional listeners: one
 * for parse retry and cast disconnect, one for watching ads and sharing.
 */
package cc.fenvatec.video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qml.water.hrun.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 准备播放视图：封面、解析日志、解析状态（失败可点击重试）、倒计时、投屏状态、观看广告入口、分享
 */
public class DmPrepareView extends FrameLayout implements IControlComponent {

    /**
     * setParseStatus only tests for PARSE_FAILED, so PARSE_SUCCESS and any other value just hide
     * the status line.
     */
    public static final int PARSE_SUCCESS = 1;
    public static final int PARSE_FAILED = 2;

    private ControlWrapper controlWrapper;
    private final ImageView thumb;
    private final ProgressBar loading;
    private final LinearLayout parseLayout;
    private final TextView msgView;
    private final TextView statusView;
    private final TextView countdownView;
    private final LinearLayout castLayout;
    private final TextView castView;
    private final LinearLayout advLayout;
    /**
     * Holds the whole log as one newline-separated text. Only clearMsgData empties it, and
     * initParseView calls that.
     */
    private final StringBuilder msgData = new StringBuilder();
    private OnParseErrorClickListener parseErrorListener;
    private OnLoadingAdvClickListener loadingAdvListener;

    public DmPrepareView(@NonNull Context context) {
        this(context, null);
    }

    public DmPrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DmPrepareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_dm_prepare_view, this, true);
        thumb = findViewById(R.id.thumb);
        loading = findViewById(R.id.loading);
        parseLayout = findViewById(R.id.ll_parse);
        msgView = findViewById(R.id.tv_parse_msg);
        statusView = findViewById(R.id.tv_parse_status);
        countdownView = findViewById(R.id.tv_parse_countdown);
        castLayout = findViewById(R.id.ll_cast);
        castView = findViewById(R.id.tv_cast_msg);
        advLayout = findViewById(R.id.ll_adv);
        // The status line is only visible with the failed-retry text, so tapping it means retry.
        // With no listener the tap does nothing.
        statusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (parseErrorListener != null) {
                    parseErrorListener.parseErrorClick();
                }
            }
        });
        findViewById(R.id.tv_cast_disconnect).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast panel hides before the listener is told, so it goes away even when no
                // listener is set.
                castLayout.setVisibility(GONE);
                if (parseErrorListener != null) {
                    parseErrorListener.disconnect();
                }
            }
        });
        findViewById(R.id.tv_adv_look).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingAdvListener != null) {
                    // The ad panel is handed to the listener as the container to put the ad into.
                    loadingAdvListener.onLoadingAdv(advLayout);
                }
            }
        });
        findViewById(R.id.im_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingAdvListener != null) {
                    loadingAdvListener.onAdvShare();
                }
            }
        });
    }

    public void setParseErrorOnClickListener(OnParseErrorClickListener listener) {
        this.parseErrorListener = listener;
    }

    public void setonClickLoadingAdv(OnLoadingAdvClickListener listener) {
        this.loadingAdvListener = listener;
    }

    /**
     * 初始状态：日志、状态、投屏与广告都收起
     */
    public void initParseView() {
        // Clearing the log first means the next setMsgData starts without a leading newline.
        clearMsgData();
        parseLayout.setVisibility(GONE);
        statusView.setVisibility(GONE);
        countdownView.setVisibility(GONE);
        castLayout.setVisibility(GONE);
        loading.setVisibility(GONE);
    }

    public void showParseView() {
        // Raises the view above the other components before showing it, so the parse panel is not
        // covered.
        bringToFront();
        setVisibility(VISIBLE);
        parseLayout.setVisibility(VISIBLE);
    }

    /**
     * 解析完成，等待播放器缓冲
     */
    public void showPlayView() {
        statusView.setVisibility(GONE);
        loading.setVisibility(VISIBLE);
    }

    /**
     * Unlike initParseView, this keeps the log text and leaves the spinner as it is.
     */
    public void resetParseView() {
        statusView.setVisibility(GONE);
        countdownView.setVisibility(GONE);
        castLayout.setVisibility(GONE);
    }

    public void setMsgData(String msg) {
        // A separator is added only when text already exists. For example, appending "a" then "b"
        // gives "a\nb".
        if (msgData.length() != 0) {
            msgData.append("\n");
        }
        msgData.append(msg);
        // The whole buffer is rewritten into the view on every append, not just the new line.
        msgView.setText(msgData.toString());
    }

    public void clearMsgData() {
        msgData.setLength(0);
        msgView.setText("");
    }

    public String getMsgData() {
        return msgData.toString();
    }

    /**
     * Once shown, the countdown stays visible until initParseView or resetParseView hides it.
     */
    public void setCountdownText(String text) {
        countdownView.setVisibility(VISIBLE);
        countdownView.setText(text);
    }

    public void setParseStatus(int status) {
        if (status == PARSE_FAILED) {
            // Failure stops the spinner and shows the retry text. For any other status only the
            // status line is hidden and the spinner is left alone.
            loading.setVisibility(GONE);
            statusView.setText(R.string.dm_parse_failed_retry);
            statusView.setVisibility(VISIBLE);
        } else {
            statusView.setVisibility(GONE);
        }
    }

    /**
     * 投屏中：显示投屏状态与断开按钮
     */
    public void setCastMsg(String msg) {
        loading.setVisibility(GONE);
        // The casting label is put in front of msg, and the spinner is hidden because casting
        // replaces local buffering.
        castView.setText(getResources().getString(R.string.dm_casting) + msg);
        castLayout.setVisibility(VISIBLE);
    }

    public void showAdvView() {
        // Showing the ad panel also raises and shows the whole view, in case a play state had
        // hidden it.
        bringToFront();
        setVisibility(VISIBLE);
        advLayout.setVisibility(VISIBLE);
    }

    public void hideAdvView() {
        advLayout.setVisibility(GONE);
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
        // Preparing shows the view with its spinner. Playing, paused, error, buffering, buffered
        // and completed hide the whole view. Idle shows it again with the cover. States not listed
        // leave it unchanged.
        switch (playState) {
            case VideoView.STATE_PREPARING:
                bringToFront();
                setVisibility(VISIBLE);
                loading.setVisibility(VISIBLE);
                break;
            case VideoView.STATE_PLAYING:
            case VideoView.STATE_PAUSED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_BUFFERING:
            case VideoView.STATE_BUFFERED:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                break;
            case VideoView.STATE_IDLE:
                bringToFront();
                setVisibility(VISIBLE);
                // Idle restores the cover without the spinner. The parse panel, status and cast
                // panel keep whatever state they last had.
                loading.setVisibility(GONE);
                thumb.setVisibility(VISIBLE);
                break;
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
     * Set through setParseErrorOnClickListener. Without it, both the retry tap and the disconnect
     * tap only change visibility.
     */
    public interface OnParseErrorClickListener {
        /**
         * 点击“解析失败，点击重试”
         */
        void parseErrorClick();

        /**
         * 点击“断开投屏”
         */
        void disconnect();
    }

    /**
     * Set through setonClickLoadingAdv. Without it, both the ad button and the share button do
     * nothing.
     */
    public interface OnLoadingAdvClickListener {
        /**
         * 点击观看广告，adContainer 为广告区域
         */
        void onLoadingAdv(LinearLayout adContainer);

        void onAdvShare();
    }
}

/*
 * A bottom sheet that compares the episode count SearchManager finds for the current video with
 * the count in a given VideoUrl. When the counts differ, it posts the found episode URLs to the
 * server. Progress lines go into one StringBuffer that the search callback and every network
 * callback share. logView is reset to the whole buffer after each step, so the view shows a
 * growing log. setVideoInfo must be called and the dialog created before startSync, because the
 * search uses the video's name and the log is written to logView.
 */
package cc.fenvatec.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cc.fenvatec.app.App;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.bean.response.VideoUrl;

import com.qml.water.hrun.R;

import app.network.ApiResponse;
import app.network.JsonCallback;
import app.util.SearchManager;
import app.util.qq.QqVideoParser;

import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoSynchronizeDialog extends Dialog {
    public TextView logView;
    public VideoInfo videoInfo;

    /**
     * The constructor sets the window animation and bottom gravity; onCreate sets the size.
     */
    public VideoSynchronizeDialog(@NonNull Context context) {
        super(context,R.style.BottomDialog);
        getWindow().getAttributes().windowAnimations = R.style.BottomDialog11; //设置窗口弹出动画
        WindowManager.LayoutParams layoutparams = getWindow().getAttributes();
        layoutparams.gravity = Gravity.BOTTOM; //设置窗口显示的位置在最下方
        getWindow().setAttributes(layoutparams);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Removing the decor padding and using MATCH_PARENT width let the sheet span the full
        // width at the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;     //底部
        window.setAttributes(lp);

        setContentView(R.layout.pop_video_synchronize);
        ImageView dismissView = findViewById(R.id.im_diss);
        logView= findViewById(R.id.tv_synchronize);
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void startSync(VideoUrl videoUrl) {
        // One buffer holds the whole log for this run and is passed on to postUpdateVideo.
        StringBuffer sb = new StringBuffer();
        sb.append("---------------开始同步---------------\n");
        logView.setText(sb.toString());
        SearchManager.getInstance().search(
                videoInfo.getvName(),
                new Consumer<Object>() {
                    @Override
                    public void accept(Object result) throws Exception {
                        sb.append("---开始检查腾讯视频资源---\n");
                        // The result is cast to QqVideoParser.PlaySource, so any other result type
                        // throws ClassCastException inside accept.
                        QqVideoParser.PlaySource qqPlaySource = (QqVideoParser.PlaySource) result;
                        sb.append("当前腾讯视频更新至：第" + qqPlaySource.getEpisodes().size() + "集 \n");
                        sb.append("---检查腾讯视频资源结束---\n");
                        sb.append("---开始检查云影数据库--- \n");
                        sb.append("云影数据库更新至:第" + videoUrl.vipVideoUrlLists.size() + "集\n");
                        sb.append("---检查云影数据库结束--- \n");
                        String whetherToSynchronize;

                        // Only the counts are compared. For example, 24 found episodes against 24
                        // stored gives 【否】 and no request. 25 against 24 gives 【是】 and posts all
                        // 25 URLs, not only the new one.
                        if (qqPlaySource.getEpisodes().size() == videoUrl.vipVideoUrlLists.size()) {
                            whetherToSynchronize = "【否】";
                        } else {
                            whetherToSynchronize = "【是】";
                        }

                        sb.append("---是否需要更新:----" + whetherToSynchronize + "\n");
                        logView.setText(sb.toString());

                        // The decision is read back from the label string, so the branches above
                        // must keep these exact labels.
                        if(whetherToSynchronize.equals("【是】")){
                            sb.append("----开始更新:"+getVideoInfo().getvName()+"---\n");
                            logView.setText(sb.toString());
                            List<String> vUrls = new ArrayList<>();
                            for (QqVideoParser.Episode episode : qqPlaySource.getEpisodes()) {
                                vUrls.add(episode.url);
                            }
                            // On this path the closing banner is written by postUpdateVideo's
                            // callbacks, not here.
                            postUpdateVideo(vUrls,videoUrl.typeId,getVideoInfo().getVDetailId(),sb);
                        }else {
                            sb.append("------------实时同步结束------------\n");
                            logView.setText(sb.toString());
                        }
                    }
                }
        );   ///这里得到所有的选集
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /**
     * Posts urls, userId, typeId and vdetailId. App.getUserInfo() must be non-null. Each outcome adds
     * its own result line, then the closing banner.
     */
    public final void postUpdateVideo(List<String> urls, Integer typeId, Integer vdetailId,StringBuffer sb){
        HashMap<String, Object> params = new HashMap<>();
        // urls is the full episode list in search order; typeId comes from the VideoUrl and
        // vdetailId from the VideoInfo.
        params.put("urls", urls);
        params.put("userId", App.getUserInfo().id);
        params.put("typeId", typeId);
        params.put("vdetailId",vdetailId);
        RequestBuilder builder = HttpClient.builder();
        builder.url("dev_webvip/v3/app/updateVideo");
        builder.params(params);
        builder.success(new JsonCallback<ApiResponse<String>>() {
            @Override
            public void handleResult(ApiResponse<String> response) {
                // A response that arrives but is not successful gets the plain failure line. The
                // failure and error callbacks add their own prefixed lines, so the log shows which
                // path ran.
                if(response.isSuccess()){
                    sb.append("添加成功,请重新选择最新的集数\n");
                    sb.append("---------------实时同步结束---------------\n");
                    logView.setText(sb.toString());
                }else {
                    sb.append("添加视频失败,请联系管理员\n");
                    sb.append("---------------实时同步结束---------------\n");
                    logView.setText(sb.toString());
                }
            }
        });
        builder.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                sb.append(" onFailure 添加视频失败,请联系管理员\n");
                sb.append("---------------实时同步结束---------------\n");
                logView.setText(sb.toString());
            }
        });
        builder.error(new ErrorCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                sb.append("onError 添加视频失败,请联系管理员\n");
                sb.append("---------------实时同步结束---------------\n");
                logView.setText(sb.toString());
            }
        });
        // The log is finished only when one of the three callbacks above runs.
        builder.build().execute();
    }
}

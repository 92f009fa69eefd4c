/*
 * Shows video download tasks from VideoDownloadManager as rows with a cover, a title, a 0 to 100
 * progress bar, state and progress texts, and delete and play buttons. convert fills each row and
 * wires the buttons. setStateText and setDownloadInfoText then each switch on the task state to
 * choose texts and play-button visibility. Delete shows a LoadingDialog, removes the task and asks
 * the manager to fetch the task list again into mInfosCallback, which passes the results to
 * DownloadQuery.queryDownloads. notifyChanged lets a caller swap in an updated task and redraw.
 */
package cc.fenvatec.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.download.DownloadQuery;
import app.download.DownloadTaskView;
import app.util.GlideUtil;
import cc.fenvatec.play.FullScreenActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jeffmony.downloader.VideoDownloadManager;
import com.qml.water.hrun.R;

import com.jeffmony.downloader.model.VideoTaskItem;
import com.jeffmony.downloader.model.VideoTaskState;

import java.util.List;
import lib.net.http.core.ui.dialog.LoadingDialog;

public class DownAdapter extends BaseQuickAdapter<VideoTaskItem, BaseViewHolder> {
    public DownAdapter(@Nullable List<VideoTaskItem> data) {
        super(R.layout.item_video_down_info, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoTaskItem item) {

        ImageView imageView = helper.getView(R.id.im_pic);
        LinearProgressIndicator indicator = helper.getView(R.id.linear_determinate);

        GlideUtil.loadCrossFade(mContext, item.getCoverUrl(), imageView);

        helper.setText(R.id.tv_remake, item.getTitle());
        // getPercent() is read as a percentage, so the bar runs from 0 to 100.
        indicator.setMax(100);

        TextView stateView = helper.getView(R.id.tv_jd1);
        TextView infoView = helper.getView(R.id.tv_jd);
        TextView playView = helper.getView(R.id.tv_jd3);
        Button btn_del = helper.getView(R.id.btn_del);
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LoadingDialog.show(mContext);

                // Posting runs the delete and refetch on the main thread after this click handler
                // returns, after the dialog has been shown.
                btn_del.post(new Runnable() {
                    @Override
                    public void run() {

                        VideoDownloadManager.getInstance().deleteVideoTask(item, true);
                        // The refreshed list arrives in mInfosCallback, not in this adapter
                        // directly.
                        VideoDownloadManager.getInstance().fetchDownloadItems(mInfosCallback);
                    }
                });

            }
        });
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the local file. The button is visible only in SUCCESS, so other states
                // give the user no tap target.
                FullScreenActivity.start(mContext, item.getFilePath(), item.getTitle());
            }
        });
        setStateText(stateView, playView, item, indicator);
        setDownloadInfoText(infoView, item, indicator, helper);
    }

    private void setStateText(TextView stateText, TextView playView, VideoTaskItem downloadInfo, LinearProgressIndicator indicator) {

        // -12 to -10 are parse stages. Anything without a case reads as not downloaded. Only
        // SUCCESS shows the play button.
        switch (downloadInfo.getTaskState()) {
            case -12:
                playView.setVisibility(View.INVISIBLE);
                stateText.setText("解析成功-开始下载");
                break;
            case -11:
                playView.setVisibility(View.INVISIBLE);
                stateText.setText("开始解析");
                break;
            case -10:
                playView.setVisibility(View.INVISIBLE);
                stateText.setText("未解析");
                break;
            case VideoTaskState.PENDING:
            case VideoTaskState.PREPARE:
                playView.setVisibility(View.INVISIBLE);
                stateText.setText("等待中");
                break;
            case VideoTaskState.START:
            case VideoTaskState.DOWNLOADING:
                playView.setVisibility(View.INVISIBLE);
                stateText.setText("下载中...");
                break;
            case VideoTaskState.SUCCESS:
                playView.setVisibility(View.VISIBLE);
                // Shows the total size once complete. PAUSE below shows the size so far instead.
                stateText.setText("下载完成, 总大小=" + downloadInfo.getDownloadSizeString());
                break;
            case VideoTaskState.ERROR:
                playView.setVisibility(View.INVISIBLE);
                stateText.setText("下载错误");
                break;
            case VideoTaskState.PAUSE:
                playView.setVisibility(View.INVISIBLE);
                stateText.setText("下载暂停, " + "已下载=" + downloadInfo.getDownloadSizeString());
                break;
            default:
                playView.setVisibility(View.INVISIBLE);
                stateText.setText("未下载");
                break;
        }
    }

    private void setDownloadInfoText(TextView infoView, VideoTaskItem downloadInfo,
                                     LinearProgressIndicator linearProgressIndicator, BaseViewHolder helper) {
        TextView percentView = helper.getView(R.id.tv_jd_3);
        // Only DOWNLOADING, PAUSE and SUCCESS write the progress and info views. Other states
        // leave these views untouched.
        switch (downloadInfo.getTaskState()) {
            case VideoTaskState.DOWNLOADING:
                // The cast drops any fraction of getPercent(). DOWNLOADING shows speed and
                // downloaded size, while PAUSE and SUCCESS show the progress text.
                linearProgressIndicator.setProgress((int) downloadInfo.getPercent());
                percentView.setText(downloadInfo.getPercentString());
                infoView.setText(" 速度:" + downloadInfo.getSpeedString() + ", 已下载:" + downloadInfo.getDownloadSizeString());
                break;

            case VideoTaskState.PAUSE:
                linearProgressIndicator.setProgress((int) downloadInfo.getPercent());
                percentView.setText(downloadInfo.getPercentString());
                infoView.setText("进度:" + downloadInfo.getPercentString());
                break;

            case VideoTaskState.SUCCESS:
                linearProgressIndicator.setProgress((int) downloadInfo.getPercent());
                percentView.setText(downloadInfo.getPercentString());
                infoView.setText("进度:" + downloadInfo.getPercentString());
                break;
        }

    }

    /**
     * Walks indexes of downloadInfos, compares each with this adapter's own item at the same index
     * using equals, and on a match stores the new object in downloadInfos and redraws every row.
     * The passed list must be the adapter's data or aligned with it by index and no longer than
     * it. Each matching entry triggers its own full refresh.
     */
    public void notifyChanged(List<VideoTaskItem> downloadInfos, VideoTaskItem downloadInfo) {
        for (int i = 0; i < downloadInfos.size(); i++) {
            VideoTaskItem source = getItem(i);
            if (source.equals(downloadInfo)) {
                downloadInfos.set(i, downloadInfo);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Receives the task list fetched after a delete and forwards it, with itself, to
     * DownloadQuery.queryDownloads. refresh does nothing.
     */
    private DownloadTaskView mInfosCallback = new DownloadTaskView() {
        @Override
        public void onDownloadInfos(List infos) {
            DownloadQuery.queryDownloads(this, infos);
        }

        @Override
        public void refresh() {

        }
    };

}

/*
 * Gives each DownloadListener callback an empty body, so a subclass overrides only the download
 * events it cares about and the rest do nothing.
 */
package app.download;

import com.jeffmony.downloader.listener.DownloadListener;
import com.jeffmony.downloader.model.VideoTaskItem;

//下载回调
public class DownloadListenerAdapter extends DownloadListener {


    @Override
    public void onDownloadDefault(VideoTaskItem task) {
    }

    @Override
    public void onDownloadError(VideoTaskItem task) {
    }

    @Override
    public void onDownloadPause(VideoTaskItem task) {

    }

    @Override
    public void onDownloadPending(VideoTaskItem task) {

    }

    @Override
    public void onDownloadPrepare(VideoTaskItem task) {
    }

    @Override
    public void onDownloadProgress(VideoTaskItem task) {
    }

    @Override
    public void onDownloadStart(VideoTaskItem task) {

    }

    /**
     * Success is ignored too unless a subclass overrides it.
     */
    @Override
    public void onDownloadSuccess(VideoTaskItem task) {

    }
}

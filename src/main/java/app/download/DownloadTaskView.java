/*
 * Download-info callback that DownloadQuery tells to redraw after storing new tasks.
 */
package app.download;

import com.jeffmony.downloader.listener.IDownloadInfosCallback;

//下载进度接口
public interface DownloadTaskView extends IDownloadInfosCallback {

    void refresh();
}

/*
 * Stand-in for JeffMony VideoDownloader's IDownloadInfosCallback (not on Maven Central): receives
 * the task list from VideoDownloadManager.fetchDownloadItems, on the main thread.
 */
package com.jeffmony.downloader.listener;

import com.jeffmony.downloader.model.VideoTaskItem;

import java.util.List;

public interface IDownloadInfosCallback {
    void onDownloadInfos(List<VideoTaskItem> items);
}

/*
 * Stand-in for JeffMony VideoDownloader's VideoTaskItem (not on Maven Central): one download task,
 * with the members the app calls. Two items are equal when their URLs are equal.
 */
package com.jeffmony.downloader.model;

import java.util.Locale;

/**
 * Holds one download task whose URL is fixed at construction, while the state, sizes, speed and
 * file path are volatile fields written by whatever runs the download. The percent is derived from
 * the two sizes, and size() formats bytes in steps of 1024, so 1536 bytes gives "1.50KB".
 */
public class VideoTaskItem {

    private final String url;
    private String coverUrl;
    private String title;
    private String groupName;
    private String videoId;
    private volatile int taskState = VideoTaskState.DEFAULT;
    private volatile long downloadSize;
    private volatile long totalSize;
    private volatile float speed;
    private volatile String filePath;

    public VideoTaskItem(String url) {
        this.url = url;
    }

    public VideoTaskItem(String url, String coverUrl, String title, String groupName, String videoId) {
        this.url = url;
        this.coverUrl = coverUrl;
        this.title = title;
        this.groupName = groupName;
        this.videoId = videoId;
    }

    public String getUrl() { return url; }
    public String getCoverUrl() { return coverUrl; }
    public String getTitle() { return title; }
    public String getGroupName() { return groupName; }
    public String getVideoId() { return videoId; }
    public int getTaskState() { return taskState; }
    public void setTaskState(int taskState) { this.taskState = taskState; }
    public long getDownloadSize() { return downloadSize; }
    public void setDownloadSize(long downloadSize) { this.downloadSize = downloadSize; }
    public long getTotalSize() { return totalSize; }
    public void setTotalSize(long totalSize) { this.totalSize = totalSize; }
    public void setSpeed(float speed) { this.speed = speed; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }

    /** 0..100; unknown total size counts as 0 until the task succeeds. */
    public float getPercent() {
        if (taskState == VideoTaskState.SUCCESS) return 100f;
        return totalSize > 0 ? downloadSize * 100f / totalSize : 0f;
    }

    public String getPercentString() {
        return String.format(Locale.US, "%.2f%%", getPercent());
    }

    public String getSpeedString() {
        return size((long) speed) + "/s";
    }

    public String getDownloadSizeString() {
        return size(downloadSize);
    }

    public boolean isInitialTask() {
        return taskState == VideoTaskState.DEFAULT;
    }

    public boolean isRunningTask() {
        return taskState == VideoTaskState.PENDING || taskState == VideoTaskState.PREPARE
                || taskState == VideoTaskState.START || taskState == VideoTaskState.DOWNLOADING;
    }

    public boolean isInterruptTask() {
        return taskState == VideoTaskState.PAUSE || taskState == VideoTaskState.ERROR;
    }

    public boolean isCompleted() {
        return taskState == VideoTaskState.SUCCESS;
    }

    static String size(long bytes) {
        if (bytes < 1024) return bytes + "B";
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.2fKB", bytes / 1024f);
        return String.format(Locale.US, "%.2fMB", bytes / 1024f / 1024f);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoTaskItem && url != null && url.equals(((VideoTaskItem) o).url);
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }

    @Override
    public String toString() {
        return "VideoTaskItem[url=" + url + ", title=" + title + ", state=" + taskState + ", " + getPercentString() + "]";
    }
}

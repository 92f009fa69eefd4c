/*
 * Stand-in for JeffMony VideoDownloader's VideoDownloadManager (not on Maven Central): downloads
 * each task's URL over HTTP into a file (resuming with a Range request after a pause), keeps the
 * task list, and reports every state change to the one global DownloadListener on the main thread.
 * Files go to setDownloadDir's folder, by default "VideoDownload" under java.io.tmpdir.
 */
package com.jeffmony.downloader;

import android.os.Handler;
import android.os.Looper;

import com.jeffmony.downloader.listener.DownloadListener;
import com.jeffmony.downloader.listener.IDownloadInfosCallback;
import com.jeffmony.downloader.model.VideoTaskItem;
import com.jeffmony.downloader.model.VideoTaskState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class VideoDownloadManager {

    private static volatile VideoDownloadManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<VideoTaskItem> items = new CopyOnWriteArrayList<>();
    private final List<IDownloadInfosCallback> infosCallbacks = new CopyOnWriteArrayList<>();
    private final Map<String, Future<?>> running = new ConcurrentHashMap<>();
    private volatile DownloadListener globalListener;
    private volatile ExecutorService executor = Executors.newFixedThreadPool(3);
    private volatile File downloadDir = new File(System.getProperty("java.io.tmpdir"), "VideoDownload");

    public static VideoDownloadManager getInstance() {
        if (instance == null) {
            synchronized (VideoDownloadManager.class) {
                if (instance == null) instance = new VideoDownloadManager();
            }
        }
        return instance;
    }

    public void setDownloadDir(File dir) {
        downloadDir = dir;
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    /** How many tasks download at once; the others wait in PENDING. */
    public void setConcurrentCount(int count) {
        if (count > 0) executor = Executors.newFixedThreadPool(count);
    }

    public void setGlobalDownloadListener(DownloadListener listener) {
        globalListener = listener;
    }

    /** Registers the callback and hands it the task list. */
    public void fetchDownloadItems(IDownloadInfosCallback callback) {
        if (!infosCallbacks.contains(callback)) infosCallbacks.add(callback);
        List<VideoTaskItem> copy = new ArrayList<>(items);
        mainHandler.post(() -> callback.onDownloadInfos(copy));
    }

    public List<IDownloadInfosCallback> getDownloadInfosCallbacks() {
        return new ArrayList<>(infosCallbacks);
    }

    public void removeDownloadInfosCallback(IDownloadInfosCallback callback) {
        infosCallbacks.remove(callback);
    }

    public void startDownload(VideoTaskItem item) {
        if (item == null || item.getUrl() == null) return;
        VideoTaskItem task = find(item.getUrl());
        if (task == null) {
            task = item;
            items.add(task);
        }
        if (running.containsKey(task.getUrl()) || task.isCompleted()) return;
        submit(task, false);
    }

    public void pauseDownloadTask(String url) {
        VideoTaskItem task = find(url);
        Future<?> f = running.remove(url);
        if (f != null) f.cancel(true);
        if (task != null && task.isRunningTask()) {
            notify(task, VideoTaskState.PAUSE);
        }
    }

    public void resumeDownload(String url) {
        VideoTaskItem task = find(url);
        if (task != null && !running.containsKey(url) && !task.isCompleted()) submit(task, true);
    }

    public void deleteVideoTask(VideoTaskItem item, boolean deleteFile) {
        VideoTaskItem task = find(item.getUrl());
        if (task == null) task = item;
        Future<?> f = running.remove(task.getUrl());
        if (f != null) f.cancel(true);
        items.remove(task);
        File file = fileOf(task);
        if (deleteFile) file.delete();
        task.setDownloadSize(0);
        task.setTotalSize(0);
        task.setFilePath(null);
        notify(task, VideoTaskState.DEFAULT);
    }

    private VideoTaskItem find(String url) {
        for (VideoTaskItem i : items) if (i.getUrl().equals(url)) return i;
        return null;
    }

    private File fileOf(VideoTaskItem task) {
        String path = task.getUrl().replaceAll("[?#].*$", "");
        int dot = path.lastIndexOf('.');
        String ext = dot > path.lastIndexOf('/') ? path.substring(dot) : ".video";
        return new File(downloadDir, Integer.toHexString(task.getUrl().hashCode()) + ext);
    }

    private void submit(VideoTaskItem task, boolean resume) {
        notify(task, VideoTaskState.PENDING);
        running.put(task.getUrl(), executor.submit(() -> download(task, resume)));
    }

    private void download(VideoTaskItem task, boolean resume) {
        File file = fileOf(task);
        notify(task, VideoTaskState.PREPARE);
        HttpURLConnection conn = null;
        try {
            downloadDir.mkdirs();
            long have = resume && file.exists() ? file.length() : 0;
            // The URL is fetched as one plain HTTP body, so an HLS (M3U8) address saves only the
            // playlist text, whereas the JeffMony library downloads the playlist's segments.
            conn = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (have > 0) conn.setRequestProperty("Range", "bytes=" + have + "-");
            int code = conn.getResponseCode();
            if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + task.getUrl());
            boolean append = have > 0 && code == 206;
            if (!append) have = 0;
            long length = conn.getContentLengthLong();
            task.setTotalSize(length < 0 ? -1 : have + length);
            task.setDownloadSize(have);
            notify(task, VideoTaskState.START);
            long started = System.currentTimeMillis(), lastReport = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buf = new byte[16 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    if (Thread.currentThread().isInterrupted()) return;
                    out.write(buf, 0, n);
                    task.setDownloadSize(task.getDownloadSize() + n);
                    long now = System.currentTimeMillis();
                    task.setSpeed((task.getDownloadSize() - have) * 1000f / Math.max(1, now - started));
                    if (now - lastReport >= 200) {
                        lastReport = now;
                        notify(task, VideoTaskState.DOWNLOADING);
                    }
                }
            }
            if (Thread.currentThread().isInterrupted()) return;
            if (task.getTotalSize() < 0) task.setTotalSize(task.getDownloadSize());
            notify(task, VideoTaskState.DOWNLOADING);
            task.setFilePath(file.getAbsolutePath());
            running.remove(task.getUrl());
            notify(task, VideoTaskState.SUCCESS);
        } catch (IOException e) {
            if (Thread.currentThread().isInterrupted()) return;
            running.remove(task.getUrl());
            notify(task, VideoTaskState.ERROR);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /** Sets the state and tells the global listener, in order, on the main thread. */
    private void notify(VideoTaskItem task, int state) {
        mainHandler.post(() -> {
            task.setTaskState(state);
            DownloadListener l = globalListener;
            if (l == null) return;
            switch (state) {
                case VideoTaskState.DEFAULT: l.onDownloadDefault(task); break;
                case VideoTaskState.PENDING: l.onDownloadPending(task); break;
                case VideoTaskState.PREPARE: l.onDownloadPrepare(task); break;
                case VideoTaskState.START: l.onDownloadStart(task); break;
                case VideoTaskState.DOWNLOADING: l.onDownloadProgress(task); break;
                case VideoTaskState.PAUSE: l.onDownloadPause(task); break;
                case VideoTaskState.ERROR: l.onDownloadError(task); break;
                case VideoTaskState.SUCCESS: l.onDownloadSuccess(task); break;
                default: break;
            }
        });
    }
}

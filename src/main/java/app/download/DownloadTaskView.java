package app.download;

//下载进度接口
public interface DownloadTaskView extends g.l.a.m.c_2 {

    /**
     * Called after the new download tasks are stored in App.
     */
    void refresh();
}

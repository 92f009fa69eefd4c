/*
 * Stores a fetched download task list in App, then has the given view redraw from it.
 */
package app.download;

import cc.fenvatec.app.App;

import java.util.List;

//查询下载类
public final class DownloadQuery {

    public static void queryDownloads(DownloadTaskView iView, List tasks) {
        App.setDownloadTasks(tasks);
        iView.refresh();
        String s = "查询下载数据："+ App.getDownloadTasks().toString();
    }

}

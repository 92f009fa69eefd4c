package app.cast;

import cc.fenvatec.app.BaseApplication;

import g.n.a.a.b_2;
import g.n.a.a.c.i_2;
import g.n.a.a.d.a;

import java.util.ArrayList;
import java.util.List;

public class CastManager {
    //投屏协议
    public  List<i_2> pendingTasks = new ArrayList<>();
    public static a listener = null;

    public static CastManager instance;
    public static CastManager getInstance() {
        if (instance == null) {
            synchronized (CastManager.class) {
                if (instance == null) {
                    instance = new CastManager();
                }
            }
        }
        return instance;
    }

    /**
     * Passes every pending task to n, then drops the listener so isConnected returns false.
     */
    public void stop(){
        b_2.m().p();
        b_2.m().l();
        for (i_2 task:pendingTasks) {
            b_2.m().n(task);
        };
        listener=null;

    }

    /**
     * Connection state means only that a listener is set.
     */
    public boolean isConnected(){
        return listener!=null;
    }

    /**
     * Null is ignored, so only stop clears the listener.
     */
    public CastManager setListener(a _listener) {
        //获取连接状态监听事件
        if(_listener != null){
            listener = _listener;
        }
        return this;
    };

    /**
     * Does nothing, without a message, while no listener is set.
     */
    public void startCast(String url,String title) {
        if (isConnected()){
            BaseApplication.showToast("开始投屏");
            sendCast(url,title);
        }
    };


    public void addTask(i_2 cling){
        pendingTasks.add(cling);
    }

    public final void sendCast(String url, String title) {
        b_2.m().i(g.n.a.a.c.f.b(url,"101",title));
    };
}

package app.cast;

import cc.fenvatec.app.BaseApplication;

import com.dlna.cast.manager.ICastEventListener;
import com.dlna.cast.manager.entity.CastObject;
import com.dlna.cast.manager.entity.DeviceItem;

import java.util.ArrayList;
import java.util.List;

public class CastManager {
    //投屏协议
    public  List<ICastEventListener> pendingTasks = new ArrayList<>();
    public static DeviceItem listener = null;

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
        com.dlna.cast.manager.CastManager.getInstance().stop();
        com.dlna.cast.manager.CastManager.getInstance().disconnect();
        for (ICastEventListener task:pendingTasks) {
            com.dlna.cast.manager.CastManager.getInstance().removeCastEventListener(task);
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
    public CastManager setListener(DeviceItem _listener) {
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


    public void addTask(ICastEventListener cling){
        pendingTasks.add(cling);
        com.dlna.cast.manager.CastManager.getInstance().addCastEventListener(cling);
    }

    public final void sendCast(String url, String title) {
        com.dlna.cast.manager.CastManager.getInstance().cast(CastObject.newInstance(url,"101",title));
    };
}

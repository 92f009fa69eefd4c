/*
 * Wraps the DLNA library's own singleton cast manager in an app-level singleton that keeps the
 * chosen device in a static field and remembers the listeners it registered. Callers set a device
 * and may add listeners. startCast then shows a toast and casts, but only while a device is set.
 * stop ends the library session, unregisters each stored listener and clears the device.
 */
package app.cast;

import cc.fenvatec.app.BaseApplication;

import com.dlna.cast.manager.ICastEventListener;
import com.dlna.cast.manager.entity.CastObject;
import com.dlna.cast.manager.entity.DeviceItem;

import java.util.ArrayList;
import java.util.List;

public class CastManager {
    //投屏协议
    public  List<ICastEventListener> eventListeners = new ArrayList<>();
    public static DeviceItem device = null;

    public static CastManager instance;
    /**
     * Creates the single instance lazily; the second null check inside the lock stops a thread
     * that passed the first check from creating another one.
     */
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
     * Stops the cast, removes every added event listener, then drops the device so isConnected returns false.
     */
    public void stop(){
        com.dlna.cast.manager.CastManager.getInstance().stop();
        com.dlna.cast.manager.CastManager.getInstance().disconnect();
        for (ICastEventListener listener:eventListeners) {
            com.dlna.cast.manager.CastManager.getInstance().removeCastEventListener(listener);
        };
        device=null;

    }

    /**
     * Connection state means only that a device is set.
     */
    public boolean isConnected(){
        return device!=null;
    }

    /**
     * Null is ignored, so only stop clears the device.
     */
    public CastManager setDevice(DeviceItem selected) {
        //获取连接状态监听事件
        if(selected != null){
            device = selected;
        }
        return this;
    };

    public void startCast(String url,String title) {
        if (isConnected()){
            BaseApplication.showToast("开始投屏");
            sendCast(url,title);
        }
    };


    public void addEventListener(ICastEventListener listener){
        eventListeners.add(listener);
        com.dlna.cast.manager.CastManager.getInstance().addCastEventListener(listener);
    }

    public final void sendCast(String url, String title) {
        com.dlna.cast.manager.CastManager.getInstance().cast(CastObject.newInstance(url,"101",title));
    };
}

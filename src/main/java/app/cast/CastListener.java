package app.cast;

import com.dlna.cast.manager.entity.DeviceItem;

//投屏事件监听
public interface CastListener {
    /**
     * Receives the selected cast device; implementations decide how to react.
     */
    void onState(DeviceItem device);
}

/*
 * Stand-in for the DLNA cast library's event listener (not on Maven Central); called on the main thread.
 */
package com.dlna.cast.manager;

import com.dlna.cast.manager.entity.CastObject;
import com.dlna.cast.manager.entity.DeviceItem;

public interface ICastEventListener {
    void onConnected(DeviceItem device);

    void onCast(CastObject object, String transportState);

    void onError(String message);
}

/*
 * Stand-in for the DLNA cast library's discovery callback (not on Maven Central); called on the main thread.
 */
package com.dlna.cast.manager;

import com.dlna.cast.manager.entity.DeviceItem;

public interface IDeviceRegistryListener {
    void onDeviceAdded(DeviceItem device);
}

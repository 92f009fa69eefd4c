/*
 * Stand-in for Cling's AndroidUpnpServiceImpl (Cling is not on Maven Central): the Android service
 * that holds the UPnP stack; it builds its configuration from createConfiguration() when created.
 */
package org.fourthline.cling.android;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.UpnpServiceConfiguration;

public class AndroidUpnpServiceImpl extends Service {
    protected UpnpServiceConfiguration configuration;

    @Override
    public void onCreate() {
        super.onCreate();
        configuration = createConfiguration();
    }

    protected UpnpServiceConfiguration createConfiguration() {
        return new AndroidUpnpServiceConfiguration();
    }

    public UpnpServiceConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}

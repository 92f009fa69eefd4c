/*
 * Runs the Android UPnP service with its default configuration changed in two places, through an
 * anonymous subclass built in createConfiguration.
 */
package cc.fenvatec.toupin.dlan;

import org.fourthline.cling.UpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidUpnpServiceConfiguration;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceType;

public class BrowserUpnpService extends AndroidUpnpServiceImpl{
    // Service configuration limited to the AVTransport service type of media renderers, with a 7000 ms interval
    @Override
    public UpnpServiceConfiguration createConfiguration() {
        return new AndroidUpnpServiceConfiguration() {

            @Override
            public ServiceType[] getExclusiveServiceTypes() {
                // Limiting the exclusive types to AVTransport, the service that takes playback
                // commands, keeps the registry from handling other services.
                return new ServiceType[]{
                    new UDAServiceType("AVTransport")
                };
            }

            @Override
            public int getRegistryMaintenanceIntervalMillis(){
                return 7000;
            }
        };
    }
}

/*
 * Stand-in for Cling's UpnpServiceConfiguration (Cling is not on Maven Central): the settings the
 * app's UPnP service overrides.
 */
package org.fourthline.cling;

import org.fourthline.cling.model.types.ServiceType;

public interface UpnpServiceConfiguration {
    /** Only devices offering one of these service types are kept; null or empty keeps all. */
    ServiceType[] getExclusiveServiceTypes();

    int getRegistryMaintenanceIntervalMillis();
}

/*
 * Stand-in for the DLNA cast library's device entry (not on Maven Central): a media renderer found
 * on the network, with its name, description and AVTransport control URL.
 */
package com.dlna.cast.manager.entity;

public class DeviceItem {
    private final String name;
    private final String description;
    private final String controlUrl;

    public DeviceItem(String name, String description, String controlUrl) {
        this.name = name;
        this.description = description;
        this.controlUrl = controlUrl;
    }

    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getControlUrl() { return controlUrl; }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceItem && controlUrl.equals(((DeviceItem) o).controlUrl);
    }

    @Override
    public int hashCode() {
        return controlUrl.hashCode();
    }
}

/*
 * Stand-in for Cling's ServiceType (Cling is not on Maven Central): urn:namespace:service:type:version.
 */
package org.fourthline.cling.model.types;

/**
 * Unlike Cling's ServiceType, has no equals or hashCode, so instances compare by identity.
 */
public class ServiceType {
    private final String namespace;
    private final String type;
    private final int version;

    public ServiceType(String namespace, String type, int version) {
        this.namespace = namespace;
        this.type = type;
        this.version = version;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "urn:" + namespace + ":service:" + type + ":" + version;
    }
}

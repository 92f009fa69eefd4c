/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.base.util.init): a location handed to the SDK.
 */
package cn.vlion.ad.inland.base.util.init;

public class VlionLocation {
    public final double longitude;
    public final double latitude;
    public final double accuracy;

    public VlionLocation(double longitude, double latitude, double accuracy) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.accuracy = accuracy;
    }
}

/*
 * Stand-in for the Vlion ad SDK (cn.vlion.ad.inland.base.util.init): what the app lets the SDK read.
 */
package cn.vlion.ad.inland.base.util.init;

public abstract class VlionPrivateController {
    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUseMacAddress();

    public abstract boolean isCanUseGaid();

    public abstract boolean isCanReadAppList();

    public abstract String getOaid();

    public abstract String getMac();

    public abstract VlionLocation getLocation();

    public abstract String getImei();
}

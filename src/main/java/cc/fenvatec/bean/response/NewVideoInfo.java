/*
 * Groups two Gson-mapped lists, VipTypeUrlName entries and vipVideoUrlList entries, behind getters
 * and setters. Both are null when their key is absent, and each getter returns the stored list
 * itself, so changes a caller makes to it show up in this object.
 */
package cc.fenvatec.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewVideoInfo implements Serializable {
    @SerializedName("vipTypeUrlNames")
    private List<VipTypeUrlName> vipTypeUrlNames;
    @SerializedName("videoUrlLists")
    private List<vipVideoUrlList> videoUrlLists;

    public List<vipVideoUrlList> getVideoUrlLists() {
        return videoUrlLists;
    }

    public List<VipTypeUrlName> getVipTypeUrlNames() {
        return vipTypeUrlNames;
    }

    public void setVideoUrlLists(List<vipVideoUrlList> videoUrlLists) {
        this.videoUrlLists = videoUrlLists;
    }

    public void setVipTypeUrlNames(List<VipTypeUrlName> vipTypeUrlNames) {
        this.vipTypeUrlNames = vipTypeUrlNames;
    }
}

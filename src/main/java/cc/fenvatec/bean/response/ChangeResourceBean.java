/*
 * Pairs one VipTypeUrlName with a list of vipVideoUrlList entries and a play flag, each mapped by
 * Gson to the JSON key of the same name. The two-argument constructor leaves isPlay at true, while
 * the three-argument one sets it explicitly.
 */
package cc.fenvatec.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChangeResourceBean implements Serializable {
    @SerializedName("vipTypeUrlName")
    public VipTypeUrlName vipTypeUrlName;
    @SerializedName("vipVideoUrlLists")
    public List<vipVideoUrlList> vipVideoUrlLists;
    /**
     * The class has no no-argument constructor, so Gson builds instances without running this
     * initializer; a JSON object lacking "isPlay" therefore yields false, not true.
     */
    @SerializedName("isPlay")
    public boolean isPlay = true;

    public ChangeResourceBean(VipTypeUrlName vipTypeUrlName, List<vipVideoUrlList> vipVideoUrlLists) {
        this.vipTypeUrlName = vipTypeUrlName;
        this.vipVideoUrlLists = vipVideoUrlLists;
    }

    public ChangeResourceBean(VipTypeUrlName vipTypeUrlName, List<vipVideoUrlList> vipVideoUrlLists, boolean isPlay) {
        this.vipTypeUrlName = vipTypeUrlName;
        this.vipVideoUrlLists = vipVideoUrlLists;
        this.isPlay = isPlay;
    }
}

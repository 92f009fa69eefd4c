/*
 * Holds one named recommendation tag read from JSON: its name, a checked flag, the VideoInfo list
 * under it and a recommendType number. Name, checked and the list are private behind getters and
 * setters, while recommendType is public and accessed directly.
 */
package cc.fenvatec.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeRecommentTagBean implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("checked")
    private boolean checked;
    @SerializedName("dataInfoList")
    private List<VideoInfo> dataInfoList;
    /**
     * Public with no accessor, unlike the other fields; its numeric values are not interpreted in
     * this class.
     */
    @SerializedName("recommendType")
    public int recommendType;

    public List<VideoInfo> getDataInfoList() {
        return dataInfoList;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDataInfoList(List<VideoInfo> dataInfoList) {
        this.dataInfoList = dataInfoList;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Describes one section of a live home screen as parsed from JSON: source and room type, icon,
 * type URL, name, a more-items flag, a layout type code and the RoomInfo entries listed in it.
 */
package cc.fenvatec.bean;

import cc.fenvatec.bean.response.RoomInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveHomeNewVO implements Serializable {

    @SerializedName("sourceId")
    public Integer sourceId;

    @SerializedName("roomType")
    public Integer roomType;

    @SerializedName("iconPic")
    public String iconPic;

    @SerializedName("typeUrl")
    public String typeUrl;

    @SerializedName("homeName")
    public String homeName;

    @SerializedName("isMore")
    public boolean isMore;

    @SerializedName("videoSource")
    public String videoSource;

    @SerializedName("homeLayoutType")
    public Integer homeLayoutType;

    @SerializedName("dataInfoList")
    public List<RoomInfo> dataInfoList;


}

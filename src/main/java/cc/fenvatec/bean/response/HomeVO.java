/*
 * Describes one home-page section as parsed by Gson: name, icon, layout and room type codes, the
 * RoomInfo entries it lists, a more flag and source fields. Boxed Integer fields stay null when
 * their key is missing, whereas isMore falls back to false.
 */
package cc.fenvatec.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeVO implements Serializable {
    @SerializedName("homeName")
    public String homeName;
    @SerializedName("iconPic")
    public String iconPic;
    @SerializedName("homeLayoutType")
    public Integer homeLayoutType;

    @SerializedName("roomType")
    public Integer roomType;
    @SerializedName("dataInfoList")
    public List<RoomInfo> dataInfoList;

    @SerializedName("isMore")
    public boolean isMore;
    @SerializedName("typeUrl")
    public String typeUrl;
    @SerializedName("videoSource")
    public String videoSource;

    @SerializedName("sourceId")
    public Integer sourceId;
}

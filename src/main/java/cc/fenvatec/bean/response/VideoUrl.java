/*
 * Holds one group of playback links: a title under the key tile, two URL strings jxUrl and jxUrl2,
 * a type number, selection flags, a position, and the list of vipVideoUrlList entries it offers.
 * Gson or one of the constructors fills it, and each constructor sets only its own subset, leaving
 * the rest at null, 0 or false.
 */
package cc.fenvatec.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java serialization derives one from the class shape, and most
 * changes to its members make previously serialized copies unreadable.
 */
public class VideoUrl implements Serializable {
    @SerializedName("tile")
    public String tile;
    @SerializedName("jxUrl")
    public String jxUrl;
    @SerializedName("jxUrl2")
    public String jxUrl2;
    @SerializedName("typeId")
    public int typeId;
    @SerializedName("isSelected")
    public boolean isSelected;
    @SerializedName("isChange")
    public boolean isChange;
    @SerializedName("position")
    public int position;
    /**
     * The constructors keep the caller's list reference, so later changes to that list show up
     * here; Gson fills it with an ArrayList.
     */
    @SerializedName("vipVideoUrlLists")
    public List<vipVideoUrlList> vipVideoUrlLists;
    @SerializedName("previousIsSelectIndex")
    public int previousIsSelectIndex;

    public VideoUrl(String tile, String jxUrl, List<vipVideoUrlList> vipVideoUrlLists, int typeId) {
        this.tile = tile;
        this.jxUrl = jxUrl;
        this.vipVideoUrlLists = vipVideoUrlLists;
        this.typeId = typeId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Prints every field except jxUrl2.
     */
    @Override
    public String toString() {
        return "VideoUrl{" +
                "tile='" + tile + '\'' +
                ", jxUrl='" + jxUrl + '\'' +
                ", typeId=" + typeId +
                ", vipVideoUrlLists=" + vipVideoUrlLists +
                ", previousIsSelectIndex=" + previousIsSelectIndex +
                ", isSelected=" + isSelected +
                ", isChange=" + isChange +
                ", position=" + position +
                '}';
    }

    public VideoUrl() {
    }

    public VideoUrl(String jxUrl, List<vipVideoUrlList> vipVideoUrlLists, int typeId) {
        this.jxUrl = jxUrl;
        this.vipVideoUrlLists = vipVideoUrlLists;
        this.typeId = typeId;
    }

    public VideoUrl(String jxUrl, List<vipVideoUrlList> vipVideoUrlLists, int typeId, int previousIsSelectIndex) {
        this.jxUrl = jxUrl;
        this.vipVideoUrlLists = vipVideoUrlLists;
        this.typeId = typeId;
        this.previousIsSelectIndex = previousIsSelectIndex;
    }

    /**
     * isChange arrives as a Boolean and is unboxed into the primitive field, so passing null here
     * or in the next constructor throws NullPointerException.
     */
    public VideoUrl(String jxUrl, List<vipVideoUrlList> vipVideoUrlLists, int typeId, int previousIsSelectIndex, Boolean isChange) {
        this.jxUrl = jxUrl;
        this.vipVideoUrlLists = vipVideoUrlLists;
        this.typeId = typeId;
        this.previousIsSelectIndex = previousIsSelectIndex;
        this.isChange = isChange;
    }

    public VideoUrl(String jxUrl, String jxUrl2, List<vipVideoUrlList> vipVideoUrlLists, int typeId, int previousIsSelectIndex, Boolean isChange) {
        this.jxUrl = jxUrl;
        this.jxUrl2 = jxUrl2;
        this.vipVideoUrlLists = vipVideoUrlLists;
        this.typeId = typeId;
        this.previousIsSelectIndex = previousIsSelectIndex;
        this.isChange = isChange;
    }
}

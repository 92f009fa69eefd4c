/*
 * Represents one room entry as listed in a HomeVO section, with Gson mapping each field to its
 * JSON key. Every field has a getter and setter, and every field except _id is also public and can
 * be assigned directly. Three constructors cover an empty instance and two full sets of values
 * that differ only in linkUrl, and toString dumps every field for logging.
 */
package cc.fenvatec.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoomInfo implements Serializable {
    /**
     * Fixes the Java serialization identity so serialized instances stay readable while this value
     * is unchanged, even after fields are added; changing it makes previously serialized data fail
     * to load.
     */
    private static final long serialVersionUID = -2433274622254840920L;

    /**
     * The only private field, mapped from the JSON key "_id" and reached through get_id and
     * set_id; being a boxed Long, it stays null when the key is absent.
     */
    @SerializedName("_id")
    private Long _id;

    @SerializedName("type")
    public Integer type;

    @SerializedName("roomName")
    public String roomName;

    @SerializedName("roomSrc")
    public String roomSrc;

    @SerializedName("rid")
    public String rid;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("hn")
    public String hn;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("sourceId")
    public Integer sourceId;

    @SerializedName("userId")
    public Long userId;

    @SerializedName("linkUrl")
    public String linkUrl;

    /**
     * Sets every field except linkUrl, which stays null until setLinkUrl or a direct assignment;
     * the eleven-argument constructor sets it in one step.
     */
    public RoomInfo(Long _id, Integer type, String roomName, String roomSrc, String rid, String avatar, String hn, String nickname, Integer sourceId, Long userId) {
        this._id = _id;
        this.type = type;
        this.roomName = roomName;
        this.roomSrc = roomSrc;
        this.rid = rid;
        this.avatar = avatar;
        this.hn = hn;
        this.nickname = nickname;
        this.sourceId = sourceId;
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHn() {
        return hn;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRid() {
        return rid;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomSrc() {
        return roomSrc;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public Integer getType() {
        return type;
    }

    public Long getUserId() {
        return userId;
    }

    public Long get_id() {
        return _id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHn(String hn) {
        this.hn = hn;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomSrc(String roomSrc) {
        this.roomSrc = roomSrc;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Includes the private _id and linkUrl; string values are wrapped in single quotes and numbers
     * are not, so a null Integer prints as null and a null String as 'null'.
     */
    @Override
    public String toString() {
        return "RoomInfo{" +
                "_id=" + _id +
                ", type=" + type +
                ", roomName='" + roomName + '\'' +
                ", roomSrc='" + roomSrc + '\'' +
                ", rid='" + rid + '\'' +
                ", avatar='" + avatar + '\'' +
                ", hn='" + hn + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sourceId=" + sourceId +
                ", userId=" + userId +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }

    /**
     * Gives Gson a no-argument constructor to call, so every field starts null and is filled from
     * the JSON afterwards.
     */
    public RoomInfo() {
    }

    /**
     * Same as the ten-argument constructor plus linkUrl last; arguments follow field declaration
     * order, and adjacent String parameters such as avatar, hn and nickname can be swapped without
     * a compile error.
     */
    public RoomInfo(Long _id, Integer type, String roomName, String roomSrc, String rid, String avatar, String hn, String nickname, Integer sourceId, Long userId, String linkUrl) {
        this._id = _id;
        this.type = type;
        this.roomName = roomName;
        this.roomSrc = roomSrc;
        this.rid = rid;
        this.avatar = avatar;
        this.hn = hn;
        this.nickname = nickname;
        this.sourceId = sourceId;
        this.userId = userId;
        this.linkUrl = linkUrl;
    }
}

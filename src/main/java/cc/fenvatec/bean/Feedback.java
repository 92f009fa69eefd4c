/*
 * Holds one feedback record mapped to JSON keys by Gson's SerializedName annotations, with a reply
 * part (replyTime, replyRemark, replyStatus) and a reference to a video detail. Every field is a
 * boxed type or String, so a key missing from the JSON leaves it null rather than zero. The
 * accessors are plain, except that the setters of the remark, name and URL fields trim their
 * input.
 */
package cc.fenvatec.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Feedback implements Serializable {

    @SerializedName("id")
    private Integer id;

    @SerializedName("userId")
    private Integer userId;

    @SerializedName("remark")
    private String remark;

    @SerializedName("createTime")
    private String createTime;

    @SerializedName("replyTime")
    private String replyTime;

    @SerializedName("replyRemark")
    private String replyRemark;

    @SerializedName("replyStatus")
    private Integer replyStatus;

    @SerializedName("vDetailId")
    private Integer vDetailId;

    @SerializedName("vDetailName")
    private String vDetailName;

    @SerializedName("vDetailUrl")
    private String vDetailUrl;

    @SerializedName("urgent")
    private Integer urgent;

    @SerializedName("type")
    private Integer type;

    @SerializedName("isRead")
    private Integer isRead;

    @SerializedName("vDetailUrlName")
    private String vDetailUrlName;

    public String getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public String getRemark() {
        return remark;
    }

    public String getReplyRemark() {
        return replyRemark;
    }

    public Integer getReplyStatus() {
        return replyStatus;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public Integer getType() {
        return type;
    }

    public Integer getUrgent() {
        return urgent;
    }

    public Integer getUserId() {
        return userId;
    }

    /**
     * Returns the same replyStatus field as getReplyStatus.
     */
    public Integer getreplyStatus() {
        return replyStatus;
    }

    public Integer getvDetailId() {
        return vDetailId;
    }

    public String getvDetailName() {
        return vDetailName;
    }

    public String getvDetailUrl() {
        return vDetailUrl;
    }

    public String getvDetailUrlName() {
        return vDetailUrlName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    /**
     * Trimming happens only through this setter; Gson fills fields directly when parsing, so
     * parsed remarks keep their whitespace.
     */
    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

    public void setReplyRemark(String replyRemark) {
        this.replyRemark = replyRemark == null ? null : replyRemark.trim();
    }

    public void setReplyStatus(Integer replyStatus) {
        this.replyStatus = replyStatus;
    }

    /**
     * Unlike the text setters, the two time setters store the string as given.
     */
    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUrgent(Integer urgent) {
        this.urgent = urgent;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setvDetailId(Integer vDetailId) {
        this.vDetailId = vDetailId;
    }

    public void setvDetailName(String vDetailName) {
        this.vDetailName = vDetailName == null ? null : vDetailName.trim();
    }

    public void setvDetailUrl(String vDetailUrl) {
        // A null argument stays null; only non-null values are trimmed.
        this.vDetailUrl = vDetailUrl == null ? null : vDetailUrl.trim();
    }

    public void setvDetailUrlName(String vDetailUrlName) {
        this.vDetailUrlName = vDetailUrlName == null ? null : vDetailUrlName.trim();
    }


}

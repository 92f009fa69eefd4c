/*
 * Describes one URL type entry from the server, holding its name, remark, API strings, ua value,
 * status, weight, count and selection state. The string setters trim surrounding whitespace and
 * pass null through, while the numeric, date and boolean setters store values unchanged. Gson
 * writes fields directly by reflection, so JSON input skips that trimming; only values set through
 * the setters are trimmed.
 */
package cc.fenvatec.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Has no explicit constructor, so Gson and callers use the implicit no-argument one; every field
 * starts as null, false or 0.
 */
public class VipTypeUrlName implements Serializable {

    @SerializedName("id")
    private Integer id;
    @SerializedName("typeUrlName")
    private String typeUrlName;
    @SerializedName("remark")
    private String remark;
    @SerializedName("vUrlType")
    private String vUrlType;
    @SerializedName("weight")
    private Integer weight;
    @SerializedName("jxApi")
    private String jxApi;
    @SerializedName("jxApi2")
    private String jxApi2;
    @SerializedName("status")
    private Integer status;
    @SerializedName("ua")
    private String ua;
    @SerializedName("createTime")
    private Date createTime;
    @SerializedName("totalList")
    private Integer totalList;
    /**
     * Primitive, so a missing isSelect key means false; isSelect() reads it and setSelect() writes
     * it.
     */
    @SerializedName("isSelect")
    private boolean isSelect;
    /**
     * Primitive int that defaults to 0 when the key player is absent; toString does not print it.
     */
    @SerializedName("player")
    private int player;

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getId() {
        return id;
    }

    public String getJxApi() {
        return jxApi;
    }

    public String getJxApi2() {
        return jxApi2;
    }

    public int getPlayer() {
        return player;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTotalList() {
        return totalList;
    }

    public String getTypeUrlName() {
        return typeUrlName;
    }

    public String getUa() {
        return ua;
    }

    public Integer getWeight() {
        return weight;
    }

    public String getvUrlType() {
        return vUrlType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setJxApi(String jxApi) {
        // Trims on the way in, so a value with leading and trailing spaces is stored without them,
        // while null is stored as null instead of throwing.
        this.jxApi = jxApi == null ? null : jxApi.trim();
    }

    public void setJxApi2(String jxApi2) {
        this.jxApi2 = jxApi2 == null ? null : jxApi2.trim();
    }

    public void setPlayer(int player) {
        this.player = player;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTotalList(Integer totalList) {
        this.totalList = totalList;
    }

    public void setTypeUrlName(String typeUrlName) {
        this.typeUrlName = typeUrlName == null ? null : typeUrlName.trim();
    }

    public void setUa(String ua) {
        this.ua = ua == null ? null : ua.trim();
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    /**
     * Trims like the other string setters; its lowercase-v name matches getvUrlType.
     */
    public void setvUrlType(String vUrlType) {
        this.vUrlType = vUrlType == null ? null : vUrlType.trim();
    }

    /**
     * Prints every field except player, with strings in single quotes.
     */
    @Override
    public String toString() {
        return "VipTypeUrlName{" +
                "id=" + id +
                ", typeUrlName='" + typeUrlName + '\'' +
                ", remark='" + remark + '\'' +
                ", vUrlType='" + vUrlType + '\'' +
                ", weight=" + weight +
                ", jxApi='" + jxApi + '\'' +
                ", jxApi2='" + jxApi2 + '\'' +
                ", status=" + status +
                ", ua='" + ua + '\'' +
                ", createTime=" + createTime +
                ", totalList=" + totalList +
                ", isSelect=" + isSelect +
                '}';
    }
}

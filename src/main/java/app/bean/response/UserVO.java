/*
 * Gson-mapped user record with identity, login, points, VIP and expiry fields, each bound to the
 * JSON key of the same name. isVip is an int rather than a boolean, while isNoticeChecked is a
 * boolean.
 */
package app.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息
 */
public class UserVO {
    @SerializedName("id")
    public int id;//id
    @SerializedName("name")
    public String name;//用户名
    @SerializedName("account")
    public String account;//账号
    @SerializedName("password")
    public String password;//密码
    @SerializedName("email")
    public String email;//邮箱
    @SerializedName("integral")
    public int integral;//用户积分
    @SerializedName("createTime")
    public String createTime;//创建时间
    @SerializedName("isNoticeChecked")
    public boolean isNoticeChecked;//是否确认信息
    @SerializedName("isVip")
    public int isVip;//是否Vip
    @SerializedName("expireTime")
    public String expireTime;//过期时间

    /**
     * Builds a one-line dump of every field, with strings wrapped in single quotes and null
     * strings printed as null.
     */
    @Override
    public String toString() {
        return "LiveUserVO{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", account='" + account + '\'' +
                ", password='" + password + '\'' +
                ", email='" + email + '\'' +
                ", integral=" + integral +
                ", createTime='" + createTime + '\'' +
                ", isNoticeChecked=" + isNoticeChecked +
                ", isVip=" + isVip +
                ", expireTime='" + expireTime + '\'' +
                '}';
    }
}

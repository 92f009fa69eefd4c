/*
 * Display style settings read by Gson. Fields with initial values keep them when the JSON omits
 * their key; merge and bold stay null in that case.
 */
package app.advert.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 显示样式配置类
 */
public class AdvStyleBean {
    @SerializedName("merge")
    public Boolean merge;
    @SerializedName("bold")
    public Boolean bold;
    @SerializedName("isShow")   //默认显示为true
    public boolean isShow = true;
    @SerializedName("induction")
    public Boolean induction = true;
    @SerializedName("showArea")
    public Float showArea = 20f;
    @SerializedName("alpha")
    public Float alpha = 1f;
    @SerializedName("speed")
    public Float speed = 2.45f;
    @SerializedName("size")
    public Float size = 1.43f;
    @SerializedName("border")
    public Float border = 1.91f;

}

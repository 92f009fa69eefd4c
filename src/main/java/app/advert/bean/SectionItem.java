/*
 * Gson-mapped section entry; position stays -1 unless the JSON sets it, since the default
 * constructor runs the field initializer.
 */
package app.advert.bean;

import com.google.gson.annotations.SerializedName;

public class SectionItem {

    @SerializedName("viewType")
    public int viewType;
    @SerializedName("cId")
    public Integer cId;
    @SerializedName("url")
    public String url;
    @SerializedName("name")
    public String name;
    @SerializedName("position")
    public int position = -1;
}

/*
 * One subcategory entry inside a SortBean's list. cId is boxed and may be null, while smallSortId
 * defaults to 0 when absent.
 */
package cc.fenvatec.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListBean implements Serializable {
    @SerializedName("smallSortName")
    public String smallSortName;
    @SerializedName("cId")
    public Integer cId;
    @SerializedName("smallSortId")
    public int smallSortId;
    @SerializedName("url")
    public String url;
}

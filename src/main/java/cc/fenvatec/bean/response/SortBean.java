/*
 * One top-level category read from JSON with its id, name, a selection flag and the ListBean
 * subcategories under it; isSelected is false and list is null when their keys are absent.
 */
package cc.fenvatec.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SortBean implements Serializable {
    @SerializedName("bigSortId")
    public int bigSortId;
    @SerializedName("bigSortName")
    public String bigSortName;
    @SerializedName("isSelected")
    public boolean isSelected;
    @SerializedName("list")
    public List<ListBean> list;
}

/*
 * Represents one entry in a link list, with its title, URL strings, selection flags and a view
 * type for a multi-item adapter. Whenever a title is set, the view type comes from the title's
 * length, so the stored itemType matters only for entries without a title.
 */
package cc.fenvatec.bean.response;

import com.google.gson.annotations.SerializedName;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class vipVideoUrlList implements Serializable, MultiItemEntity {
    @SerializedName("id")
    public Integer id;
    @SerializedName("vDetailId")
    public Integer vDetailId;
    @SerializedName("vTitle")
    public String vTitle;
    @SerializedName("vUrlType")
    public String vUrlType;
    @SerializedName("vRemake")
    public String vRemake;
    @SerializedName("vTest1")
    public String vTest1;
    @SerializedName("vTest2")
    public String vTest2;
    @SerializedName("vCreateTime")
    public String vCreateTime;
    @SerializedName("vUrl")
    public String vUrl;
    @SerializedName("fag")
    public boolean fag;
    @SerializedName("isSelect")
    public boolean isSelect;
    @SerializedName("previousIsSelectIndex")
    public int previousIsSelectIndex;
    @SerializedName("gfUrl")
    public String gfUrl;
    /**
     * Gson also reads and writes this field, but getItemType replaces it whenever vTitle is
     * non-null.
     */
    @SerializedName("itemType")
    public int itemType;

    public vipVideoUrlList(boolean fag) {
        this.fag = fag;
    }

    /**
     * Titles of up to 6 characters use item type 0, longer ones type 1.
     */
    @Override
    public int getItemType() {
        // With a null title, the last stored or deserialized itemType is returned unchanged, which
        // is 0 for a freshly built object.
        if (vTitle != null) {
            // length() counts UTF-16 chars: "EP01" has 4 and gives type 0, while "Episode 12" has
            // 10 and gives type 1.
            if (vTitle.length() <= 6) {
                itemType = 0;
            } else {
                itemType = 1;
            }
        }
        return itemType;
    }

    /**
     * Prints every field except gfUrl and itemType.
     */
    @Override
    public String toString() {
        return "vipVideoUrlList{" +
                "id=" + id +
                ", vDetailId=" + vDetailId +
                ", vTitle='" + vTitle + '\'' +
                ", vUrlType='" + vUrlType + '\'' +
                ", vRemake='" + vRemake + '\'' +
                ", vTest1='" + vTest1 + '\'' +
                ", vTest2='" + vTest2 + '\'' +
                ", vCreateTime='" + vCreateTime + '\'' +
                ", vUrl='" + vUrl + '\'' +
                ", fag=" + fag +
                ", isSelect=" + isSelect +
                ", previousIsSelectIndex=" + previousIsSelectIndex +
                '}';
    }


    public vipVideoUrlList(boolean fag, String vTitle) {
        this.vTitle = vTitle;
        this.fag = fag;
    }

    public vipVideoUrlList() {
    }

}

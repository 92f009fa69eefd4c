/*
 * Gson-mapped tag whose id comes from the "_id" key and may be null; the empty constructor serves
 * deserialization, the two-argument one direct creation.
 */
package app.advert.bean;

import com.google.gson.annotations.SerializedName;

public class TagBean {
    @SerializedName("_id")
    public Long id;
    @SerializedName("tagName")
    public String tagName;

    public String getTagName() {
        return tagName;
    }

    public TagBean(Long id, String tagName) {
        this.id = id;
        this.tagName = tagName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public TagBean() {
    }
}

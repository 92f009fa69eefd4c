/*
 * Gson-mapped holder for one text value under the JSON key content; the two-argument constructor
 * stores only content.
 */
package app.bean.content;

import com.google.gson.annotations.SerializedName;

public class ContentBean {
    @SerializedName("content")
    public String content;

    public ContentBean(String title, String content) {
        this.content = content;
    }

    public ContentBean() {
    }
    public String getContent() {
        return content;
    }

}

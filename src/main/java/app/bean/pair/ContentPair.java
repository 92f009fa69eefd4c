/*
 * Gson-mapped pair of strings: primary binds to the JSON key content and secondary to content1,
 * and the constructor sets both.
 */
package app.bean.pair;

import com.google.gson.annotations.SerializedName;

public class ContentPair {
    @SerializedName("content")
    public String primary;
    @SerializedName("content1")
    public String secondary;

    public ContentPair(String content, String content1) {
        this.primary = content;
        this.secondary = content1;
    }
}

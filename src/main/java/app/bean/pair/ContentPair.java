package app.bean.pair;

import com.google.gson.annotations.SerializedName;

public class ContentPair {
    @SerializedName("content")
    public String content;
    @SerializedName("content")
    public String content1;

    /**
     * Stores both strings as given, in argument order.
     */
    public ContentPair(String content, String content1) {
        this.content = content;
        this.content1 = content1;
    }
}

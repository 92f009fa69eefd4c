/*
 * Gson model holding a JSON object's url_type and remake values.
 */
package app.advert.bean;

import com.google.gson.annotations.SerializedName;

public class VideoSourceInfo {
    @SerializedName("url_type")
    public int urlType;
    @SerializedName("remake")
    public String remake;
}

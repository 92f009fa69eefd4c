/*
 * Gson-mapped page of VideoInfo items, plus the integer list under the JSON key navigatepageNums.
 */
package app.bean.response;

import cc.fenvatec.bean.response.VideoInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoPage {
    @SerializedName("list")
    public List<VideoInfo> list;
    @SerializedName("navigatepageNums")
    public List<Integer> navigatePageNums;
}

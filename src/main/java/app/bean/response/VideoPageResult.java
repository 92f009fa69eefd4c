/*
 * Same shape as VideoPage: VideoInfo items under list and integers under navigatepageNums, both
 * bound by Gson.
 */
package app.bean.response;

import cc.fenvatec.bean.response.VideoInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoPageResult {
    @SerializedName("list")
    public List<VideoInfo> list;
    @SerializedName("navigatepageNums")
    public List<Integer> navigatePageNums;
}

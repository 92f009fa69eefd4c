/*
 * Holds the ids and duration of one video, built by DanmuFetcher and DanmuLoader from parsed JSON;
 * the Gson names match the field names.
 */
package app.danmu;

import com.google.gson.annotations.SerializedName;

public class VideoInfo2 {
  @SerializedName("tvId")
  public String tvId;
  @SerializedName("albumId")
  public String albumId;
  @SerializedName("channelId")
  public String channelId;
  /**
   * Treated as seconds by the page math, one page per 300 seconds.
   */
  @SerializedName("duration")
  public int duration;

  public VideoInfo2(String tvId, String albumId, String channelId, int duration) {
    this.tvId = tvId;
    this.albumId = albumId;
    this.channelId = channelId;
    this.duration = duration;
  }

  public String getAlbumId() {
    return albumId;
  }

  public String getChannelId() {
    return channelId;
  }

  public int getDuration() {
    return duration;
  }

  public String getTvId() {
    return tvId;
  }
}

/*
 * Gson-mapped home-page module: a name, type strings, a more flag, a recommendType number and two
 * item lists, VideoInfo entries and HomeRecommentTagBean tag entries. Only dataInfoList has a
 * setter, so it can be replaced after parsing, while the other fields are set by Gson or through
 * their public fields.
 */
package app.bean.response;

import cc.fenvatec.bean.response.HomeRecommentTagBean;
import cc.fenvatec.bean.response.VideoInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页全部数据
 */
public class HomeModule {
    @SerializedName("modelName")
    public String modelName;
    @SerializedName("type")
    public String type;
    @SerializedName("moreType")
    public String moreType;
    @SerializedName("more")
    public boolean more;
    @SerializedName("dataInfoList")
    public List<VideoInfo> dataInfoList;
    @SerializedName("tagDataInfoList")
    public List<HomeRecommentTagBean> tagDataInfoList;
    @SerializedName("recommendType")
    public int recommendType;

    public List<VideoInfo> getDataInfoList() {
        return dataInfoList;
    }

    public List<HomeRecommentTagBean> getTagDataInfoList() {
        return tagDataInfoList;
    }

    public boolean isMore() {
        return more;
    }
    public void setDataInfoList(List<VideoInfo> dataInfoList) {
        this.dataInfoList = dataInfoList;
    }
}

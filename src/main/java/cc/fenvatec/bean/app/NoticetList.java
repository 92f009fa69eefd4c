/*
 * Gson-mapped wrapper for a list of NoticeBean entries under "noticeBeans"; the list starts empty,
 * so an absent key leaves it empty rather than null.
 */
package cc.fenvatec.bean.app;

import cc.fenvatec.bean.response.NoticeBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoticetList implements Serializable {
    @SerializedName("noticeBeans")
    public List<NoticeBean> noticeBeans = new ArrayList<>();
}

/*
 * One notice record decoded from JSON by Gson into public fields; NoticetList carries a list of
 * these.
 */
package cc.fenvatec.bean.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NoticeBean implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("typeId")
    public int typeId;
    @SerializedName("name")
    public String name;
    @SerializedName("content")
    public String content;
    @SerializedName("remark")
    public String remark;

    @Override
    public String toString() {
        // Builds a debug string tagged NoticeVO that quotes each string field, so a null name
        // shows as 'null' in quotes while the int fields print bare.
        return "NoticeVO{" +
                "id=" + id +
                ", typeId=" + typeId +
                ", name='" + name + '\'' +
                ", content='" + content + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}

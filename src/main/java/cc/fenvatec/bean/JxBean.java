/*
 * Carries a url together with the jxUrl, jxUrl2 and gfUrl strings, a title and a position, each
 * mapped to the JSON key of the same name through Gson.
 */
package cc.fenvatec.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JxBean implements Serializable {

    @SerializedName("jxUrl")
    public String jxUrl;

    @SerializedName("jxUrl2")
    public String jxUrl2;

    @SerializedName("gfUrl")
    public String gfUrl;

    @SerializedName("url")
    public String url;

    @SerializedName("title")
    public String title;

    @SerializedName("position")
    public int position;


    /**
     * Sets only jxUrl and url; the other strings stay null and position is 0.
     */
    public JxBean(String jxUrl, String url) {
        this.jxUrl = jxUrl;
        this.url = url;
    }


    public JxBean(String jxUrl, String jxUrl2, String url, String title, int position, String gfUrl) {
        this.jxUrl = jxUrl;
        this.jxUrl2 = jxUrl2;
        this.url = url;
        this.title = title;
        this.position = position;
        this.gfUrl = gfUrl;
    }

    /**
     * Leaves gfUrl out of the text.
     */
    @Override
    public String toString() {
        return "JxBean{" +
                "jxUrl='" + jxUrl + '\'' +
                ", jxUrl2='" + jxUrl2 + '\'' +
                ", url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", position=" + position +
                '}';
    }
}

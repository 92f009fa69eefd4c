/*
 * Carries an integer code and any payload between components; Gson serializes them under the keys
 * message and object.
 */
package app.advert.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 消息传递类
 */
public class EventMessage {

    @SerializedName("message")
    public int code;
    @SerializedName("object")
    public Object payload;

    public EventMessage(int code, Object object) {
        this.code = code;
        this.payload = object;
    }
}

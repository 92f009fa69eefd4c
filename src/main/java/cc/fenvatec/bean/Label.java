/*
 * Pairs a string id with a name, mapped to JSON keys of the same names; the no-argument
 * constructor leaves both null.
 */
package cc.fenvatec.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Label implements Serializable {

    public Label(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public Label() {
    }

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

}

/*
 * Gson-mapped reply with a code, typed data and two message fields; isSuccess is true only for
 * code 100.
 */
package app.network;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<Result> {
    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public Result data;
    @SerializedName("msg")
    public String msg;
    @SerializedName("message")
    public String message;

    public ApiResponse() {
    }
    public boolean isSuccess() {
        return code==100;
    }
}

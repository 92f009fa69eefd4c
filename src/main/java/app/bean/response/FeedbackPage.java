/*
 * Gson-mapped page of Feedback items, plus the integer list under the JSON key navigatepageNums.
 */
package app.bean.response;

import cc.fenvatec.bean.Feedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackPage {
    @SerializedName("list")
    public List<Feedback> list;
    @SerializedName("navigatepageNums")
    public List<Integer> navigatePageNums;
}

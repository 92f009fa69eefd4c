/*
 * Holds one recorded network request and its response as mutable fields, and renders them as a
 * labelled multi-line text block through toString.
 */
package app.log.model

import java.util.Locale

/**
 * 网络日志
 */
data class RequestLog(var requestType: String, var requestUrl: String,
                 var requestDate: Long, var requestHeaders: String,
                 var responseCode: String, var responseData: String,
                 var duration: Double, var errorClientDesc: String,
                 var postData: String) {

    /**
     * 重写tostring
     */
    override fun toString(): String {
        // Formats with the default locale, so digits follow the device settings; requestDate
        // prints as a raw Long and duration is truncated by toLong, so 12.9 shows as 12.
        return String.format(
            Locale.getDefault(),
            "Request Type : %s \nRequest Url : %s\nRequest Date : %d\nRequest Headers : %s\nResponse Code : %s\nResponse Data : %s\nDuration : %d\nError Client Desc : %s\nPost Data : %s",
            requestType,
            requestUrl,
            requestDate,
            requestHeaders,
            responseCode,
            responseData,
            duration.toLong(),
            errorClientDesc,
            postData
        )
    }
}

package app.log.model

/**
 * 日志详情，可拓展
 */
data class AppLog(
    var tag: String,
    var logType: String,
    var createdAt: String,
    var message: String
)

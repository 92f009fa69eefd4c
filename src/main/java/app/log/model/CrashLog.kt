package app.log.model

/**
 * Crash日志
 */
data class CrashLog(
    val tag: String,
    val createdAt: String,
    val message: String?
)

/*
 * Stores each network request, crash and app log as its own JSON file in one directory and reads
 * them back newest first. init must run first: it sets the application context used for
 * notifications, resolves the directory through LogPaths and installs CrashHandler so uncaught
 * exceptions are saved as crash logs. Saves go through write, which names each file by prefix,
 * time and sequence number. Loads go through logFiles, which filters by prefix and sorts by that
 * time, and read, which parses each file with Gson.
 */
package app.log

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import app.log.model.AppLog
import app.log.model.CrashLog
import app.log.model.RequestLog
import app.log.util.LogPaths
import com.brivalor.tool.ui.network.NetworkReporterActivity
import com.google.gson.Gson
import com.qml.water.hrun.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * 日志记录：网络请求、Crash 和应用日志，每条一个文件，放在日志目录下
 */
object LogUtils {

    private const val TAG = "LogUtils"
    private const val CHANNEL_ID = "network_reports"
    private const val NOTIFICATION_ID = 7100
    private const val REQUEST_PREFIX = "request_"
    private const val CRASH_PREFIX = "crash_"
    private const val APP_PREFIX = "app_"

    private val gson = Gson()
    /**
     * Separates files written in the same millisecond. It restarts at 0 in each process, but names
     * still sort correctly because the time comes first.
     */
    private val sequence = AtomicInteger()
    private var appContext: Context? = null
    /**
     * Empty until init runs; dir() then falls back to asking LogPaths.
     */
    private var logDir = ""

    /**
     * 初始化日志目录，并记录未捕获的异常
     */
    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
        LogPaths.init(context)
        logDir = LogPaths.getPath("networkReports")
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Checking the current handler stops repeated init calls from wrapping one CrashHandler
        // inside another, which would save each crash twice.
        if (previous !is CrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(previous))
        }
    }

    /**
     * 日志目录，未初始化时为空
     */
    @JvmStatic
    fun getLogDir(): String = logDir

    /**
     * 当前时间，日志的创建时间
     */
    @JvmStatic
    fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())

    /**
     * 保存一条网络请求，并在通知栏提示，点击打开网络日志
     */
    @JvmStatic
    fun saveRequestLog(log: RequestLog) {
        write(REQUEST_PREFIX, log)
        notifyRecording(log)
    }

    @JvmStatic
    fun saveCrashLog(log: CrashLog) {
        write(CRASH_PREFIX, log)
    }

    @JvmStatic
    fun saveAppLog(log: AppLog) {
        write(APP_PREFIX, log)
    }

    /**
     * 网络请求，最新的在前
     */
    @JvmStatic
    fun loadRequestLogs(): List<RequestLog> {
        // A file that can't be read is logged and left out rather than failing the whole list.
        return logFiles(REQUEST_PREFIX).mapNotNull { read(it, RequestLog::class.java) }
    }

    /**
     * Crash 和应用日志，最新的在前
     */
    @JvmStatic
    fun loadLogs(): List<Any> {
        return logFiles(CRASH_PREFIX, APP_PREFIX).mapNotNull {
            // The prefix decides which class each file is parsed into, so the returned list mixes
            // CrashLog and AppLog objects.
            if (it.name.startsWith(CRASH_PREFIX)) read(it, CrashLog::class.java) else read(it, AppLog::class.java)
        }
    }

    private fun dir(): File {
        return File(if (TextUtils.isEmpty(logDir)) LogPaths.getPath("networkReports") else logDir)
    }

    private fun write(prefix: String, log: Any) {
        try {
            val dir = dir()
            dir.mkdirs()
            // 文件名按时间和序号排序
            val name = String.format(Locale.US, "%s%013d_%06d.json", prefix, System.currentTimeMillis(), sequence.incrementAndGet())
            // Any failure, such as an unwritable directory, is only logged. The log is then lost
            // and no error reaches the caller.
            File(dir, name).writeText(gson.toJson(log))
        } catch (e: Exception) {
            Log.e(TAG, "write log failed", e)
        }
    }

    private fun logFiles(vararg prefixes: String): List<File> {
        // listFiles is null when the directory doesn't exist or can't be read, and that case
        // yields an empty list.
        val files = dir().listFiles() ?: return emptyList()
        // Sorting on the text after the first '_' drops the prefix. Crash and app logs therefore
        // interleave by time and sequence instead of grouping by kind.
        return files.filter { file -> prefixes.any { file.name.startsWith(it) } }
            .sortedByDescending { it.name.substringAfter('_') }
    }

    private fun <T> read(file: File, type: Class<T>): T? {
        return try {
            gson.fromJson(file.readText(), type)
        } catch (e: Exception) {
            Log.e(TAG, "read log failed: " + file.name, e)
            null
        }
    }

    private fun notifyRecording(log: RequestLog) {
        // Before init there is no context, so no notification is shown.
        val context = appContext ?: return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O. Creating the same channel id on each request does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.network), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // 从通知进入时带上 landing
        val intent = Intent(context, NetworkReporterActivity::class.java)
            .putExtra("landing", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // FLAG_IMMUTABLE exists only from Android M, so older versions use FLAG_UPDATE_CURRENT
        // alone.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon_dm_200)
            .setContentTitle(context.getString(R.string.network_recording))
            .setContentText(log.responseCode + " " + log.requestUrl)
            .setOnlyAlertOnce(true)
            .setContentIntent(PendingIntent.getActivity(context, 0, intent, flags))
            .build()
        // With a fixed id, each request replaces the previous notification, and setOnlyAlertOnce
        // keeps those updates from alerting again.
        manager.notify(NOTIFICATION_ID, notification)
    }

    /**
     * 记录 Crash 后交给原来的处理
     */
    private class CrashHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, e: Throwable) {
            // The crash log is written on the crashing thread before delegating, because the
            // previous handler may end the process. Without a previous handler, nothing else
            // happens.
            saveCrashLog(CrashLog(thread.name, now(), Log.getStackTraceString(e)))
            previous?.uncaughtException(thread, e)
        }
    }
}

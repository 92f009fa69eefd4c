/*
 * Holds the log root chosen by init. getPath joins a subdirectory name onto that root but does not
 * create the directory.
 */
package app.log.util

import android.content.Context
import java.io.File

/**
 * 日志文件路径
 */
object LogPaths {

    private var rootDir: File? = null

    /**
     * 日志放在应用自己的目录下，外部存储不可用时用内部存储
     */
    @JvmStatic
    fun init(context: Context) {
        // getExternalFilesDir returns null when external storage isn't available.
        rootDir = context.getExternalFilesDir(null) ?: context.filesDir
    }

    /**
     * 获取日志子目录的路径
     */
    @JvmStatic
    fun getPath(name: String): String {
        return File(rootDir, name).absolutePath
    }
}

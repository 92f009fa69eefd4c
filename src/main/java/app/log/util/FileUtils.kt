/*
 * delete works depth-first: a directory's children are removed before the directory. Only the
 * directory's own delete result is returned, even if a child failed.
 */
package app.log.util

import java.io.File

/**
 * 文件工具
 */
object FileUtils {

    /**
     * 删除文件，目录连同其中的文件一起删除
     */
    @JvmStatic
    fun delete(file: File): Boolean {
        if (file.isDirectory) {
            file.listFiles()?.forEach { delete(it) }
        }
        return file.delete()
    }
}

/*
 * Runs log work on one shared background thread, so tasks never overlap and run in the order they
 * were submitted.
 */
package app.log.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 线程工具
 */
object ThreadUtils {

    /**
     * The thread is a daemon, so pending work does not keep the process alive at exit.
     */
    private val background: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "log-background").apply { isDaemon = true }
    }

    /**
     * 在后台线程执行，按提交顺序依次执行
     */
    @JvmStatic
    fun runOnBackground(block: () -> Unit) {
        background.execute(block)
    }
}

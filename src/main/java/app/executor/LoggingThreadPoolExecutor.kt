/*
 * Thread pool with one core thread and up to maxPoolSize threads, where extra threads idle for
 * keepAliveTime milliseconds before ending. After each task it hands the task and any throwable to
 * LogUtils.logTaskFailure, and close passes the pool to ExecutorRelease.release.
 */
package app.executor

import app.internal.LogUtils
import com.datadog.android.v2.api.InternalLogger
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * A utility class that logs exceptions thrown by executed tasks.
 */
class LoggingThreadPoolExecutor(
    maxPoolSize: Int,
    keepAliveTime: Long,
    workQueue: LinkedBlockingDeque<Runnable>,
    @JvmField val logger: InternalLogger
) : ThreadPoolExecutor(1, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, workQueue), AutoCloseable {
    /**
     * ThreadPoolExecutor passes the throwable that escaped the task as t, or null if none did. The
     * superclass hook runs before logging.
     */
    public override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)

        LogUtils.logTaskFailure(r, t, logger)
    }

    override fun close() {
        ExecutorRelease.release(this)
    }
}

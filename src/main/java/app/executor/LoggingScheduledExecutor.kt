/*
 * Runs scheduled tasks on one core thread. After each task it passes the task and any escaped
 * throwable to LogUtils.logTaskFailure with the given logger. close delegates to
 * ExecutorShutdown.shutdownGracefully.
 */
package app.executor

import app.internal.LogUtils
import com.datadog.android.v2.api.InternalLogger
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * A utility class that logs exceptions thrown by scheduled tasks.
 */
class LoggingScheduledExecutor(
    @JvmField val logger: InternalLogger
) : ScheduledThreadPoolExecutor(1), AutoCloseable {
    public override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)

        LogUtils.logTaskFailure(r, t, logger)
    }

    override fun close() {
        ExecutorShutdown.shutdownGracefully(this)
    }
}

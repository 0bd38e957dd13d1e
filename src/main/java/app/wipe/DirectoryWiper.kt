/*
 * A Runnable that wipes a directory through storage after a delay. For a null directory it logs a
 * maintainer warning and schedules nothing.
 */
package app.wipe

import scheduling.Executors2
import storage.Storage
import com.datadog.android.v2.api.InternalLogger
import java.io.File
import java.util.concurrent.TimeUnit

internal class DirectoryWiper(
    private val directory: File?,
    private val storage: Storage,
    private val logger: InternalLogger
) : Runnable {

    override fun run() {
        if (directory == null) {
            logger.b(
                InternalLogger.Level.WARN,
                InternalLogger.Target.MAINTAINER,
                "Can't wipe data from a null directory",
                null
            )
            return
        }
        // run returns at once, and the wipe happens about 500 ms later (500,000,000 ns), so
        // callers can't assume the directory is already empty.
        Executors2.schedule(WIPE_DELAY_NANOS) { storage.wipe(directory) }
    }

    companion object {
        // Delay in nanoseconds handed to the scheduled wipe.
        private val WIPE_DELAY_NANOS = TimeUnit.MILLISECONDS.toNanos(500)
    }
}

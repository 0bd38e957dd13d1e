/*
 * Moves every entry of a source directory into a target directory, as a Runnable run on an
 * executor. run rejects null directories with a warning and then hands moveData to
 * RetryUtils.retryWithDelay with a 500 ms budget. moveData checks both paths and creates the
 * target if it is absent. It then renames each child across and reports success or failure as a
 * Boolean.
 */
package app.wipe

import com.datadog.android.v2.api.InternalLogger
import files.FileRelocator
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import retry.RetryUtils
import storage.SafeFileOps

class DataMigrationTask(
    val sourceDir: File?,
    val targetDir: File?,
    val context: FileRelocator,
    val logger: InternalLogger,
) : Runnable {

    override fun run() {
        if (sourceDir == null) {
            logger.log(
                InternalLogger.Level.WARN,
                InternalLogger.Target.MAINTAINER,
                "Can't move data from a null directory",
                null
            )
            return
        }

        if (targetDir == null) {
            logger.log(
                InternalLogger.Level.WARN,
                InternalLogger.Target.MAINTAINER,
                "Can't move data to a null directory",
                null
            )
            return
        }

        // moveData's Boolean is the result the retry helper receives; TIMEOUT_NANOS gives the
        // budget as 500,000,000 nanoseconds.
        RetryUtils.retryWithDelay(
            TIMEOUT_NANOS
        ) {
            moveData(sourceDir, targetDir)
        }
    }

    private fun moveData(sourceDir: File, targetDir: File): Boolean {
        // A missing source means nothing to move, so it counts as success; logs here go through
        // context.logger, not the logger property.
        if (!SafeFileOps.exists(sourceDir)) {
            context.logger.log(
                InternalLogger.Level.INFO,
                InternalLogger.Target.MAINTAINER,
                String.format(
                    Locale.US,
                    "Unable to move files; source directory does not exist: %s",
                    sourceDir.path
                ),
                null,
            )
            return true
        }
        if (!SafeFileOps.safeCall(sourceDir, false) { it.isDirectory }) {
            context.logger.log(
                InternalLogger.Level.ERROR,
                listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                String.format(
                    Locale.US,
                    "Unable to move files; file is not a directory: %s",
                    sourceDir.path
                ),
                null
            )
            return false
        }

        // A missing target is created through SafeFileOps.mkdirs, and an existing target must be a
        // directory, or the attempt returns false.
        if (!SafeFileOps.exists(targetDir)) {
            if (!SafeFileOps.mkdirs(targetDir)) {
                context.logger.log(
                    InternalLogger.Level.ERROR,
                    listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                    String.format(
                        Locale.US,
                        "Unable to move files; could not create directory: %s",
                        targetDir.path
                    ),
                    null
                )
                return false
            }
        } else {
            if (!SafeFileOps.safeCall(targetDir, false) { it.isDirectory }) {
                context.logger.log(
                    InternalLogger.Level.ERROR,
                    listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                    String.format(
                        Locale.US,
                        "Unable to move files; file is not a directory: %s",
                        targetDir.path
                    ),
                    null
                )
                return false
            }
        }

        // A null listing falls back to an empty array, so it ends in success with nothing moved.
        val files = SafeFileOps.safeCall(sourceDir, null) { it.listFiles() } ?: emptyArray()
        for (file in files) {
            // Each entry keeps its name under targetDir. The first rename that does not return
            // true stops the loop with false and leaves entries already moved in the target, so a
            // later attempt lists only those still in the source.
            val targetFile = File(targetDir, file.name)
            if (SafeFileOps.safeCall(file, false) { it.renameTo(targetFile) } != true) {
                return false
            }
        }

        return true
    }

    companion object {
        @JvmField
        val TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(500)
    }
}

package app.anr.watchdog

import rum.RumState
import android.os.Handler
import com.datadog.android.rum.RumErrorSource

/**
 * This thread monitors the app main-thread and logs ANRs to Datadog.
 */
class AnrWatchdog(val handler: Handler) : Runnable {
    @Volatile
    var stopped = false

    override fun run() {
        while (!Thread.interrupted() && !stopped) {
            try {
                val anrNoticerRunnable = AnrPingRunnable()

                // Posting while holding the ping's monitor means its synchronized run cannot
                // finish before wait releases it, so the notify is never missed.
                synchronized(anrNoticerRunnable) {
                    if (!handler.post(anrNoticerRunnable)) {
                        // If post fails, the loop cannot probe the main thread, and the watchdog
                        // ends.
                        return
                    }
                    (anrNoticerRunnable as Object).wait(5_000)
                    if (!anrNoticerRunnable.pinged) {
                        // Main thread not responding in 5 seconds
                        RumState.logger.logErrorWithSource(
                            "Application Not Responding",
                            RumErrorSource.SOURCE,
                            AnrException().apply {
                                this.stackTrace = handler.looper.thread.stackTrace
                            },
                            emptyMap())
                        // Wait until its responsive again
                        (anrNoticerRunnable as Object).wait()
                    }
                }
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                // An interrupt during wait or sleep ends the watchdog.
                break
            }
        }
    }

    class AnrPingRunnable : Runnable {
        var pinged = false

        @Synchronized
        override fun run() {
            pinged = true
            (this as Object).notifyAll()
        }
    }
}

/**
 * The error reported for a main thread that does not answer; it carries that thread's stack.
 */
class AnrException : Exception("Application Not Responding")

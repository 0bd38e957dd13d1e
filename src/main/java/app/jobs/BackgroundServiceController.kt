/*
 * Declares starting and cancelling background services plus a read-write job-reschedule flag.
 */
package app.jobs

interface BackgroundServiceController {
    fun cancelRunBackgroundServices(): Boolean

    suspend fun runBackgroundServices()

    fun getNeedsJobReschedule(): Boolean

    fun setNeedsJobReschedule(boolean: Boolean)
}

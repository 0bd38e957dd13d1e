/*
 * Declares suspending background work and an optional Long scheduling value.
 */
package app.jobs

interface BackgroundRunTask {
    val scheduleBackgroundRunIn: Long?
    suspend fun backgroundRun()
}

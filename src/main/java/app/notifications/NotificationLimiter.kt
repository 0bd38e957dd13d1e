/*
 * Declares trimming the oldest notifications beyond a limit, with a preset limit of 49.
 */
package app.notifications

interface NotificationLimiter {

    suspend fun clearOldestOverLimit(numberOfNotificationsAllowed: Int)

    object NotificationLimits {
        val maxNumberOfNotifications = 49
    }
}

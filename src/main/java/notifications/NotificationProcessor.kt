package notifications

import app.notifications.NotificationMessages

/**
 * Callers may omit retries, in which case a notification is processed with zero retries.
 */
interface NotificationProcessor {


    /**
     * Processes a notification.
     *
     * @param notification The notification to process.
     */
    suspend fun processNotification(notification: NotificationMessages.Payload, retries:Int=0)


    /**
     * Processes notifications.
     */
    suspend fun process()
}

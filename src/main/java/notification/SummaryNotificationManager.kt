/*
 * Suspend operations that update or clear group summary notifications after a child is removed,
 * the summary is clicked or a notification is dismissed.
 */
package notification

interface SummaryNotificationManager {
    suspend fun updateSummaryNotificationAfterChildRemoved(group: String, dismissed: Boolean)
    suspend fun clearNotificationOnSummaryClick(group: String)
    suspend fun updatePossibleDependentSummaryOnDismiss(notificationId: Int)
}

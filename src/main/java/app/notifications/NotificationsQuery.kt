/*
 * Declares one method that returns a StringBuilder for recent notifications.
 */
package app.notifications

interface NotificationsQuery {
    fun recentUninteractedWithNotificationsWhere(): StringBuilder
}

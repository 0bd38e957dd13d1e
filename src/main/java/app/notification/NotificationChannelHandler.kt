/*
 * Contract for processing a JSON channel list and for creating a channel from a generation job,
 * returning a String.
 */
package app.notification

import org.json.JSONArray
import com.onesignal.notifications.internal.common.NotificationGenerationJob

interface NotificationChannelHandler {
    fun processChannelList(channels: JSONArray)
    fun createNotificationChannel(channel: NotificationGenerationJob): String
}

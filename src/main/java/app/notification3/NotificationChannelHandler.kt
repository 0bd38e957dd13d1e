package app.notification3

import org.json.JSONArray
import com.onesignal.notifications.internal.common.NotificationGenerationJob as d_2

/**
 * Implementations receive the channel list as a raw JSONArray, not as parsed objects.
 */
interface NotificationChannelHandler {
    fun processChannelList(channels: JSONArray)
    fun createNotificationChannel(channel: d_2): String
}

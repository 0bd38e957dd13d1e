// Stand-in for the push SDK's debug manager with log listeners, which the served OneSignal 5.1.20 does
// not have (its IDebugManager has only the two levels).
// Only the members app.notifications.logging.OneSignalLogController overrides.
package app.notifications.logging

import com.onesignal.debug.LogLevel

interface OneSignalDebugManager {
    fun addLogListener(listener: OneSignalLogListener)

    fun removeLogListener(listener: OneSignalLogListener)

    fun getAlertLevel(): LogLevel

    fun setAlertLevel(value: LogLevel)

    fun getLogLevel(): LogLevel

    fun setLogLevel(value: LogLevel)
}

// Stand-in for an obfuscated push SDK interface (Rk.a_2): the SDK's debug manager with log listeners,
// which the served OneSignal 5.1.20 does not have (its IDebugManager has only the two levels).
// Only the members app.notifications.logging.OneSignalLogController overrides.
package Rk

import com.onesignal.debug.LogLevel

interface a_2 {
    fun addLogListener(listener: b_2)

    fun removeLogListener(listener: b_2)

    fun getAlertLevel(): LogLevel

    fun setAlertLevel(value: LogLevel)

    fun getLogLevel(): LogLevel

    fun setLogLevel(value: LogLevel)
}

/*
 * Controls the OneSignal SDK's global logging: construction sets the log level to WARN and turns
 * visual alerts off, the getters and setters read and write both levels on the shared Logging
 * object, and listener registration is forwarded to OneSignalLogListeners.
 */
package app.notifications.logging

import com.onesignal.debug.LogLevel
import com.onesignal.debug.internal.logging.Logging

class OneSignalLogController : OneSignalDebugManager {

    /**
     * Logging is global, so each new instance resets both levels and overrides any earlier change.
     */
    init {
        setLogLevel(LogLevel.WARN)
        setAlertLevel(LogLevel.NONE)
    }

    override fun addLogListener(listener: OneSignalLogListener) {
        OneSignalLogListeners.addListener(listener)
    }

    override fun removeLogListener(listener: OneSignalLogListener) {
        OneSignalLogListeners.removeListener(listener)
    }

    override fun getAlertLevel(): LogLevel {
        return Logging.visualLogLevel
    }

    override fun setAlertLevel(value: LogLevel) {
        Logging.visualLogLevel = value
    }

    override fun getLogLevel(): LogLevel {
        return Logging.logLevel
    }

    override fun setLogLevel(value: LogLevel) {
        Logging.logLevel = value
    }

}

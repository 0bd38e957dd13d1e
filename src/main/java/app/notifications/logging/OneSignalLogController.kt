package app.notifications.logging

import Rk.a_2
import Rk.b_2

import com.onesignal.debug.LogLevel

class OneSignalLogController : a_2 {

    /**
     * On construction, messages at WARN and above are logged and no visual alerts are shown.
     */
    init {
        setLogLevel(LogLevel.WARN)
        setAlertLevel(LogLevel.NONE)
    }

    /**
     * Every accessor works on the SDK's shared logger state, so changes affect all instances and
     * callers.
     */
    override fun addLogListener(listener: b_2) {
        com.onesignal.debug.internal.logging.a_2.addListener(listener)
    }

    override fun removeLogListener(listener: b_2) {
        com.onesignal.debug.internal.logging.a_2.removeListener(listener)
    }

    override fun getAlertLevel(): LogLevel {
        return com.onesignal.debug.internal.logging.a_2.visualLogLevel
    }

    override fun setAlertLevel(value: LogLevel) {
        com.onesignal.debug.internal.logging.a_2.visualLogLevel = value
    }

    override fun getLogLevel(): LogLevel {
        return com.onesignal.debug.internal.logging.a_2.logLevel
    }

    override fun setLogLevel(value: LogLevel) {
        com.onesignal.debug.internal.logging.a_2.logLevel = value
    }

}

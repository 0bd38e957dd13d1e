// Stand-in for an obfuscated push SDK class (com.onesignal.debug.internal.logging.a_2): the SDK's shared
// logger state. The two levels are those of the served SDK's Logging; log listeners, which the served
// 5.1.20 does not have, are only kept here (nothing is sent to them).
package com.onesignal.debug.internal.logging

import Rk.b_2
import com.onesignal.debug.LogLevel

object a_2 {
    private val listeners = mutableListOf<b_2>()

    var logLevel: LogLevel
        get() = Logging.logLevel
        set(value) {
            Logging.logLevel = value
        }

    var visualLogLevel: LogLevel
        get() = Logging.visualLogLevel
        set(value) {
            Logging.visualLogLevel = value
        }

    fun addListener(listener: b_2) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun removeListener(listener: b_2) {
        synchronized(listeners) { listeners.remove(listener) }
    }
}

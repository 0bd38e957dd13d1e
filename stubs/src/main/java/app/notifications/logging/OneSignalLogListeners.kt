// Stand-in for the push SDK's log listeners, which the served OneSignal 5.1.20 does not have: they are
// only kept here (nothing is sent to them). The two levels are the served SDK's Logging.
package app.notifications.logging

object OneSignalLogListeners {
    private val listeners = mutableListOf<OneSignalLogListener>()

    fun addListener(listener: OneSignalLogListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun removeListener(listener: OneSignalLogListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }
}

/*
 * Prints a message, then any throwable's stack trace, under the Datadog tag, only when shouldLog
 * accepts the priority.
 */
package app.logging

import android.util.Log

class DatadogLogger(val shouldLog: (Int) -> Boolean) {

    fun log(priority: Int, message: String, throwable: Throwable?) {
        if (shouldLog.invoke(priority)) {
            Log.println(priority, "Datadog", message)
            throwable?.let {
                Log.println(priority, "Datadog", Log.getStackTraceString(it))
            }
        }
    }
}

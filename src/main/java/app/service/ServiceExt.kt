/*
 * Unbinds a service connection, catching any exception and logging it under the ServiceExt tag.
 */
package app.service

import android.content.Context
import android.content.ServiceConnection
import android.util.Log

fun Context.unbindServiceSafely(connection: ServiceConnection) {
        runCatching { unbindService(connection) }
        .onFailure { Log.e("ServiceExt", "unbindServiceSafely", it) }
}

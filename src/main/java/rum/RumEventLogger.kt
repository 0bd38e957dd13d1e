/*
 * Declares logging entry points for Datadog RUM: errors with a source, throwable and attributes,
 * debug output, free-form events, user actions, objects, network resources and views. Several
 * methods take Datadog RUM enums for the action type, error source or resource kind, and
 * implementations decide how each call reaches the backend.
 */
package rum

import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.RumResourceKind

interface RumEventLogger {
    fun logError(message: String, type: String, errorSource: RumErrorSource, exception: Throwable?, map: Map<String, Any?>)
    fun logDebug(messageOrObject: Any)
    fun logEvent(message: String, type: String, level: String)
    fun logAction(type: RumActionType, name: String, attributes: Map<String, Any>)
    fun logActionWithAttributes(type: RumActionType, name: String, attributes: LinkedHashMap<String, Any?>)
    fun logObject(eventTrackerObj: Any, eventName: String, attributes: Map<String, Any>)
    fun logResource(url: String, httpCode: Int?, responseSize: Long?, method: RumResourceKind, params: LinkedHashMap<String, Any?>)
    fun logView(action:RumActionType, event:String, params: LinkedHashMap<String, Any?>)
    fun logErrorWithSource(message: String, source: RumErrorSource, throwable: Throwable?, attributes:Map<String, Any?>)
}

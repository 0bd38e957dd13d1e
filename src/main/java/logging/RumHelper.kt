/*
 * Implements RumEventLogger by turning each call into one line of text, "kind name attributes",
 * and appending it to an in-memory list that drops its oldest entry once full. Every override
 * builds an attribute map from its arguments and passes it to record, which is the only place the
 * list changes.
 */
package logging

import com.datadog.android.rum.RumActionType
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.RumResourceKind
import rum.RumEventLogger
import java.util.Collections

/**
 * The RUM logger RumState starts with. The RUM SDK in this build sends nothing, so every event is
 * kept here, newest last, up to [MAX_EVENTS] entries, as "kind name attributes".
 */
class RumHelper(val kind: Int) : RumEventLogger {

    /**
     * Although the list is synchronized, code that iterates it must still hold its lock, as
     * Collections.synchronizedList requires. Otherwise a concurrent record may cause
     * ConcurrentModificationException.
     */
    val events: MutableList<String> = Collections.synchronizedList(ArrayList())

    private fun record(kind: String, name: String, attributes: Map<String, Any?> = emptyMap()) {
        // The size check, removal and add run under one lock. Without it, two threads could both
        // see 499 entries, both skip removal and push the list to 501.
        synchronized(events) {
            // At 500 entries the oldest one, at index 0, is dropped before the add, so the size
            // stays at 500.
            if (events.size >= MAX_EVENTS) events.removeAt(0)
            events.add("$kind $name $attributes")
        }
    }

    /**
     * Adding a pair to a map makes a new map in which later pairs win, so a caller's own "type",
     * "source" or "exception" key is replaced. A null exception is kept as "exception=null".
     */
    override fun logError(message: String, type: String, errorSource: RumErrorSource, exception: Throwable?, map: Map<String, Any?>) =
        record("error", message, map + ("type" to type) + ("source" to errorSource) + ("exception" to exception?.toString()))

    override fun logDebug(messageOrObject: Any) = record("debug", messageOrObject.toString())

    /**
     * For example, logEvent("open", "tap", "info") records "event open {type=tap, level=info}".
     */
    override fun logEvent(message: String, type: String, level: String) =
        record("event", message, mapOf("type" to type, "level" to level))

    override fun logAction(type: RumActionType, name: String, attributes: Map<String, Any>) =
        record("action", name, attributes + ("type" to type))

    override fun logActionWithAttributes(type: RumActionType, name: String, attributes: LinkedHashMap<String, Any?>) =
        record("action", name, attributes + ("type" to type))

    override fun logObject(eventTrackerObj: Any, eventName: String, attributes: Map<String, Any>) =
        record("object", eventName, attributes + ("object" to eventTrackerObj.toString()))

    override fun logResource(url: String, httpCode: Int?, responseSize: Long?, method: RumResourceKind, params: LinkedHashMap<String, Any?>) =
        record("resource", url, params + ("status" to httpCode) + ("size" to responseSize) + ("kind" to method))

    override fun logView(action: RumActionType, event: String, params: LinkedHashMap<String, Any?>) =
        record("view", event, params + ("type" to action))

    override fun logErrorWithSource(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>) =
        record("error", message, attributes + ("source" to source) + ("exception" to throwable?.toString()))

    private companion object {
        const val MAX_EVENTS = 500
    }
}

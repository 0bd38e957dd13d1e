/*
 * Contract for supplying a DatadogContext and for reading and updating extra properties.
 */
package app.analytics

import datadog.context.DatadogContext

interface ContextSource {

    val context: DatadogContext

    fun getExtraProperties(): Map<String, Any?>

    fun updateProperties(properties: LinkedHashMap<String, Any?>)
}

/*
 * A functional interface, so a lambda can build a Request from a Datadog context and a batch list.
 */
package feature.storage

fun interface RequestFactory
{
    public fun a(context: datadog.context.DatadogContext, batch: List<*>): Request
}

/*
 * Holds device and server nanosecond times and a server offset in two units.
 */
package datadog.context

data class TimeInfo(
    val deviceTimeNs: Long,
    val serverTimeNs: Long,
    val serverTimeOffsetNs: Long,
    val serverTimeOffsetMs: Long
)

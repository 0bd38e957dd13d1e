/*
 * Immutable record of one native crash: signal, timestamp, message, stacktrace.
 */
package ndk.crash

internal data class NdkCrashLog(
    val signal: Int,
    val timestamp: Long,
    val signalName: String,
    val message: String,
    val stacktrace: String
)

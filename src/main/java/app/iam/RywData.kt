package app.iam

/**
 * Pairs a read-your-write token string with an optional delay.
 */
internal data class RywData(val rywToken: String, val rywDelay: Long?)

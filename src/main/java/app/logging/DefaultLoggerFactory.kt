/*
 * Each call builds a new DatadogLogger filtered by MinLevelFilter.
 */
package app.logging

object DefaultLoggerFactory : () -> DatadogLogger {
    override fun invoke(): DatadogLogger {
        return DatadogLogger(MinLevelFilter)
    }
}

/*
 * Every call returns null, meaning no logger is supplied.
 */
package app.logging

object NullSupplier : () -> DatadogLogger? {
    override fun invoke(): DatadogLogger? {
        return null
    }
}

/*
 * Holds a stock limit's title and subtitle with its maximum and current values as Long.
 */
package app.crypto.model

data class StockLimit(
    val title: String,
    val subtitle: String,
    val maxValue: Long,
    val currentValue: Long,
)

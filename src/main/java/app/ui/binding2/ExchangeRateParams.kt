/*
 * Plain holder for an index and an enabled flag; it is not a data class, so instances compare by
 * identity.
 */
package app.ui.binding2

class ExchangeRateParams(
    val index: Int,
    val enabled: Boolean,
)

/*
 * Holds a page's items of any type plus the isCyneNix flag, which ExchangeRatePageDiffCallback
 * uses as the page's identity.
 */
package app.ui.binding2

data class ExchangeRatePage(
    val data: List<Any> = emptyList(),
    val isCyneNix: Boolean = false,
)

/*
 * Treats two pages as the same item when their isCyneNix flags match, never reports their contents
 * as equal, and gives every change the payload true. As a result, each matched page is reported as
 * changed with payload true rather than removed and reinserted.
 */
package app.ui.binding2

import androidx.recyclerview.widget.DiffUtil

class ExchangeRatePageDiffCallback : DiffUtil.ItemCallback<ExchangeRatePage>() {

    override fun areContentsTheSame(oldItem: ExchangeRatePage, newItem: ExchangeRatePage): Boolean = false

    override fun areItemsTheSame(
        oldItem: ExchangeRatePage,
        newItem: ExchangeRatePage,
    ): Boolean = (oldItem.isCyneNix == newItem.isCyneNix)

    override fun getChangePayload(oldItem: ExchangeRatePage, newItem: ExchangeRatePage): Any = true
}

/*
 * Fills a currency row's exchange views from its Rate.Currency item in two separate passes. Their
 * inputs are the fields in CurrencyDiffer's INDICATORS and RATES groups. bindStatus sets the
 * enabled state, the arrow icons and the status comment. bindPrices sets the amount and the buy
 * and sale totals from units, symbol and the first rate entry.
 */
package com.qualeto.android.feature.crypto.wallet.main.rates.adapter

import com.qualeto.android.R
import app.binding.list.CurrencyExchangeHolder
import app.format.AppHelper
import app.model.Currency2 as BigDecimalFormat
import app.ui.store.DelegateViewHolder
import com.qualeto.android.domain.entity.organization.business.ClientAccountStatus
import com.qualeto.android.domain.entity.services.exchange.Rate
import java.math.BigDecimal
import java.math.RoundingMode

object CurrencyItemBinder {

    fun bindStatus(holder: DelegateViewHolder<Rate.Currency, CurrencyExchangeHolder>) {
        holder.binding.apply {
            // A null available counts as available. Rows whose account is marked for opening or
            // closing are disabled.
            exchangeView.isEnabled = (holder.item.available ?: true) &&
                    holder.item.accountStatus != ClientAccountStatus.MARKED_FOR_OPENING &&
                    holder.item.accountStatus != ClientAccountStatus.MARKED_FOR_CLOSED

            // Arrows appear only when available is exactly true. A null value enables the row
            // above but hides the arrows here.
            if(holder.item.selected && holder.item.available == true) {
                targetExchangeView.buyDrawable = when(holder.item.direction) {
                    Rate.Currency.Direction.UP -> R.drawable.ic_arrow_rate_up
                    Rate.Currency.Direction.DOWN -> R.drawable.ic_arrow_rate_down
                    // Zero clears the icon for a neutral direction.
                    Rate.Currency.Direction.NEUTRAL -> 0
                }

                // The sale side shows the previous direction with the soft arrow icons.
                targetExchangeView.saleDrawable = when(holder.item.previousDirection) {
                    Rate.Currency.Direction.UP -> R.drawable.ic_arrow_rate_up_soft
                    Rate.Currency.Direction.DOWN -> R.drawable.ic_arrow_rate_down_soft
                    Rate.Currency.Direction.NEUTRAL -> 0
                }

            } else {
                targetExchangeView.buyDrawable = 0
                targetExchangeView.saleDrawable = 0
            }

            // The branches are checked in order, so an unavailable row shows the invalid comment
            // even if its account is also marked. Any other row gets an empty comment.
            targetExchangeView.comment =
                when {
                    (holder.item.available ?: true) == false ->
                        targetExchangeView.resources.getString(R.string.currency_item_comment_invalid)
                    holder.item.accountStatus == ClientAccountStatus.MARKED_FOR_OPENING ->
                        targetExchangeView.resources.getString(R.string.currency_item_comment_open)
                    holder.item.accountStatus == ClientAccountStatus.MARKED_FOR_CLOSED ->
                        targetExchangeView.resources.getString(R.string.currency_item_comment_close)
                    else -> ""
                }
        }
    }

    fun bindPrices(holder: DelegateViewHolder<Rate.Currency, CurrencyExchangeHolder>) {
        holder.binding.apply {

            val format: BigDecimalFormat = BigDecimalFormat()
            val mode: RoundingMode = RoundingMode.HALF_EVEN

            // The amount is set to null when units is null. If rates is null or empty, the two
            // price fields below are not written and keep their earlier values.
            targetExchangeView.amount = holder.item.units ?.let { AppHelper.formatWithCodes(it, null, holder.item.symbol, 0, 4)  }

            // Only the first rate entry is shown.
            holder.item.rates?.let { rates ->
                rates.firstOrNull()?.let { rate ->

                    val buyPrice: BigDecimal = BigDecimal((rate.buyingRate?.rate ?: 0.0).toString()).multiply(BigDecimal((holder.item.units ?: 0.0).toString()))
                    // Each total is rate times units, built from the Double's string form. A
                    // missing rate or units counts as 0. Example: a rate of 92.5 and units of
                    // 100.0 give 9250.00.
                    val salePrice: BigDecimal = BigDecimal((rate.sellingRate?.rate ?: 0.0).toString()).multiply(BigDecimal((holder.item.units ?: 0.0).toString()))

                    targetExchangeView.purchasePrice = AppHelper.formatDecimal(buyPrice, format, 14)
                    targetExchangeView.salePrice = AppHelper.formatDecimal(salePrice, format, 14)
                }
            }
        }
    }
}

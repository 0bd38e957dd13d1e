/*
 * Fills one currency row's CurrencyExchangeView from a Rate.Currency. bind sets the icon, the
 * "code, name" title, whether the row is enabled, the direction arrows and a comment. bindAmounts
 * sets the amount text and the buy and sell prices, which come from the first rate scaled by the
 * currency's units. The fragment's row delegate calls bind and then bindAmounts on every bind of a
 * row.
 */
package com.qualeto.android.ui.fragment.services.currency_exchange.adapter

import android.view.View
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.business.ClientAccountStatus
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.core.ui.widget.currency_exchange.CurrencyExchangeView
import app.model.Currency2
import app.flow.CurrencyExchangeBinding
import app.format.AppHelper
import java.math.BigDecimal

object CurrencyExchangeBinder {

    fun bind(holder: com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder<Rate.Currency, CurrencyExchangeBinding>) = with(holder){
        val root: View = binding.root
        val item: CurrencyExchangeView = binding.second
        val model: Rate.Currency = holder.item
        // The coin's or currency's icon and "CODE, name", as the crypto rates' binder (DispatchLambda kind 2) sets them.
        item.icon = model.icon
        item.title = "${model.code}, ${model.name}"
        // Null availability counts as available, and the row is enabled only if its account is
        // also not marked for opening or for closing.
        root.isEnabled = model.available ?: true && model.accountStatus != ClientAccountStatus.MARKED_FOR_OPENING &&
                model.accountStatus != ClientAccountStatus.MARKED_FOR_CLOSED

        // Arrows appear only on the selected row whose availability is exactly true. Otherwise
        // both drawables are cleared, which also resets a recycled view.
        if (model.selected && model.available == true) {
            item.buyDrawable = (
                when(model.direction) {
                    Rate.Currency.Direction.UP -> R.drawable.ic_exchange_rate_up
                    Rate.Currency.Direction.DOWN -> R.drawable.ic_exchange_rate_down
                    Rate.Currency.Direction.NEUTRAL -> 0
                }
            )
            item.saleDrawable = (
                when(model.previousDirection) {
                    // The sale arrow follows previousDirection with the green icons swapped: UP
                    // shows the down icon and DOWN shows the up icon.
                    Rate.Currency.Direction.UP -> R.drawable.ic_exchange_rate_green_down
                    Rate.Currency.Direction.DOWN -> R.drawable.ic_exchange_rate_green_up
                    Rate.Currency.Direction.NEUTRAL -> 0
                }
            )
        }else{
            item.buyDrawable = 0
            item.saleDrawable = 0
        }

        item.comment = (
            when {
                model.available == false -> item.resources.getString(R.string.currency_exchange_online_ended)
                model.accountStatus == ClientAccountStatus.MARKED_FOR_OPENING -> item.resources.getString(R.string.currency_exchange_is_not_available)
                model.accountStatus == ClientAccountStatus.MARKED_FOR_CLOSED -> item.resources.getString(R.string.currency_exchange_currency_no_more)
                else -> ""
            }
        )
    }

    fun bindAmounts(
        holder: com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder<Rate.Currency, CurrencyExchangeBinding>,
        isSelectedItem: () -> Boolean
    ) = with(holder) {
        val item: CurrencyExchangeView = binding.second
        val model: Rate.Currency = holder.item
        val unitCurrency = Currency2()
        item.amount = (
            if (isSelectedItem.invoke()) {
                model.units?.let { AppHelper.formatWithCodes(it, null, model.symbol, 0, 4) }
            } else {
                model.units?.let { AppHelper.formatWithCodes(it, model.code, model.symbol, 0, 4) }
                    .orEmpty()
            }
        )

        val text: (BigDecimal) -> String = {
            AppHelper.formatDecimal(
                it,
                unitCurrency, 14
            )
        }

        // Only the first rate is used. With null or empty rates the prices are not set, so the
        // view keeps whatever it showed before.
        model.rates?.firstOrNull()?.let {
            item.purchasePrice = (
                text(
                    BigDecimal(it.buyingRate?.rate?.toString() ?: "0.0")
                        .multiply(BigDecimal(model.units?.toDouble()?.toString() ?: "0.0"))
                )
            )

            item.salePrice = (
                text(
                    BigDecimal(it.sellingRate?.rate?.toString() ?: "0.0")
                        .multiply(BigDecimal(model.units?.toDouble()?.toString() ?: "0.0"))
                )
            )
        }
    }
}

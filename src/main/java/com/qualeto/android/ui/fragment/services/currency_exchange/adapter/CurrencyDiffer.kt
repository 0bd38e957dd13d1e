/*
 * Diff rules for the mixed rows of an exchange rates page: Rate.Currency rows, ExchangeRateParams
 * and StringPair items. Items of different types are never treated as the same item, so DiffUtil
 * removes one and inserts the other. For currency rows, getChangePayload turns the fields that
 * differ into Key values, letting a binder update only the changed parts. Every other type gets a
 * null payload and a full rebind.
 */
package com.qualeto.android.ui.fragment.services.currency_exchange.adapter

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.services.exchange.Rate
import app.ui.binding2.ExchangeRateParams
import app.ui.binding2.StringPair

class CurrencyDiffer : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // A currency row's contents match only when every listed field is equal, with the rates
        // lists compared by equals.
        return if (oldItem is Rate.Currency && newItem is Rate.Currency) {
            // The rates are compared as whole lists, and null old rates always count as changed.
            oldItem.available == newItem.available &&
                    oldItem.selected == newItem.selected &&
                    oldItem.previousDirection == newItem.previousDirection &&
                    oldItem.direction == newItem.direction &&
                    oldItem.accountStatus == newItem.accountStatus &&
                    oldItem.code == newItem.code &&
                    oldItem.name == newItem.name &&
                    oldItem.icon == newItem.icon &&
                    oldItem.rates?.equals(newItem.rates) ?: false &&
                    newItem.symbol == oldItem.symbol &&
                    newItem.units == oldItem.units
        } else if (oldItem is ExchangeRateParams && newItem is ExchangeRateParams) {
            oldItem.index == newItem.index &&
                    oldItem.enabled == newItem.enabled
        }else if (oldItem is StringPair && newItem is StringPair) {
            oldItem.title == newItem.title && oldItem.description == newItem.description
        } else {
            false
        }
    }

    override fun areItemsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // Currencies are matched by code alone, so a row whose name or rates change keeps its
        // position and is only updated.
        return if (oldItem is Rate.Currency && newItem is Rate.Currency) {
            oldItem.code == newItem.code
        } else if (oldItem is ExchangeRateParams && newItem is ExchangeRateParams) {
            // Any two ExchangeRateParams count as the same item, as do any two StringPair values
            // below, so an old and a new value of such a type pair up and are updated in place.
            true
        }else if (oldItem is StringPair && newItem is StringPair) {
            true
        } else {
            false
        }
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        return if (oldItem is Rate.Currency && newItem is Rate.Currency) {
            mutableListOf<Key>().apply {
                if (oldItem.code != newItem.code ||
                    oldItem.name != newItem.name
                ) {
                    add(Key.NAME)
                }
                if (oldItem.icon != newItem.icon) {
                    add(Key.ICON)
                }
                // When the old rates are null this test is false, so RATES then depends only on
                // symbol and units. Example: with old and new rates both null and nothing else
                // different, areContentsTheSame returns false but this payload list stays empty.
                if (oldItem.rates?.equals(newItem.rates) == false ||
                    oldItem.symbol != newItem.symbol ||
                    oldItem.units != newItem.units
                ) {
                    add(Key.RATES)
                }
                if (oldItem.available != newItem.available ||
                    oldItem.selected != newItem.selected ||
                    oldItem.direction != newItem.direction ||
                    oldItem.previousDirection != newItem.previousDirection ||
                    oldItem.accountStatus != newItem.accountStatus
                ) {
                    add(Key.INDICATORS)
                }
            }
        }else {
            null
        }
    }

    /**
     * Payload groups: NAME covers code or name; ICON covers the icon; RATES covers rates, symbol
     * or units; INDICATORS covers availability, selection, both directions and account status.
     */
    enum class Key {
        NAME, ICON, RATES, INDICATORS
    }
}

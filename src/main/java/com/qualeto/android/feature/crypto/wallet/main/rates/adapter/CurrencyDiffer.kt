/*
 * Tells RecyclerView's DiffUtil how to compare a mixed list of Rate.Currency rows and ProfileItem
 * rows. Currencies are matched by code, any two profile items match, and items of different kinds
 * never match. Contents compare every currency field. getChangePayload groups the differing fields
 * into Key flags so a rebind can refresh only the changed parts.
 */
package com.qualeto.android.feature.crypto.wallet.main.rates.adapter

import androidx.recyclerview.widget.DiffUtil
import profile.ProfileItem
import com.qualeto.android.domain.entity.services.exchange.Rate

class CurrencyDiffer :  DiffUtil.ItemCallback<Any>() {

    /**
     * Each flag covers a group of currency fields. RATES covers what bindPrices reads, and
     * INDICATORS covers what bindStatus reads.
     */
    enum class Key {
        NAME,
        ICON,
        RATES,
        INDICATORS
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        when {
            oldItem is Rate.Currency && newItem is Rate.Currency ->
                oldItem.code == newItem.code

            // Because every pair of profile items counts as the same item, a new label or value
            // shows up as a content change, not as a remove and insert.
            oldItem is ProfileItem && newItem is ProfileItem ->
                true

            else -> false
        }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        when {
            // Null old rates always count as a change.
            oldItem is Rate.Currency && newItem is Rate.Currency ->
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

            oldItem is ProfileItem && newItem is ProfileItem ->
                oldItem.label == newItem.label &&
                        oldItem.value == newItem.value

            else -> false
        }

    /**
     * Returns a list of Keys for two currencies, which is empty if nothing differs. It returns
     * null for any other pair, including two profile items.
     */
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? = when {
        oldItem is Rate.Currency && newItem is Rate.Currency -> {
            mutableListOf<Key>().apply {

                when {
                    /**
                     * Изменились код или название валюты
                     */
                    oldItem.code != newItem.code || oldItem.name != newItem.name ->
                        add(Key.NAME)
                }

                /**
                 * Изменилась иконка
                 */
                if(oldItem.icon != newItem.icon) {
                    add(Key.ICON)
                }

                /**
                 * Изменились курсы
                 */
                when {
                    // When the old rates are null this test is false, so RATES is added only if
                    // the symbol or units differ. The when adds RATES at most once.
                    oldItem.rates?.equals(newItem.rates) == false ->
                        add(Key.RATES)

                    newItem.symbol != oldItem.symbol || newItem.units != oldItem.units ->
                        add(Key.RATES)
                }

                /**
                 *  Изменились индикаторы валют
                 */
                if(oldItem.available != newItem.available
                    || oldItem.selected != newItem.selected
                    || oldItem.direction != newItem.direction
                    || oldItem.previousDirection != newItem.previousDirection
                    || oldItem.accountStatus != newItem.accountStatus) {
                    // Availability, selection, both directions and account status share this
                    // single flag.
                    add(Key.INDICATORS)
                }
            }
        }

        else -> null
    }
}

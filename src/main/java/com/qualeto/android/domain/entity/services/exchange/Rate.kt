/*
 * Models a rate snapshot of fiat and digital currency lists taken at one timestamp, where each
 * currency carries tiered buying and selling rates. Currencies and their rate parts are
 * Parcelable, so they can be passed between Android components. Selection and movement direction
 * are kept in mutable fields outside the parcel.
 */
package com.qualeto.android.domain.entity.services.exchange

import android.os.Parcelable
import com.qualeto.android.domain.entity.organization.business.ClientAccountStatus
import java.util.Date
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

data class Rate(
        val currencies: List<Currency>?,
        val isStockAvailable: Boolean?,
        val timestamp: Date,
        val digitalCurrencies: List<Currency>?,
        val digitalCurrenciesMessage: String?,
        val digitalCurrenciesMessageIcon: String?
) {
    @Parcelize
    data class Currency(
            val available: Boolean? = null,
            val code: String? = null,
            val name: String? = null,
            val rates: List<RateEntry>? = null,
            val symbol: String? = null,
            val units: Double? = null,
            val icon: String? = null
    ) : Parcelable {
        /**
         * The four mutable fields below are left out of the parceled form, so a Currency read back
         * from a Parcel has them at their defaults. Data classes build equals and hashCode from
         * constructor properties only, so these fields are not part of either.
         */
        @IgnoredOnParcel
        var selected: Boolean = false

        @IgnoredOnParcel
        var direction: Direction = Direction.NEUTRAL

        @IgnoredOnParcel
        var previousDirection: Direction = Direction.NEUTRAL

        @IgnoredOnParcel
        var accountStatus: ClientAccountStatus? = null

        // Picks the tier whose (minimum, maximum] range holds the value; a missing maximum means no upper bound.
        fun findRateEntry(value: Double): RateEntry? {
            return rates?.let { it.filterNotNull() }?.firstOrNull {
                val minimalRate = it.minimum?.toDoubleOrNull() ?: 0.0
                val maximalRate = it.maximum?.toDoubleOrNull() ?: 0.0
                // Tiers are tried in list order and the first match wins. For tiers (0, 100] and
                // (100, none], a value of 100 picks the first and 150 picks the second. A value of
                // 0 matches neither, because a missing minimum counts as 0.0 and the lower bound
                // is exclusive.
                value > minimalRate && (it.maximum == null || value <= maximalRate)
            }
        }

        enum class Direction {
            UP,
            DOWN,
            NEUTRAL
        }

        @Parcelize
        data class RateEntry(
                val buyingRate: RateItem?,
                val maximum: String?,
                val minimum: String?,
                val sellingRate: RateItem?
        ) : Parcelable {
            /**
             * Prints under the name Rate rather than RateEntry.
             */
            override fun toString(): String =
                    "Rate(buyingRate=$buyingRate, maximum=$maximum, minimum=$minimum, sellingRate=$sellingRate)"
        }

        @Parcelize
        data class RateItem(
                val rate: Double?,
                val type: RateType?
        ) : Parcelable

        @Parcelize
        enum class RateType : Parcelable {
            BANK,
            STOCK
        }

    }

}

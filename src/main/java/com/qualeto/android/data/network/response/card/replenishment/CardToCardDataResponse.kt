/*
 * Holds the server's card-to-card top-up limits and icons, parsed by Moshi from snake_case JSON
 * keys, and turns them into the domain CardToCardData through transform().
 */
package com.qualeto.android.data.network.response.card.replenishment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.CardToCardData2 as CardToCardData
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CardToCardDataResponse(
        @Json(name = "bank_icon") val bankIcon: String?,
        @Json(name = "max_amount") val maxAmount: Double?,
        @Json(name = "min_amount") val minAmount: Double?,
        @Json(name = "payment_system_alias") val paymentSystemAlias: String?,
        @Json(name = "payment_system_icon") val paymentSystemIcon: String?,
        @Json(name = "result_code") val resultCode: String?
) : Transformer<CardToCardData> {

    /**
     * Every field passes through as is, nulls included, except resultCode, which is kept on the
     * response but dropped from the domain object.
     */
    override fun transform() = CardToCardData(
            maxAmount = maxAmount,
            minAmount = minAmount,
            bankIcon = bankIcon,
            paymentSystemAlias = paymentSystemAlias,
            paymentSystemIcon = paymentSystemIcon
    )
}

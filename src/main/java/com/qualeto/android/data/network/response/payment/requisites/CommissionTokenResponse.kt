/*
 * Holds a decoded commission amount with an optional token and converts it to the app's
 * CommissionToken. transform copies code, symbol and name out of the nested currency, passing null
 * for each when currency is null, and keeps value and token as they are.
 */
package com.qualeto.android.data.network.response.payment.requisites

import app.events.model.CommissionToken
import app.model.Currency2 as Currency
import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.domain.entity.common.Amount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CommissionTokenResponse(
    @Json(name = "amount")
    val amount: AmountResponse,
    @Json(name = "token")
    val token: String? = null
) : Transformer<CommissionToken> {
    override fun transform() = CommissionToken(
        Amount(
            Currency(amount.currency?.code, amount.currency?.symbol, amount.currency?.name),
            amount.value
        ),
        token
    )
}

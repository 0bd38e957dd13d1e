/*
 * Holds a buying-restriction reply and turns its payment options into BuyingCryptoRestrictions.
 */
package com.qualeto.android.data.network.response.crypto

import app.crypto.model.BuyingCryptoRestrictions
import com.qualeto.core.data.entity.network.base.ResultCode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
class CheckBuyingRestrictionResponse(
    @Json(name = "result_code")
    val resultCode: ResultCode,
    @Json(name = "payment_options")
    val paymentOptions: List<PaymentOptionResponse>
) : Transformer<BuyingCryptoRestrictions> {

    override fun transform(): BuyingCryptoRestrictions {
        // Each option is transformed in list order and copied into a new ArrayList; an empty list
        // gives an empty result.
        return BuyingCryptoRestrictions(ArrayList(paymentOptions.map { it.transform() }))
    }

}

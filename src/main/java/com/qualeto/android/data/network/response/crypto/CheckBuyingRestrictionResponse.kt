package com.qualeto.android.data.network.response.crypto

import app.crypto.model.BuyingCryptoRestrictions
import com.qualeto.core.data.entity.network.base.ResultCode
import mm.g_2
import mm.i_2
import transform.Transformer

/**
 * Both properties are non-null, so result_code and payment_options must both be present for
 * parsing to succeed.
 */
@i_2(generateAdapter = true)
class CheckBuyingRestrictionResponse(
    @g_2(name = "result_code")
    val resultCode: ResultCode,
    @g_2(name = "payment_options")
    val paymentOptions: List<PaymentOptionResponse>
) : Transformer<BuyingCryptoRestrictions> {

    override fun transform(): BuyingCryptoRestrictions {
        // Options keep their list order. An empty list passes through as empty, and resultCode is
        // not passed on.
        return BuyingCryptoRestrictions(paymentOptions.map { it.transform() })
    }

}

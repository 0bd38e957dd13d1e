package com.qualeto.android.data.network.response.payment.other

import mm.g_2
import mm.i_2
import app.events.model.CheckPaymentRestriction
import transform.Transformer

@i_2(generateAdapter = true)
internal data class CheckPaymentRestrictionResponse(
        @g_2(name = "result_code")
        val resultCode: String?,
        @g_2(name = "commission")
        val commission: Double?,
        @g_2(name = "currency")
        val currency: String?
) : Transformer<CheckPaymentRestriction> {

    /**
     * Only commission and currency reach CheckPaymentRestriction, and either may be null;
     * resultCode stays on the response.
     */
    override fun transform(): CheckPaymentRestriction {
        return CheckPaymentRestriction(
                commission,
                currency
        )
    }
}

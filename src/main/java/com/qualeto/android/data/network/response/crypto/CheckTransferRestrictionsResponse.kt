package com.qualeto.android.data.network.response.crypto

import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.core.data.entity.network.base.ResultCode
import mm.g_2
import mm.i_2
import app.crypto.model.ExchangeAmount
import transform.Transformer

@i_2(generateAdapter = true)
data class CheckTransferRestrictionsResponse(
        @g_2(name = "result_code") val resultCode: ResultCode,
        @g_2(name = "amount") val amount: Double,
        @g_2(name = "hint") val hint: String,
        @g_2(name = "commission") val commission: AmountResponse
) : Transformer<ExchangeAmount> {

    /**
     * resultCode is not carried into ExchangeAmount, and commission is converted through its own
     * transform.
     */
    override fun transform(): ExchangeAmount = ExchangeAmount(amount, hint,
            commission.transform())
}

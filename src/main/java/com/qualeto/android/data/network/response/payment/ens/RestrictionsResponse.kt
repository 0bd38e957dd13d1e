package com.qualeto.android.data.network.response.payment.ens

import com.qualeto.android.data.network.response.payment.requisites.CommissionTokenResponse
import mm.g_2
import mm.i_2
import transform.Transformer

@i_2(generateAdapter = true)
data class RestrictionsResponse(
    @g_2(name = "result_code")
    val resultCode: String,
    @g_2(name = "commission")
    val commission: CommissionTokenResponse,
) : Transformer {
    /**
     * Only the commission is transformed. result_code is required by parsing but unused here.
     */
    override fun transform() =
        commission.transform()
}

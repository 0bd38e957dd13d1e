package com.qualeto.android.data.network.response.sbp.global

import app.bank.PreConfirm
import mm.g_2
import mm.i_2
import transform.Transformer

@i_2(generateAdapter = true)
data class PreConfirmResponse(
        @g_2(name = "data")
        val data: PreConfirmDataResponse?,
        @g_2(name = "result_code")
        val resultCode: String?,
        @g_2(name = "stan")
        val stan: String?
) : Transformer<PreConfirm> {
    /**
     * resultCode is dropped here, so only data and stan reach PreConfirm.
     */
    override fun transform(): PreConfirm {
        return PreConfirm(
                data?.transform(),
                stan
        )
    }
}

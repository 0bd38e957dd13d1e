package com.qualeto.android.data.network.response.payment.ens

import mm.g_2
import mm.i_2
import transform.Transformer

@i_2(generateAdapter = true)
data class OnboardingStateResponse(
    @g_2(name = "result_code")
    val resultCode: String?,
    @g_2(name = "completed")
    val completed: Boolean,
) : Transformer {
    /**
     * Only completed is returned. result_code is parsed but dropped here.
     */
    override fun transform(): Boolean =
        completed
}

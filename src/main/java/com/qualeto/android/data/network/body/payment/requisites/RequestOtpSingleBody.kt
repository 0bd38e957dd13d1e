package com.qualeto.android.data.network.body.payment.requisites

import mm.g_2
import mm.i_2

/**
 * commissionToken is the only nullable field; the other three are required when read back.
 */
@i_2(generateAdapter = true)
data class RequestOtpSingleBody(
    @g_2(name = "src_account") val account: String,
    @g_2(name = "payment_token") val paymentToken: String,
    @g_2(name = "commission_token") val commissionToken: String?,
    @g_2(name = "intent_id") val intentId: String
)

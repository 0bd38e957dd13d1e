package com.qualeto.android.data.network.body.payment.requisites

import mm.g_2
import mm.i_2

/**
 * Same keys as SendBody, except one payment_token string takes the place of the payments list.
 */
@i_2(generateAdapter = true)
data class SendSingleBody(
    @g_2(name = "src_account") val account: String,
    @g_2(name = "payment_token") val paymentToken: String,
    @g_2(name = "intent_id") val intentId: String,
    @g_2(name = "commission_token") val commissionToken: String?,
    @g_2(name = "code") val code: String
)

package com.qualeto.android.data.network.body.payment.requisites

import mm.g_2
import mm.i_2

/**
 * commissionToken is the only nullable field; payments carries a list, not a single token.
 */
@i_2(generateAdapter = true)
data class SendBody(
    @g_2(name = "src_account") val account: String,
    @g_2(name = "payments") val payments: List<PaymentToken>,
    @g_2(name = "intent_id") val intentId: String,
    @g_2(name = "commission_token") val commissionToken: String?,
    @g_2(name = "code") val code: String
)

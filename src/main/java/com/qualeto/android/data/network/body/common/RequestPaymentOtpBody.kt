package com.qualeto.android.data.network.body.common

import mm.g_2
import mm.i_2

/**
 * paymentsIds may be omitted and defaults to null. intentId is required.
 */
@i_2(generateAdapter = true)
internal class RequestPaymentOtpBody(
    @g_2(name = "payments_id")
    val paymentsIds: List<String>? = null,
    @g_2(name = "intent_id")
    val intentId: String,
)

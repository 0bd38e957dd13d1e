package com.qualeto.android.data.network.body.card.info

import mm.g_2
import mm.i_2

/**
 * Only intentId is non-null, so parsing fails if intent_id is missing or null.
 */
@i_2(generateAdapter = true)
data class OperationInfo(

    @g_2(name = "amount")
    val amount: Double?,

    @g_2(name = "src_account")
    val srcAccount: String?,

    @g_2(name = "intent_id")
    val intentId: String,

    @g_2(name = "commission_token")
    val commissionToken: String?
)

package com.qualeto.android.data.network.body.card.issue

import mm.g_2
import mm.i_2

/**
 * Both fields are nullable, so missing keys yield nulls rather than errors.
 */
@i_2(generateAdapter = true)
data class CardIssueBody(
        @g_2(name = "code") val code: String?,
        @g_2(name = "address") val address: CardIssueAddress?
)

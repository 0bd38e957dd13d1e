package com.qualeto.android.data.network.body.card.issue

import mm.g_2
import mm.i_2

/**
 * Both fields are nullable, and one string adapter serves both.
 */
@i_2(generateAdapter = true)
data class CreateDigitalCardBody(
        @g_2(name = "code") val code: String?,
        @g_2(name = "design") val design: String?
)

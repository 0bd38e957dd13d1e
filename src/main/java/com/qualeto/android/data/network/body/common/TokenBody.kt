package com.qualeto.android.data.network.body.common

import mm.g_2
import mm.i_2

/**
 * token may be null, and a missing key also yields null.
 */
@i_2(generateAdapter = true)
internal data class TokenBody(
    @g_2(name = "token")
    val token: String?
)

package com.qualeto.android.data.network.body.common

import mm.g_2
import mm.i_2

/**
 * code has no default, but the adapter still passes null when the key is absent.
 */
@i_2(generateAdapter = true)
internal data class OtpCodeBody(
    @g_2(name = "code")
    val code: String?,
)

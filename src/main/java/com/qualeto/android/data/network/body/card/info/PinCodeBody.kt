package com.qualeto.android.data.network.body.card.info

import mm.g_2
import mm.i_2

/**
 * pinCode is nullable, so a missing pin_code key parses to null instead of failing.
 */
@i_2(generateAdapter = true)
data class PinCodeBody(
    @g_2(name = "pin_code")
    val pinCode: String?
)

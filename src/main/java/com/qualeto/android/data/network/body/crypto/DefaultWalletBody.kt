package com.qualeto.android.data.network.body.crypto

import mm.g_2
import mm.i_2

/**
 * Not a data class, so equality is by identity; set_default is its only field and has no default.
 */
@i_2(generateAdapter = true)
class DefaultWalletBody(

    @g_2(name = "set_default")
    val setDefault: Boolean
)

package com.qualeto.android.data.network.body.crypto

import mm.g_2
import mm.i_2

/**
 * Not a data class, so two instances with equal fields are not equal and get no generated
 * toString.
 */
@i_2(generateAdapter = true)
class DefaultCurrencyBody(

    @g_2(name = "currency")
    val currency: String,
    @g_2(name = "set_default")
    val setDefault: Boolean
)

package com.qualeto.android.data.network.body.common

import mm.g_2
import mm.i_2

/**
 * Both fields default to null, so either key may be absent from the JSON.
 */
@i_2(generateAdapter = true)
internal data class EmailBody(
    @g_2(name = "email")
    val email: String? = null,

    @g_2(name = "scenario")
    val scenario: String? = null,
)

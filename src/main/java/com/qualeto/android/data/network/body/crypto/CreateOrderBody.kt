package com.qualeto.android.data.network.body.crypto

import mm.g_2
import mm.i_2

/**
 * files must be present and non-null, but an empty list passes the adapter's checks.
 */
@i_2(generateAdapter = true)
data class CreateOrderBody(

    @g_2(name = "files")
    val files: List<String>
)

package com.qualeto.android.data.network.body.service.loans

import mm.g_2
import mm.i_2

/**
 * email defaults to null, so the adapter may need the default-arguments constructor.
 */
@i_2(generateAdapter = true)
data class LoansBody(
    @g_2(name = "email")
    val email: String? = null,
)

package com.qualeto.android.data.network.response.company

import mm.g_2

/**
 * Reordering constants changes their ordinals, even though each keeps its annotated name.
 */
enum class AccountType {
    @g_2(name = "card")
    CARD,

    @g_2(name = "rko")
    RKO,

    @g_2(name = "taxes")
    TAXES,

    @g_2(name = "additional")
    ADDITIONAL;

    companion object
}

package com.qualeto.android.data.network.body.crypto

import mm.g_2

/**
 * Each constant carries its own lowercase name in the annotation; keep the two in step when adding
 * one.
 */
enum class CoinsListType {

    @g_2(name = "from")
    FROM,
    @g_2(name = "to")
    TO,
}

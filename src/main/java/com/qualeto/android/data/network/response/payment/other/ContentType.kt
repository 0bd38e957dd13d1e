package com.qualeto.android.data.network.response.payment.other

import mm.g_2

/**
 * Each annotation name and value string are identical; change both together.
 */
enum class ContentType(
        val value: String
) {
    @g_2(name = "requisites")
    REQUISITES("requisites"),
    @g_2(name = "sbp")
    SBP("sbp")
}

package com.qualeto.android.data.network.body.common

import mm.g_2
import mm.i_2

/**
 * Public, unlike the other bodies here. pushId may be null.
 */
@i_2(generateAdapter = true)
public data class PushIdBody(
    @g_2(name = "push_id")
    val pushId: String?
)

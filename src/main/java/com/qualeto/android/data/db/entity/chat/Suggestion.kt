package com.qualeto.android.data.db.entity.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mm.g_2
import mm.i_2

/**
 * All three fields are nullable; an absent key stays null instead of failing.
 */
@Parcelize
@i_2(generateAdapter = true)
data class Suggestion(
    @g_2(name = "intent")
    val intent: String?,
    @g_2(name = "text")
    val text: String?,
    @g_2(name = "title")
    val title: String?,
) : Parcelable

package com.qualeto.android.data.db.entity.chat

import android.os.Parcelable
import com.qualeto.android.data.db.entity.file.HiceFile
import kotlinx.parcelize.Parcelize
import mm.g_2
import mm.i_2

/**
 * Both fields are nullable, so JSON missing either key still gives an instance.
 */
@Parcelize
@i_2(generateAdapter = true)
data class DeclinedFile(
    @g_2(name = "file")
    val file: HiceFile?,
    @g_2(name = "reason")
    val reason: String?,
) : Parcelable

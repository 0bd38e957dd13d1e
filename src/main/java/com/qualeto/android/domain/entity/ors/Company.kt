/*
 * Parcelable company record that can be passed in a Bundle, while @Keep stops the shrinker from
 * renaming it.
 */
package com.qualeto.android.domain.entity.ors

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Company(
    val name: String,
    val inn: String,
    val ogrn: String,
    val address: String?,
    val token: String
) : Parcelable

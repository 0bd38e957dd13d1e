/*
 * Wraps a non-null password string as a Parcelable for passing in a Bundle.
 */
package com.qualeto.core.data.entity.ui.data.settings

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Password(
    val password: String
) : Parcelable

/*
 * Carries four nullable payment fields, all defaulting to null, as a Parcelable so they can be
 * passed in a Bundle.
 */
package com.qualeto.core.data.entity.ui.data.payment

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RepeatPayment(
    val dstAccount: String? = null,
    val amount: Double? = null,
    val purpose: String? = null,
    val typeOfIncome: String? = null
) : Parcelable

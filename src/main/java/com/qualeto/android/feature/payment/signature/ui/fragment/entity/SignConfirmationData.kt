/*
 * Parcelable bundle of account number, payment strings, confirmation data and an optional
 * commission token; @Parcelize generates the parcel code.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.domain.entity.otp.ConfirmationData
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SignConfirmationData(
    val accountNumber: String,
    val payments: List<String>,
    val confirmationData: ConfirmationData,
    val commissionToken: String?
) : Parcelable

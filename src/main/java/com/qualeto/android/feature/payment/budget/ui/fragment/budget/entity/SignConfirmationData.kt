/*
 * Carries a source account, a list of payment strings, confirmation data and an optional
 * commission token through a Parcel. The secondary constructor reads the values in exactly the
 * order writeToParcel writes them, and CREATOR unparcels through that constructor.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.domain.entity.otp.ConfirmationData

@Keep
data class SignConfirmationData(
    val srcAccount: String,
    val payments: List<String>,
    val confirmationData: ConfirmationData,
    val commissionToken: String?
) : Parcelable {

    /**
     * The first three values are required, so a null among them throws here, while commissionToken
     * may come back null.
     */
    constructor(parcelIn: Parcel) : this(
        parcelIn.readString()!!,
        parcelIn.createStringArrayList()!!,
        parcelIn.readParcelable(SignConfirmationData::class.java.classLoader)!!,
        parcelIn.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(srcAccount)
        dest.writeStringList(payments)
        dest.writeParcelable(confirmationData, flags)
        dest.writeString(commissionToken)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SignConfirmationData> {
            override fun createFromParcel(parcelIn: Parcel) = SignConfirmationData(parcelIn)
            override fun newArray(size: Int) = arrayOfNulls<SignConfirmationData>(size)
        }
    }
}

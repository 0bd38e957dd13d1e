/*
 * Carries a source account, a list of payment strings, confirmation data and an optional
 * commission token across an Android Parcel, with the writing and reading coded by hand.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.entity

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

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order that createFromParcel must read back in the same order,
     * and a null commission token is written as a null string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(srcAccount)
        dest.writeStringList(payments)
        dest.writeParcelable(confirmationData, flags)
        dest.writeString(commissionToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignConfirmationData> =
            object : Parcelable.Creator<SignConfirmationData> {
                // Reads the fields in write order, and the not-null assertions throw if the parcel
                // holds null for any of the first three.
                override fun createFromParcel(source: Parcel): SignConfirmationData =
                    SignConfirmationData(
                        source.readString()!!,
                        source.createStringArrayList()!!,
                        source.readParcelable<ConfirmationData>(SignConfirmationData::class.java.classLoader)!!,
                        source.readString()
                    )

                override fun newArray(size: Int): Array<SignConfirmationData?> = arrayOfNulls(size)
            }
    }
}

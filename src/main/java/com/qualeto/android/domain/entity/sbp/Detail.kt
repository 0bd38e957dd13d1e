/*
 * Bank-detail item shown as a titled list entry and passed as a Parcel. Nullable non-string fields
 * are written with a leading 0/1 presence int, and createFromParcel reads that int before it
 * decides whether to read the value, so both methods must keep the same order. The display
 * properties are derived: the title is recipientPam, the image is the bank icon, and description
 * and placeholder are always null.
 */
package com.qualeto.android.domain.entity.sbp

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.bankdetails.BankDetails
import app.ui.items.TitledItem

@Keep
data class Detail(
        val bankDetails: BankDetails?,
        var recipientPam: String?,
        val isDefault: Boolean?
) : TitledItem, Parcelable {
    override val title: String?
        get() = recipientPam
    val description: String?
        get() = null
    val imageUrl: String?
        get() = bankDetails?.bankIcon
    val imagePlaceholder: Int?
        get() = null
    /**
     * This display flag is left out of the Parcel and out of equality. It resets to false after
     * unparceling.
     */
    var isNeedShowRecipientPam = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bankDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bankDetails.writeToParcel(parcel, flags)
        }
        parcel.writeString(recipientPam)
        if (isDefault == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: isDefault false is written as 1 then 0, while null is written as a single 0
            // and reads back as null.
            parcel.writeInt(if (isDefault) 1 else 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Detail) return false

        return bankDetails == other.bankDetails &&
                recipientPam == other.recipientPam &&
                isDefault == other.isDefault
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null receiver gives 0, so a missing bankDetails hashes the same
        // way as the other absent fields.
        var result = bankDetails.hashCode()
        result = 31 * result + (recipientPam?.hashCode() ?: 0)
        result = 31 * result + (isDefault?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Detail(bankDetails=$bankDetails, recipientPam=$recipientPam, isDefault=$isDefault)"
    }

    companion object CREATOR : Parcelable.Creator<Detail> {
        override fun createFromParcel(parcel: Parcel): Detail {
            // Each presence int is read first and picks between null and reading the value, which
            // mirrors writeToParcel step by step.
            return Detail(
                    if (parcel.readInt() == 0) null
                    else BankDetails.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() != 0
                    else null,
            )
        }

        override fun newArray(size: Int): Array<Detail?> {
            return arrayOfNulls(size)
        }
    }

}

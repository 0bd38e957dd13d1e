/*
 * Holds an account number, an optional SignPayment, an optional list of payment ids and an
 * optional barcode id, and writes them to and reads them back from an Android Parcel.
 * writeToParcel and Creator.createFromParcel must keep one field order, so a change to either
 * needs the same change in the other.
 */
package com.qualeto.android.domain.entity.payment

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class OtpPayment(
    val accountNumber: String?,
    val signPayment: SignPayment? = null,
    /**
     * Массив содержащий id платежей, переданных для проведения операции.
     */
    val ids: List<String>? = null,
    /**
     * id штрих кода.
     */
    val barcodeId: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accountNumber)
        // A 0 or 1 int goes before SignPayment so the reader knows whether its fields follow.
        if (signPayment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            signPayment.writeToParcel(dest, flags)
        }
        dest.writeStringList(ids)
        dest.writeString(barcodeId)
    }

    class Creator : Parcelable.Creator<OtpPayment> {
        override fun createFromParcel(parcel: Parcel): OtpPayment {
            // A nonzero flag lets SignPayment.CREATOR read its own fields next.
            return OtpPayment(
                accountNumber = parcel.readString(),
                signPayment = if (parcel.readInt() == 0) null else SignPayment.CREATOR.createFromParcel(parcel),
                ids = parcel.createStringArrayList(),
                barcodeId = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<OtpPayment?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpPayment> = Creator()
    }
}

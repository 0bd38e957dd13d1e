/*
 * Holds optional values for repeating a payment and moves them across Android parcels. The writer
 * puts a presence flag before the amount, because writeDouble takes only a non-null value, and
 * then writes the two nullable strings. The creator reads the flag, reads a Double only when the
 * flag is nonzero, and then reads the strings in the same order.
 */
package com.qualeto.android.domain.entity.payment.common

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class RepeatOperation(val amount: Double? = null, val srcAccount: String? = null, val phoneNumber: String? = null) : Parcelable {
    class RepeatOperationCreator : Parcelable.Creator<RepeatOperation> {
        override fun createFromParcel(parcel: Parcel): RepeatOperation {
            return RepeatOperation(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RepeatOperation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a missing amount, 1 a present one
        amount?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(srcAccount)
        parcel.writeString(phoneNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RepeatOperation> = RepeatOperationCreator()
    }
}

/*
 * Holds eight nullable strings for one card-to-card transfer and implements Parcelable by hand so
 * the object can be placed in a Bundle. writeToParcel writes the fields in declaration order, and
 * CREATOR reads them back in that same order.
 */
package com.qualeto.android.ui.fragment.card_account.replenishment.c2c.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CardToCardData(
    val operationId: String?,
    val signature: String?,
    val sector: String?,
    val id: String?,
    val pan: String?,
    val month: String?,
    val year: String?,
    val cvc: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel has no field names, so this order must match createFromParcel exactly; swapping
     * two lines shifts every later value. writeString and readString both carry null, so null
     * fields survive the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(operationId)
        dest.writeString(signature)
        dest.writeString(sector)
        dest.writeString(id)
        dest.writeString(pan)
        dest.writeString(month)
        dest.writeString(year)
        dest.writeString(cvc)
    }

    companion object CREATOR : Parcelable.Creator<CardToCardData> {
        override fun createFromParcel(parcel: Parcel): CardToCardData {
            return CardToCardData(
                operationId = parcel.readString(),
                signature = parcel.readString(),
                sector = parcel.readString(),
                id = parcel.readString(),
                pan = parcel.readString(),
                month = parcel.readString(),
                year = parcel.readString(),
                cvc = parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size, which the framework then fills.
         */
        override fun newArray(size: Int): Array<CardToCardData?> {
            return arrayOfNulls(size)
        }
    }
}

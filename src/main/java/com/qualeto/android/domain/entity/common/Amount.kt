/*
 * Parcelable money amount whose currency and value may each be null. Every nullable field is
 * written as an int flag, 0 for null and 1 for present, followed by the payload only when present.
 * CREATOR reads the same flags in the same order, so the two methods must change together.
 */
package com.qualeto.android.domain.entity.common

import app.model.Currency2

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Amount(
    val currency: Currency2?,
    val value: Double?
) : Parcelable {

    /**
     * For currency null and value 12.5 the parcel holds 0, then 1, then 12.5.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        currency.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

        value.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Amount> {
            override fun createFromParcel(parcel: Parcel): Amount = Amount(
                if (parcel.readInt() == 0) null else Currency2.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )

            override fun newArray(size: Int): Array<Amount?> = arrayOfNulls(size)
        }
    }
}

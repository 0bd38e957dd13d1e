/*
 * Carries a coin's code, name and icon as a Parcelable value, so it can travel in a Bundle such as
 * navigation arguments; the three strings are written and read back in the same order.
 */
package com.qualeto.android.feature.crypto.buying.coin.adapter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CoinItem(
    val code: String,
    val name: String,
    val icon: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the reads in createFromParcel, or the fields come back
        // swapped.
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(icon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinItem> = object : Parcelable.Creator<CoinItem> {

            override fun createFromParcel(parcel: Parcel): CoinItem {
                // The reads follow the write order; a null string fails the !! check with
                // NullPointerException.
                return CoinItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CoinItem?> {
                return arrayOfNulls(size)
            }
        }
    }


}

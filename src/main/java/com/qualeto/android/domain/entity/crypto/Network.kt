/*
 * Describes a network with its full name, duration in minutes and commission Amount, and writes it
 * into a Parcel in that field order; CREATOR reads the fields back in the same order.
 */
package com.qualeto.android.domain.entity.crypto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.domain.entity.common.Amount

@Keep
data class Network(
    val network: String,
    val fullName: String,
    val durationInMin: Int,
    val commission: Amount,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(network)
        dest.writeString(fullName)
        dest.writeInt(durationInMin)
        // The commission is written without a class name, so the reader calls Amount.CREATOR
        // directly, right after durationInMin.
        commission.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Network> = object : Parcelable.Creator<Network> {

            override fun createFromParcel(source: Parcel): Network {
                val network = source.readString()!!
                val fullName = source.readString()!!
                // Read as a plain Int with no range check, so any value written comes back
                // unchanged.
                val durationInMin = source.readInt()
                val commission = Amount.CREATOR.createFromParcel(source)!!

                return Network(
                    network = network,
                    fullName = fullName,
                    durationInMin = durationInMin,
                    commission = commission,
                )
            }

            override fun newArray(size: Int): Array<Network?> {
                return arrayOfNulls(size)
            }
        }
    }
}

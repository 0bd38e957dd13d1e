/*
 * Carries a recent external wallet's title, address, icon and networks across Android Parcels.
 * writeToParcel writes the fields in one fixed order, and the nested creator, exposed as CREATOR,
 * reads them back in that same order.
 */
package com.qualeto.android.feature.crypto.buying.recent.adapter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.domain.entity.crypto.Network

/**
 * Recent external wallet
 */
@Keep
data class ExternalWallet(
    val title: String,
    val address: String,
    val icon: String,
    val networks: List<Network>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(address)
            writeString(icon)
            // The network count is written first so the reader knows how many parcelables follow;
            // an empty list writes just 0.
            writeInt(networks.size)
            networks.forEach { writeParcelable(it, flags) }
        }
    }

    override fun describeContents(): Int = 0

    class ExternalWalletCreator : Parcelable.Creator<ExternalWallet> {
        override fun createFromParcel(parcel: Parcel): ExternalWallet {
            return parcel.run {
                // Each non-null assertion throws if the parcel holds a null string, so this read
                // order must match writeToParcel exactly.
                ExternalWallet(
                    title = readString()!!,
                    address = readString()!!,
                    icon = readString()!!,
                    networks = List(readInt()) {
                        readParcelable(ExternalWallet::class.java.classLoader)!!
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<ExternalWallet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalWallet> = ExternalWalletCreator()
    }
}

/*
 * Wraps a nullable list of Contract objects as a hand-written Parcelable. The parcel holds an int
 * presence flag, 0 for null. When the list is present, the flag is followed by the list size and
 * then each contract. Each contract is written with its own writeToParcel and read back through
 * Contract.CREATOR, so writer and reader must keep this order.
 */
package com.qualeto.android.domain.entity.business.elterel.contracts

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.contract2.Contract

@Keep
data class Contracts(
    val contracts: List<Contract>?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Contracts> =
            object : Parcelable.Creator<Contracts> {
                override fun createFromParcel(parcel: Parcel) =
                    Contracts(
                        parcel.run {
                            // A null list and an empty list stay distinct: null writes only 0,
                            // while an empty list writes 1 and then size 0.
                            if (readInt() == 0) {
                                null
                            } else {
                                val size = readInt()
                                ArrayList<Contract>(size).apply {
                                    for (i in 0..<size) {
                                        add(Contract.CREATOR.createFromParcel(parcel))
                                    }
                                }
                            }
                        },
                    )

                override fun newArray(size: Int) = arrayOfNulls<Contracts?>(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        val contracts = contracts
        if (contracts == null) {
            dest.writeInt(0)
        } else {
            dest.apply {
                writeInt(1)
                // The size comes before the elements so the reader knows how many contracts to
                // read and can presize its ArrayList.
                writeInt(contracts.size)
                contracts.iterator().forEach { it.writeToParcel(dest, flags) }
            }
        }
    }
}

/*
 * Represents a network counter party that is also Parcelable, with hand-written parcel code.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order: a
 * presence flag and the type name, then inn, name and kpp, then a presence flag, a count and the
 * banks. The mutable flags isLastRecipient and isNeedShowKpp are not constructor parameters and
 * are not parcelled, so they come back false after a round trip.
 */
package com.qualeto.android.data.network.response.payment.requisites

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CounterParty(
    @Json(name = "type")
    val type: Type?,
    @Json(name = "inn")
    val inn: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "kpp")
    val kpp: String?,
    @Json(name = "banks")
    val banks: List<Bank>?
) : Parcelable {
    /**
     * Because they are declared in the body, these flags are left out of the data class's equals,
     * hashCode, copy and toString.
     */
    var isLastRecipient: Boolean = false
    var isNeedShowKpp: Boolean = false

    enum class Type {
        @Json(name = "legal_entity")
        LEGAL_ENTITY,

        @Json(name = "sole_trader")
        SOLE_TRADER,

        @Json(name = "personal")
        PERSONAL
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0/1 flag comes before each optional value so the reader can tell null from present.
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(type.name)
        }
        dest.writeString(inn)
        dest.writeString(name)
        dest.writeString(kpp)
        if (banks == null) {
            dest.writeInt(0)
        } else {
            // Banks are written as a count followed by each bank
            dest.writeInt(1)
            dest.writeInt(banks.size)
            for (bank in banks) {
                // Each bank is written inline, and the reader rebuilds exactly size entries with
                // parcelableCreator<Bank>().
                bank.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CounterParty> = object : Parcelable.Creator<CounterParty> {
            override fun createFromParcel(parcel: Parcel): CounterParty {
                var type: Type? = null
                if (parcel.readInt() != 0) {
                    // valueOf throws if the stored name matches no constant, so renaming a
                    // constant breaks parcels written under the old name.
                    type =
                            Type.valueOf(parcel.readString()!!)
                }
                var inn: String? = parcel.readString()
                var name: String? = parcel.readString()
                var kpp: String? = parcel.readString()
                var banks: java.util.ArrayList<Bank>? = null
                if (parcel.readInt() != 0) {
                    // The list is presized to the written count, and exactly that many banks are
                    // read, which keeps the parcel position aligned with what follows.
                    val size = parcel.readInt()
                    banks = java.util.ArrayList(size)
                    for (i in 0 until size) {
                        banks.add(parcelableCreator<Bank>().createFromParcel(parcel))
                    }
                }
                return CounterParty(
                        type = type,
                        inn = inn,
                        name = name,
                        kpp = kpp,
                        banks = banks)
            }

            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<CounterParty?> = arrayOfNulls(size)
        }
    }
}

/*
 * Holds a recent payment counterparty with its nested bank entries and writes both into an Android
 * Parcel by hand. writeToParcel writes five strings, a presence flag and count for the bank list,
 * each bank's five strings, then the income type. The two Creator classes read the same fields
 * back in exactly that order, so any change on one side must be mirrored on the other.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * All fields are nullable, and the parcel format keeps a null banks list distinct from an empty
 * one.
 */
data class RecentCounterParty(

    val inn: String?,
    val name: String?,
    val kpp: String?,
    val okato: String?,
    val dstAccountNumber: String?,
    val banks: List<RecentCounterParty.Bank>?,
    val typeOfIncome: String?,

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inn)
        parcel.writeString(name)
        parcel.writeString(kpp)
        parcel.writeString(okato)
        parcel.writeString(dstAccountNumber)
        val currentBank = this.banks
        // Marker 0 means the list was null, while 1 means a count and that many banks follow; for
        // example, two banks write 1, 2, then ten strings.
        if (currentBank == null) {
            parcel.writeInt(0)
        } else {
            val out = parcel
            out.writeInt(1)
            out.writeInt(currentBank.size)
            val iterator = currentBank.iterator()
            while (iterator.hasNext()) {
                // Banks are written inline through Bank.writeToParcel, so no class name is stored
                // and the reader must use Bank.CREATOR.
                iterator.next().writeToParcel(out, flags)
            }
        }
        parcel.writeString(typeOfIncome)
    }

    data class Bank(

        val bankBic: String?,
        val bankCs: String?,
        val bankIcon: String?,
        val bankName: String?,
        val counterPartyCs: String?,

    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bankBic)
            parcel.writeString(bankCs)
            parcel.writeString(bankIcon)
            parcel.writeString(bankName)
            parcel.writeString(counterPartyCs)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RecentCounterParty.Bank> = RecentCounterParty.BankCreator()
        }
    }

    class BankCreator : Parcelable.Creator<RecentCounterParty.Bank> {
        override fun createFromParcel(parcel: Parcel): RecentCounterParty.Bank =
            RecentCounterParty.Bank(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<RecentCounterParty.Bank?> =
            arrayOfNulls(size)
    }

    class RecentCounterPartyCreator : Parcelable.Creator<RecentCounterParty> {
        override fun createFromParcel(parcel: Parcel): RecentCounterParty =
            RecentCounterParty(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The loop runs exactly size times and depends on the count written by
                    // writeToParcel.
                    val size = parcel.readInt()
                    val list = ArrayList<RecentCounterParty.Bank>(size)
                    var i = 0
                    while (i != size) {
                        list.add(RecentCounterParty.Bank.CREATOR.createFromParcel(parcel))
                        i++
                    }
                    list
                },
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<RecentCounterParty?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentCounterParty> = RecentCounterPartyCreator()
    }

}

/*
 * Describes a payment counterparty, made of an optional type, inn, name and kpp strings and a list
 * of banks, and moves it across Android parcels. writeToParcel emits a flag and the enum name for
 * the type, then three strings, then a flag, a count and each bank through Bank's own writer.
 * CounterPartyCreator reads everything back in that order and uses Bank.CREATOR for each element.
 * Equality and hashing cover all five fields, and the bank list is compared element by element
 * through Bank's data-class equals.
 */
package com.qualeto.android.domain.entity.payment.requisites

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

class CounterParty(
    val type: Type?,
    val inn: String?,
    val name: String?,
    val kpp: String?,
    val banks: List<Bank>?
) : Parcelable {

    @Keep
    data class Bank(
        val bankBic: String?,
        val bankCs: String?,
        val bankIcon: String?,
        val bankName: String?,
        val counterPartyCs: String?
    ) : Parcelable {

        class BankCreator : Parcelable.Creator<Bank> {
            override fun createFromParcel(parcel: Parcel): Bank {
                return Bank(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Bank>(size)
        }

        override fun describeContents() = 0
        /**
         * Writes the five strings in declaration order, matching the five reads in BankCreator;
         * any of them may be null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bankBic)
            parcel.writeString(bankCs)
            parcel.writeString(bankIcon)
            parcel.writeString(bankName)
            parcel.writeString(counterPartyCs)
        }

        companion object {
            @JvmField
            val CREATOR = BankCreator()
        }
    }

    enum class Type {
        LEGAL_ENTITY,
        SOLE_TRADER,
        PERSONAL
    }

    override fun describeContents() = 0

    /**
     * Checks the fields one by one and returns false at the first mismatch; two null lists count
     * as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CounterParty) return false
        if (type != other.type) return false
        if (inn != other.inn) return false
        if (name != other.name) return false
        if (kpp != other.kpp) return false
        if (banks != other.banks) return false
        return true
    }

    /**
     * Folds the fields together with multiplier 31 and uses 0 for each null, so objects that are
     * equal under equals get the same hash.
     */
    override fun hashCode(): Int {
        var result = type?.hashCode() ?: 0
        result = 31 * result + (inn?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (kpp?.hashCode() ?: 0)
        result = 31 * result + (banks?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CounterParty(type=$type, inn=$inn, name=$name, kpp=$kpp, banks=$banks)"
    }

    class CounterPartyCreator : Parcelable.Creator<CounterParty> {
        override fun createFromParcel(parcel: Parcel): CounterParty {
            // The type is restored by name through valueOf, which throws if the stored name
            // matches no constant; a 0 flag skips the string read entirely.
            val type = if (parcel.readInt() == 0) null else Type.valueOf(parcel.readString()!!)
            val inn = parcel.readString()
            val name = parcel.readString()
            val kpp = parcel.readString()
            // A null marker, then the element count, then the banks themselves
            val list = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                ArrayList<Bank>(count).also {
                    var index = 0
                    // For example, a count of 2 reads two banks in turn, each taking five strings.
                    // A count of 0 gives an empty list, which stays distinct from a null list.
                    while (index != count) {
                        it.add(Bank.CREATOR.createFromParcel(parcel))
                        index++
                    }
                }
            }

            return CounterParty(
                type, inn, name, kpp, list
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<CounterParty?>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        type?.let {
            parcel.writeInt(1)
            // The enum is stored by name rather than by ordinal, so renaming a constant breaks
            // reading of parcels written before the rename.
            parcel.writeString(type.name)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(inn)
        parcel.writeString(name)
        parcel.writeString(kpp)
        banks?.let {
            parcel.writeInt(1)
            // The size is written before the elements so that the creator knows how many banks to
            // read.
            parcel.writeInt(it.size)
            val iter = it.iterator()
            while (iter.hasNext()) {
                iter.next().writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }


    companion object {
        @JvmField
        val CREATOR = CounterPartyCreator()
    }
}

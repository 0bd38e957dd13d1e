/*
 * Represents a counterparty by name, inn and an optional kpp, compared on all three fields, and
 * lets Android pass it between components through a Parcel. writeToParcel writes the three strings
 * in a fixed order, and the creator reads them back in that same order, so the two must always
 * change together.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

class Partner(
    val name: String,
    val inn: String,
    val kpp: String?
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Partner) return false
        if (name != other.name) return false
        if (inn != other.inn) return false
        if (kpp != other.kpp) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + inn.hashCode()
        result = 31 * result + (kpp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Partner(name=$name, inn=$inn, kpp=$kpp)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(inn)
        parcel.writeString(kpp)
    }

    class PartnerCreator : Parcelable.Creator<Partner> {
        override fun createFromParcel(parcel: Parcel): Partner {
            // name and inn are always written non-null, so the !! reads hold for parcels made by
            // writeToParcel; kpp may come back null.
            return Partner(
                name = parcel.readString()!!,
                inn = parcel.readString()!!,
                kpp = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Partner?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Partner> = PartnerCreator()
    }
}

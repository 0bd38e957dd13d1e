/*
 * Parcelable icon, id and name triple with field-wise equality and hashing. It has the same shape
 * as MerchantShort, but equals rejects instances of the other class.
 */
package app.model3

import android.os.Parcelable

class EmployeeMerchant(
    val icon: String?,
    val id: String?,
    val name: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Written icon, id, name; createFromParcel reads in the same order, so reordering either side
     * mixes fields up.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        with(dest) {
            writeString(icon)
            writeString(id)
            writeString(name)
        }
    }

    companion object CREATOR : android.os.Parcelable.Creator<EmployeeMerchant> {
        override fun createFromParcel(source: android.os.Parcel) = with(source) {
            EmployeeMerchant(
                icon = readString(),
                id = readString(),
                name = readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<EmployeeMerchant>(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmployeeMerchant) return false
        if (icon != other.icon) return false
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    /**
     * Fields are folded in declaration order with 31 as multiplier; all nulls give 0, and only id
     * hashing to 1 gives 31.
     */
    override fun hashCode(): Int {
        var h = icon?.hashCode() ?: 0
        h = 31 * h + (id?.hashCode() ?: 0)
        h = 31 * h + (name?.hashCode() ?: 0)
        return h
    }

    override fun toString(): String {
        return "EmployeeMerchant(icon=$icon, id=$id, name=$name)"
    }

}

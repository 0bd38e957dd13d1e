/*
 * Binding entry with a nullable bound flag and four nullable strings, passed as a Parcel. The
 * bound flag is written as a 0/1 presence int followed by its value, then the strings follow in
 * constructor order, and CREATOR reads them in that same sequence. isProgress and isEnabled are
 * screen state kept out of the Parcel and out of equals, hashCode and toString.
 */
package com.qualeto.android.domain.entity.sbp.c2b

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Binding(
        val bound: Boolean?,
        val icon: String?,
        val id: String?,
        val legalName: String?,
        val name: String?
) : Parcelable {
    /**
     * These are not parceled, so an unparceled Binding starts with isProgress false and isEnabled
     * true.
     */
    var isProgress = false
    var isEnabled = true

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bound == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (bound) 1 else 0)
        }
        parcel.writeString(icon)
        parcel.writeString(id)
        parcel.writeString(legalName)
        parcel.writeString(name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Binding) return false

        return bound == other.bound && icon == other.icon && id == other.id &&
                legalName == other.legalName && name == other.name
    }

    override fun hashCode(): Int {
        // A null bound hashes to 0 through Kotlin's nullable hashCode.
        var result = bound.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (legalName?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Binding(bound=$bound, icon=$icon, id=$id, legalName=$legalName, name=$name)"
    }

    companion object CREATOR : Parcelable.Creator<Binding> {
        override fun createFromParcel(parcel: Parcel): Binding {
            // Example: bound true is stored as 1, 1 and read back as true. A null bound is stored
            // as 0, and the second read is skipped.
            return Binding(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Binding?> {
            return arrayOfNulls(size)
        }
    }

}

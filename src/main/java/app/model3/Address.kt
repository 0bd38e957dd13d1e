/*
 * Parcelable pair of a nullable id and value, with equality and hashing over both fields.
 */
package app.model3

import android.os.Parcelable

class Address(
    val id: String?,
    val value: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written id then value, the same order createFromParcel reads them back; changing
     * one order without the other swaps the fields.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(value)
        }
    }

    companion object CREATOR : android.os.Parcelable.Creator<Address> {
        override fun createFromParcel(source: android.os.Parcel) = with(source) {
            Address(
                id = readString(),
                value = readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Address>(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Address) return false
        if (id != other.id) return false
        if (value != other.value) return false
        return true
    }

    /**
     * Both fields null gives 0; an id hash of 1 and a null value gives 31.
     */
    override fun hashCode(): Int {
        var h = id?.hashCode() ?: 0
        h = 31 * h + (value?.hashCode() ?: 0)
        return h
    }

    override fun toString(): String {
        return "Address(id=$id, value=$value)"
    }

}

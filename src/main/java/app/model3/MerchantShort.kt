/*
 * Parcelable icon, id and name triple. Its equality and hashing are field by field and match
 * EmployeeMerchant's layout, but equals only accepts MerchantShort.
 */
package app.model3

import android.os.Parcelable

class MerchantShort(
    val icon: String?,
    val id: String?,
    val name: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order icon, id, name here must stay aligned with the readString calls in
     * createFromParcel.
     */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        with(dest) {
            writeString(icon)
            writeString(id)
            writeString(name)
        }
    }

    companion object CREATOR : android.os.Parcelable.Creator<MerchantShort> {
        override fun createFromParcel(source: android.os.Parcel) = with(source) {
            MerchantShort(
                icon = readString(),
                id = readString(),
                name = readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<MerchantShort>(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MerchantShort) return false
        if (icon != other.icon) return false
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    /**
     * All-null fields hash to 0; each field is added after multiplying the running value by 31.
     */
    override fun hashCode(): Int {
        var h = icon?.hashCode() ?: 0
        h = 31 * h + (id?.hashCode() ?: 0)
        h = 31 * h + (name?.hashCode() ?: 0)
        return h
    }

    override fun toString(): String {
        return "MerchantShort(icon=$icon, id=$id, name=$name)"
    }

}

/*
 * Holds a certificate's availability and type, and parcels each value after a 0/1 presence flag.
 * locale is a mutable property declared outside the constructor, so it is never written to or
 * restored from a parcel, and it is not part of the data class equality.
 */
package com.qualeto.android.domain.entity.statements

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Certificate(
    val available: Boolean?,
    val type: CertificateType?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Certificate> {
        override fun createFromParcel(parcel: Parcel): Certificate {
            return Certificate(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else CertificateType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Certificate?> {
            return arrayOfNulls(size)
        }
    }

    var locale: CertificateLocale? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.available == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as a second int, 1 for true and 0 for false, after the
            // presence flag.
            parcel.writeInt(if (this.available) 1 else 0)
        }
        if (this.type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(this.type.name)
        }
    }
}

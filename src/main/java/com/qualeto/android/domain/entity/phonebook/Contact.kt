/*
 * Phonebook entry passed between Android components as a Parcel. writeToParcel writes the three
 * constructor strings in order, and CREATOR reads them back in that same order. Equality, hashing
 * and the text form use only those three values, so the mutable fields below are neither parceled
 * nor compared.
 */
package com.qualeto.android.domain.entity.phonebook

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Contact(
        val displayName: String,
        val photoUri: String?,
        val number: String
) : Parcelable {
    /**
     * Holds UI state only. It is not parceled, so it comes back false after unparceling, and it
     * does not affect equals or hashCode.
     */
    var isProgressBarVisible: Boolean = false
    var substring: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayName)
        parcel.writeString(photoUri)
        parcel.writeString(number)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Contact) return false

        return displayName == other.displayName &&
                photoUri == other.photoUri &&
                number == other.number
    }

    override fun hashCode(): Int {
        var result = displayName.hashCode()
        result = 31 * result + (photoUri?.hashCode() ?: 0)
        result = 31 * result + number.hashCode()
        return result
    }

    override fun toString(): String {
        return "Contact(displayName=$displayName, photoUri=$photoUri, number=$number)"
    }

    companion object CREATOR : Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: Parcel): Contact {
            // Reads follow the write order. The !! calls throw if the first or third string was
            // written as null.
            return Contact(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Contact?> {
            return arrayOfNulls(size)
        }
    }

}

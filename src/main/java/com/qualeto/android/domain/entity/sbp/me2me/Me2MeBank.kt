/*
 * Holds a bank's icon, id and name so it can be passed between Android components as a Parcelable;
 * it has no display mapping.
 */
package com.qualeto.android.domain.entity.sbp.me2me

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Me2MeBank(
        val icon: String?,
        val id: String?,
        val name: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order icon, id, name must match the read order in createFromParcel, or fields come
     * back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(id)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Me2MeBank> {
        override fun createFromParcel(parcel: Parcel): Me2MeBank {
            return Me2MeBank(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Me2MeBank?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a country's code, icon and name, shows it as a list item whose image URL is the icon and
 * whose title is the name, with no placeholder image, and passes it between Android components as
 * a Parcelable.
 */
package com.qualeto.android.domain.entity.sbp.global

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.ui.items.PlaceholderImageItem

@Keep
data class Country(
    val code: String?,
    val icon: String?,
    val name: String?
) : Parcelable, PlaceholderImageItem {

    override val imagePlaceholder: Int?
        get() = null

    override val imageUrl: String?
        get() = icon

    override val title: String?
        get() = name

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as code, icon, name, and createFromParcel reads them back in that same
     * order, so reordering either side swaps the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(icon)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            return Country(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }
}

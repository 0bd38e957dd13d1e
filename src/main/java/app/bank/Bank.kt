/*
 * Holds a bank's icon, id and name, exposes icon and name as the image item's URL and title, and
 * moves itself through an Android Parcel as three nullable strings.
 */
package app.bank

import android.os.Parcel
import android.os.Parcelable
import app.ui.items.ImageItem

data class Bank(
    val icon: String?,
    val id: String?,
    val name: String?
) : Parcelable, ImageItem {

    override val imageUrl: String?
        get() = icon

    override val title: String?
        get() = name

    /**
     * Reads the strings in the exact order writeToParcel writes them, so reordering either side
     * puts every value in the wrong field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Bank> {
        override fun createFromParcel(parcel: Parcel): Bank {
            return Bank(parcel)
        }

        override fun newArray(size: Int): Array<Bank?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Holds a currency's code, name and symbol, shows it as a list item with title and description
 * text and no left icon, and passes it between components as a Parcelable.
 */
package com.qualeto.android.domain.entity.sbp.global

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.ui.items.DescriptionIconItem

@Keep
data class Currency(
        val code: String?,
        val name: String?,
        val symbol: String?
): Parcelable, DescriptionIconItem {

    override val title: String?
        get() = name

    /**
     * For symbol "$" and code "USD" the description is "$ - USD"; with no symbol it is just the
     * code, which may itself be null.
     */
    override val description: String?
        get() = if (symbol == null) code else symbol + " - " + code

    override val iconLeft: Int?
        get() = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(symbol)
    }

    companion object CREATOR : Parcelable.Creator<Currency> {
        override fun createFromParcel(parcel: Parcel): Currency {
            return Currency(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Currency?> {
            return arrayOfNulls(size)
        }
    }
}

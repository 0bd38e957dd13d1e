/*
 * Holds one entry of a card index group: account strings, a list of arrears whose elements may
 * each be null, icon strings and a title. transform() builds Event.Arrears.CardIndexItem and
 * copies each non-null ArrearResponse field by field into an Event.Arrears.Arrear. writeToParcel
 * and CREATOR.createFromParcel form a pair that must keep the same field order.
 * CardIndexDetailsResponse calls both to embed items inside its own parcel.
 */
package com.qualeto.android.data.network.response.elterel.arrears

import android.os.Parcel
import android.os.Parcelable

import com.qualeto.android.domain.entity.event.Event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import transform.Transformer

@JsonClass(generateAdapter = true)
data class CardIndexItemResponse(
    @Json(name = "accounts") val accounts: List<String>?,
    @Json(name = "arrears") val arrears: List<ArrearResponse?>?,
    @Json(name = "icons") val icons: List<String>?,
    @Json(name = "title") val title: String?
) : Parcelable, Transformer<Event.Arrears.CardIndexItem> {
    override fun transform(): Event.Arrears.CardIndexItem {
        // The arrears list keeps its length and positions: a null element maps to null rather than
        // being dropped, so [a, null] becomes [Arrear(a), null].
        return Event.Arrears.CardIndexItem(
            accounts = accounts,
            arrears = arrears?.map { it?.let { arrear ->
                Event.Arrears.Arrear(
                    currency = arrear.currency,
                    currencySign = arrear.currencySign,
                    debtSum = arrear.debtSum,
                    description = arrear.description,
                    receiver = arrear.receiver,
                    totalSum = arrear.totalSum) } },
            icons = icons,
            title = title
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList handles a null list itself, and createStringArrayList reads it back, so
        // accounts and icons need no separate flag.
        parcel.writeStringList(accounts)
        // The list and each of its elements are prefixed with a presence flag.
        if (arrears == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(arrears.size)
            for (arrear in arrears) {
                if (arrear == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // A per-element flag is needed here, unlike the item lists of
                    // CardIndexDetailsResponse, because arrears elements may be null.
                    arrear.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeStringList(icons)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardIndexItemResponse> {
        override fun createFromParcel(parcel: Parcel): CardIndexItemResponse {
            val accounts = parcel.createStringArrayList()
            val arrears = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<ArrearResponse?>(size)
                repeat(size) {
                    // Reads the element flag first; ints 1, 2, 0, 1 followed by one arrear's
                    // fields give [null, arrear].
                    list.add(if (parcel.readInt() == 0) null else ArrearResponse.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val icons = parcel.createStringArrayList()
            val title = parcel.readString()
            return CardIndexItemResponse(accounts, arrears, icons, title)
        }

        override fun newArray(size: Int): Array<CardIndexItemResponse?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Holds the details block of a card index reply: bank and government item lists, a currency with
 * its sign, and two sums, any of which may be absent. Moshi fills it from JSON. transform() turns
 * it into the domain Event.Arrears.CardIndexDetails, mapping each list item through
 * CardIndexItemResponse.transform. The Parcelable side writes the same object to a Parcel and
 * rebuilds it. A Parcel carries no field names, so writeToParcel and CREATOR.createFromParcel must
 * handle fields in exactly the same order and with the same flags.
 */
package com.qualeto.android.data.network.response.elterel.arrears

import android.os.Parcel
import android.os.Parcelable

import com.qualeto.android.domain.entity.event.Event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import transform.Transformer

@JsonClass(generateAdapter = true)
data class CardIndexDetailsResponse(
    @Json(name = "bank") val bank: List<CardIndexItemResponse>?,
    @Json(name = "currency") val currency: String?,
    @Json(name = "currency_sign") val currencySign: String?,
    @Json(name = "debt_sum") val debtSum: Double?,
    @Json(name = "government") val government: List<CardIndexItemResponse>?,
    @Json(name = "total_sum") val totalSum: Double?
) : Parcelable, Transformer<Event.Arrears.CardIndexDetails> {
    /**
     * A null list stays null rather than becoming empty, so callers can still tell a missing group
     * from an empty one; the scalar fields pass through unchanged.
     */
    override fun transform(): Event.Arrears.CardIndexDetails {
        return Event.Arrears.CardIndexDetails(
            bank = bank?.map(CardIndexItemResponse::transform),
            currency = currency,
            currencySign = currencySign,
            debtSum = debtSum,
            government = government?.map(CardIndexItemResponse::transform),
            totalSum = totalSum
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are prefixed with a presence flag; lists also carry their size.
        if (bank == null) {
            // Flag 0 alone marks a missing list with no size after it, and createFromParcel reads
            // no size once it sees 0.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bank.size)
            for (item in bank) {
                // Each item writes its fields inline with no flag of its own, since the list type
                // holds only non-null items; two items give 1, 2, then both items' fields.
                item.writeToParcel(parcel, flags)
            }
        }
        // writeString accepts null itself, so these two strings need no presence flag.
        parcel.writeString(currency)
        parcel.writeString(currencySign)
        if (debtSum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(debtSum)
        }
        if (government == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(government.size)
            for (item in government) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (totalSum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalSum)
        }
    }

    /**
     * Nothing written here is a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardIndexDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): CardIndexDetailsResponse {
            // Reads back in write order: flag, then size and items; flag 0 yields null, and ints
            // 1, 0 yield an empty list rather than null.
            val bank = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<CardIndexItemResponse>(size)
                repeat(size) {
                    list.add(CardIndexItemResponse.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val currency = parcel.readString()
            val currencySign = parcel.readString()
            // The flag must be read before the double; reading the double unconditionally would
            // shift every field after it.
            val debtSum = if (parcel.readInt() == 0) null else parcel.readDouble()
            val government = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<CardIndexItemResponse>(size)
                repeat(size) {
                    list.add(CardIndexItemResponse.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val totalSum = if (parcel.readInt() == 0) null else parcel.readDouble()
            return CardIndexDetailsResponse(bank, currency, currencySign, debtSum, government, totalSum)
        }

        override fun newArray(size: Int): Array<CardIndexDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Describes a payment receiver by bank, country, an identifier and a phone. Every field is
 * optional and defaults to null, so an instance can be built from any subset. transform maps it
 * into the app.bank Receiver and converts the bank and country only when they are present.
 * Parceling writes a 0 or 1 presence flag before each nested object and plain strings after them,
 * and the Parcel constructor reads them back in that same order.
 */
package com.qualeto.android.data.network.response.sbp.global

import android.os.Parcel
import android.os.Parcelable
import app.bank.Receiver
import com.qualeto.core.data.entity.ui.interfaces.item.ItemList13
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class ReceiverResponse(
        @Json(name = "partner_bank")
        val partnerBank: BankResponse? = null,
        @Json(name = "partner_country")
        val partnerCountry: CountryResponse? = null,
        @Json(name = "partner_pam")
        val partnerPam: String? = null,
        @Json(name = "partner_phone")
        val partnerPhone: String? = null
) : ItemList13, Parcelable, Transformer<Receiver> {
    override fun transform(): Receiver {
        return Receiver(
                partnerBank?.transform(),
                partnerCountry?.transform(),
                partnerPam,
                partnerPhone
        )
    }

    /**
     * For a receiver with only partnerPam set, writeToParcel emits 0, 0, the pam string and a null
     * string, and this constructor restores the bank and country as null.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else BankResponse.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CountryResponse.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (partnerBank == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            partnerBank.writeToParcel(parcel, flags)
        }
        if (partnerCountry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            partnerCountry.writeToParcel(parcel, flags)
        }
        parcel.writeString(partnerPam)
        parcel.writeString(partnerPhone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReceiverResponse> {
        override fun createFromParcel(parcel: Parcel): ReceiverResponse {
            return ReceiverResponse(parcel)
        }

        override fun newArray(size: Int): Array<ReceiverResponse?> {
            return arrayOfNulls(size)
        }
    }
}

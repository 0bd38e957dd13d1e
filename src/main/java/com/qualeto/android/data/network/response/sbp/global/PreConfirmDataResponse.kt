/*
 * Holds the details returned for a payment before it is confirmed: amounts, commission, exchange
 * text, the partner's bank, country, identifier and phone, a category code and a purpose. Moshi
 * fills it from the JSON keys named in the @Json annotations. transform maps it field by field
 * into the app.bank PreConfirmData model. The Parcelable members let it pass between Android
 * components, and parcel reading and writing share one fixed field order, so both must change
 * together.
 */
package com.qualeto.android.data.network.response.sbp.global

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.bank.PreConfirmData
import com.qualeto.android.data.network.response.common.AmountResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class PreConfirmDataResponse(
        @Json(name = "amount")
        val amount: AmountResponse?,
        @Json(name = "commission")
        val commission: AmountResponse?,
        @Json(name = "exchange_details")
        val exchangeDetails: String?,
        @Json(name = "partner_amount")
        val partnerAmount: AmountResponse?,
        @Json(name = "partner_bank")
        val partnerBank: BankResponse?,
        @Json(name = "partner_country")
        val partnerCountry: CountryResponse?,
        @Json(name = "partner_pam")
        val partnerPam: String?,
        @Json(name = "partner_phone")
        val partnerPhone: String?,
        @Json(name = "payment_category_code")
        val paymentCategoryCode: PaymentCategoryCodeResponse?,
        @Json(name = "purpose")
        val purpose: String?
) : Parcelable, Transformer<PreConfirmData> {
    /**
     * Each nested response is transformed only when it is present, so a null nested object stays
     * null. Plain strings are passed unchanged, in the same positions as PreConfirmData's
     * parameters.
     */
    override fun transform(): PreConfirmData {
        return PreConfirmData(
                amount?.transform(),
                commission?.transform(),
                exchangeDetails,
                partnerAmount?.transform(),
                partnerBank?.transform(),
                partnerCountry?.transform(),
                partnerPam,
                partnerPhone,
                paymentCategoryCode?.transform(),
                purpose
        )
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nested object is preceded
     * by an int flag, where 0 means null and any other value means that object's fields follow.
     * Strings are read directly, with no flag.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else AmountResponse.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AmountResponse.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else AmountResponse.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else BankResponse.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CountryResponse.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcelableCreator<PaymentCategoryCodeResponse>().createFromParcel(parcel),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: with amount null and commission set, this writes 0, then 1 followed by the
        // commission's own fields. The constructor reads 0 and yields null, then reads 1 and hands
        // the parcel to the AmountResponse creator.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        if (commission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            commission.writeToParcel(parcel, flags)
        }
        // Strings need no presence flag because writeString accepts null and readString returns
        // it.
        parcel.writeString(exchangeDetails)
        if (partnerAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            partnerAmount.writeToParcel(parcel, flags)
        }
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
        if (paymentCategoryCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentCategoryCode.writeToParcel(parcel, flags)
        }
        parcel.writeString(purpose)
    }

    /**
     * Returns 0, so no field here is reported as holding file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreConfirmDataResponse> {
        override fun createFromParcel(parcel: Parcel): PreConfirmDataResponse {
            return PreConfirmDataResponse(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<PreConfirmDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}

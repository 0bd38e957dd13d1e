/*
 * Holds a recipient lookup response and converts it to the domain Recipient. transform() copies
 * each nested Currency into the domain Currency type and passes bank, country and payment
 * categories to their own transform(). Nulls stay null, and resultCode is not carried over.
 * Currency can also be written to and read from an Android Parcel.
 */
package com.qualeto.android.data.network.response.sbp.global

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.core.data.entity.ui.interfaces.item.ItemList6
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.bank.Recipient
import transform.Transformer

@JsonClass(generateAdapter = true)
data class RecipientResponse(@Json(name = "currencies") val currencies: List<Currency>?,
        @Json(name = "partner_bank") val partnerBank: BankResponse?, @Json(name =
        "partner_country") val partnerCountry: CountryResponse?, @Json(name = "partner_pam")
        val partnerPam: String?, @Json(name = "payment_categories")
        val paymentCategories: PaymentCategories?, @Json(name = "result_code")
        val resultCode: String?) : Transformer<Recipient> {
    override fun transform(): Recipient {
        // Builds the domain Currency field by field, which gives the same result as calling
        // Currency.transform().
        return Recipient(currencies?.map { com.qualeto.android.domain.entity.sbp.global.Currency(
                it.code, it.name, it.symbol) }, partnerBank?.transform(),
                partnerCountry?.transform(), partnerPam, paymentCategories?.transform())
    }

    @JsonClass(generateAdapter = true)
    data class Currency(@Json(name = "code") val code: String?, @Json(name = "name")
            val name: String?, @Json(name = "symbol") val symbol: String?) : Parcelable,
            ItemList6, Transformer<com.qualeto.android.domain.entity.sbp.global.Currency> {
        /**
         * Writes code, name and symbol in this order. createFromParcel reads them back in the same
         * order, so the two must always change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(code)
            parcel.writeString(name)
            parcel.writeString(symbol)
        }

        /**
         * Zero means the contents carry no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun transform(): com.qualeto.android.domain.entity.sbp.global.Currency {
            return com.qualeto.android.domain.entity.sbp.global.Currency(code, name, symbol)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android looks for it when
             * unparcelling.
             */
            @JvmField
            val CREATOR = object : Parcelable.Creator<Currency> {
                override fun createFromParcel(parcel: Parcel): Currency {
                    return Currency(parcel.readString(), parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<Currency?> {
                    // Returns an array of nulls of the requested size for the framework to fill.
                    return arrayOfNulls(size)
                }
            }
        }
    }

}

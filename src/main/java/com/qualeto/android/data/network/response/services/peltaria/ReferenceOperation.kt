/*
 * Holds a reference operation read from JSON, can be written to and rebuilt from an Android
 * Parcel, and converts itself to app.model3.ReferenceOperation. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: the amount flag and the
 * amount, then createdAt, then id.
 */
package com.qualeto.android.data.network.response.services.peltaria

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.data.network.response.common.AmountResponse
import com.qualeto.android.domain.entity.common.Amount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.Currency2 as Currency
import transform.Transformer

@JsonClass(generateAdapter = true)
data class ReferenceOperation(
    @Json(name = "amount") val amount: AmountResponse?,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "id") val id: String?
) : Parcelable, Transformer<app.model3.ReferenceOperation> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether an amount follows
        if (amount == null) {
            // For example, a null amount writes 0 followed by the two strings, and reading that 0
            // back yields null without touching AmountResponse.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amount.writeToParcel(parcel, flags)
        }
        parcel.writeString(createdAt)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun transform(): app.model3.ReferenceOperation {
        // An Amount is always built. When amount is null, both its currency and its value are
        // null. A present currency is copied field by field into Currency.
        val domainAmount = Amount(
            amount?.currency?.let { currencyResponse ->
                Currency(
                    currencyResponse.code,
                    currencyResponse.symbol,
                    currencyResponse.name
                )
            },
            amount?.value
        )
        return app.model3.ReferenceOperation(
            domainAmount,
            createdAt,
            id
        )
    }

    companion object CREATOR : Parcelable.Creator<ReferenceOperation> {

        override fun createFromParcel(parcel: Parcel): ReferenceOperation {
            return ReferenceOperation(
                if (parcel.readInt() == 0) null else AmountResponse.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ReferenceOperation?> {
            return arrayOfNulls(size)
        }
    }

}

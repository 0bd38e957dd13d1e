/*
 * Carries an optional currency and an optional numeric value from JSON and converts them to the
 * domain Amount. It can also be passed through an Android Parcel, writing each nullable field
 * behind a presence flag.
 */
package com.qualeto.android.data.network.response.common

import android.os.Parcel
import android.os.Parcelable
import app.model.Currency2
import com.qualeto.android.domain.entity.common.Amount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class AmountResponse(
    @Json(name = "currency")
    val currency: CurrencyResponse?,

    @Json(name = "value")
    val value: Double?,
) : Transformer<Amount>, Parcelable {

    /**
     * The currency's code, symbol and name are copied straight into Currency2; a null currency
     * stays null rather than taking any default.
     */
    override fun transform() =
        Amount(
            currency?.let { Currency2(it.code, it.symbol, it.name) },
            value
        )

    override fun describeContents() = 0

    /**
     * Each nullable field is preceded by an int flag, 0 for null and 1 for present, so nulls
     * survive the trip. For example, a null currency with value 2.5 writes 0, 1, 2.5. The dest
     * argument must not be null.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        if (currency == null)
            dest!!.writeInt(0)
        else {
            dest!!.writeInt(1)
            currency.writeToParcel(dest, flags)
        }
        if (value == null)
            dest!!.writeInt(0)
        else {
            dest!!.writeInt(1)
            dest.writeDouble(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AmountResponse> =
            object : Parcelable.Creator<AmountResponse> {

                override fun createFromParcel(parcel: Parcel): AmountResponse {
                    // Kotlin evaluates the arguments left to right, so the reads match the write
                    // order: the currency flag and data first, then the value flag and the double.
                    return AmountResponse(
                        if (parcel.readInt() == 0) null else CurrencyResponse.CREATOR.createFromParcel(
                            parcel
                        ),
                        if (parcel.readInt() == 0) null else parcel.readDouble()
                    )
                }

                override fun newArray(size: Int): Array<AmountResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

/*
 * Holds the commission quote from a payment response, with every field optional. `transform`
 * copies the five fields into the domain `Commission` in constructor order. The class also
 * implements `Parcelable` by hand, so `writeToParcel` and `CREATOR` must write and read the fields
 * in the same sequence.
 */
package com.qualeto.android.data.network.response.payment.common

import android.os.Parcel
import android.os.Parcelable
import app.events.model.Commission
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class CommissionResponse(
    @Json(name = "commission") val commission: Double?,
    @Json(name = "currency") val currency: String?,
    @Json(name = "max_amount") val maxAmount: Double?,
    @Json(name = "min_amount") val minAmount: Double?,
    @Json(name = "commission_token") val commissionToken: String?
) : Transformer<Commission>, Parcelable {

    /**
     * The arguments are positional, so the order of fields in `Commission` must stay commission,
     * currency, max, min, token.
     */
    override fun transform() = Commission(
        commission,
        currency,
        maxAmount,
        minAmount,
        commissionToken
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable doubles are written as a presence flag followed by the value.
        if (commission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(commission)
        }
        // `writeString` accepts null, so the string fields need no presence flag.
        parcel.writeString(currency)
        if (maxAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(maxAmount)
        }
        if (minAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(minAmount)
        }
        parcel.writeString(commissionToken)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each read mirrors one write. A flag of 0 yields null without reading a double, which keeps
     * later reads aligned; adding a field means changing both methods at the same position.
     */
    companion object CREATOR : Parcelable.Creator<CommissionResponse> {
        override fun createFromParcel(parcel: Parcel): CommissionResponse {
            val commission = if (parcel.readInt() == 0) null else parcel.readDouble()
            val currency = parcel.readString()
            val maxAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val minAmount = if (parcel.readInt() == 0) null else parcel.readDouble()
            val commissionToken = parcel.readString()
            return CommissionResponse(commission, currency, maxAmount, minAmount, commissionToken)
        }

        override fun newArray(size: Int): Array<CommissionResponse?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * QR payload with an optional amount, texts, type and redirect link, carried as a Parcel.
 * writeToParcel and createFromParcel walk the fields in the same order. The nullable amount and
 * type each get a 0/1 presence int before the value, while nullable strings rely on the Parcel's
 * own string handling. Equality and hashing cover all eight fields.
 */
package com.qualeto.android.domain.entity.sbp.c2b

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Qr(
        val amount: Double?,
        val bindingPurpose: String?,
        val currency: String?,
        val id: String?,
        val merchantName: String?,
        val purpose: String?,
        val type: QrType?,
        val redirectUrl: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: amount 150.0 becomes the int 1 followed by the double 150.0, and a null amount
        // is just 0.
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        parcel.writeString(bindingPurpose)
        parcel.writeString(currency)
        parcel.writeString(id)
        parcel.writeString(merchantName)
        parcel.writeString(purpose)
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum name is stored, not its value string, so BINDING is written as "BINDING".
            // Renaming a constant stops Parcels written before the rename from being read.
            parcel.writeString(type.name)
        }
        parcel.writeString(redirectUrl)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Qr) return false

        return amount == other.amount && bindingPurpose == other.bindingPurpose &&
                currency == other.currency && id == other.id &&
                merchantName == other.merchantName && purpose == other.purpose &&
                type == other.type && redirectUrl == other.redirectUrl
    }

    override fun hashCode(): Int {
        // A null amount hashes to 0 through Kotlin's nullable hashCode.
        var result = amount.hashCode()
        result = 31 * result + (bindingPurpose?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (merchantName?.hashCode() ?: 0)
        result = 31 * result + (purpose?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (redirectUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Qr(amount=$amount, bindingPurpose=$bindingPurpose, currency=$currency, " +
                "id=$id, merchantName=$merchantName, purpose=$purpose, type=$type, redirectUrl=$redirectUrl)"
    }

    companion object CREATOR : Parcelable.Creator<Qr> {
        override fun createFromParcel(parcel: Parcel): Qr {
            // valueOf throws IllegalArgumentException if the stored name matches no QrType
            // constant, and the !! throws if the name was written as null.
            return Qr(
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) QrType.valueOf(parcel.readString()!!) else null,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Qr?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a card-transfer recipient and moves it across Android parcels with hand-written Parcelable
 * code. The writer puts the two card strings first, then passes the same parcel to the nested
 * bank's writer, then writes the alias. RecipientCreator reads the fields back in exactly that
 * order and hands the bank's part to the bank's creator. Any change to field order must be made in
 * both the writer and the creator.
 */
package com.qualeto.android.domain.entity.payment.a2c

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Recipient(
    val panTail: String,
    val partnerCardId: String,
    val partnerBank: PartnerBank,
    val paymentSystemAlias: String?
) : Parcelable {

    data class PartnerBank(
        val icon: String?,
        val name: String?
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Writes icon and then name, and either may be null; PartnerBankCreator reads them back in
         * the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(icon)
                writeString(name)
            }
        }

        override fun toString(): String {
            return "Bank(icon=$icon, name=$name)"
        }

        class PartnerBankCreator : Parcelable.Creator<PartnerBank> {
            override fun createFromParcel(parcel: Parcel) = PartnerBank(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PartnerBank?>(size)
        }

        companion object {
            @JvmField
            val CREATOR = PartnerBankCreator()
        }
    }

    class RecipientCreator : Parcelable.Creator<Recipient> {
        /**
         * The `!!` throws if panTail or partnerCardId was written as null. The bank's two strings
         * sit between partnerCardId and the alias, so the bank creator must be called exactly
         * here.
         */
        override fun createFromParcel(parcel: Parcel): Recipient = Recipient(
            parcel.readString()!!,
            parcel.readString()!!,
            PartnerBank.CREATOR.createFromParcel(parcel),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Recipient?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(panTail)
            writeString(partnerCardId)
            partnerBank.writeToParcel(parcel, flags)
            writeString(paymentSystemAlias)
        }
    }

    companion object {
        @JvmField
        val CREATOR = RecipientCreator()
    }
}

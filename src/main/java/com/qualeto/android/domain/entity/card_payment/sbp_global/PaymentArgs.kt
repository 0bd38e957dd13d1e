/*
 * Packs payment arguments into an Android Parcel and rebuilds them from one. writeToParcel writes
 * the eleven fields in declaration order, and CREATOR.createFromParcel reads them back in that
 * order through the constructor. Parcel keeps no field names, so adding, removing or reordering a
 * field needs the same change in both methods.
 */
package com.qualeto.android.domain.entity.card_payment.sbp_global

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.domain.entity.common.Amount

@Keep
data class PaymentArgs(
    val srcAccount: String? = null,
    var partnerPhone: String? = null,
    var partnerBankId: String? = null,
    var amount: Amount? = null,
    var kvvo: String? = null,
    var currencyCode: String? = null,
    var purpose: String? = null,
    var isRepeat: Boolean = false,
    var partnerCountryCode: String? = null,
    var partnerBankIcon: String? = null,
    var partnerBankName: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(srcAccount)
        parcel.writeString(partnerPhone)
        parcel.writeString(partnerBankId)
        // A nullable Amount is written as a 1 or 0 marker int, followed by the Amount's own data
        // only when it is present; the reader checks that marker to choose between null and
        // Amount.CREATOR.
        amount?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(kvvo)
        parcel.writeString(currencyCode)
        parcel.writeString(purpose)
        // The Boolean is stored as an int, with true written as 1; the reader treats any nonzero
        // int as true.
        parcel.writeInt(if (isRepeat) 1 else 0)
        parcel.writeString(partnerCountryCode)
        parcel.writeString(partnerBankIcon)
        parcel.writeString(partnerBankName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentArgs> {
        override fun createFromParcel(parcel: Parcel): PaymentArgs {
            // The positional arguments must follow writeToParcel's write order exactly.
            return PaymentArgs(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Amount.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentArgs?> {
            return arrayOfNulls(size)
        }
    }
}

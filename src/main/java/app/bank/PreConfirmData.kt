/*
 * Carries the details of a payment before it is confirmed (amounts, commission, partner bank,
 * country, identifiers and category) and moves them through a Parcel. Each nullable object field
 * is written as an int flag, 1 followed by the object's own bytes or a lone 0, while strings are
 * written directly, and the parcel constructor reads everything back in that same order.
 */
package app.bank

import android.os.Parcel
import android.os.Parcelable
import app.payment2.PaymentCategoryCode
import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.sbp.global.Country

data class PreConfirmData(
    val amount: Amount?,
    val commission: Amount?,
    val exchangeDetails: String?,
    val partnerAmount: Amount?,
    val partnerBank: Bank?,
    val partnerCountry: Country?,
    val partnerPam: String?,
    val partnerPhone: String?,
    val paymentCategoryCode: PaymentCategoryCode?,
    val purpose: String?
): Parcelable {
    /**
     * Each readInt decides whether object bytes follow: a 0 yields null and reads nothing more, so
     * one extra or missing read here misaligns every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else Amount.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else Amount.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else Amount.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else Bank(parcel) },
        parcel.readInt().let { if (it == 0) null else Country.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else kotlinx.parcelize.parcelableCreator<PaymentCategoryCode>().createFromParcel(parcel) },
        parcel.readString()
    )

    /**
     * A null field writes only the 0 flag, for example a null commission adds one int and no
     * object bytes, which matches the reader skipping straight to exchangeDetails.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        amount?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        commission?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        parcel.writeString(exchangeDetails)
        partnerAmount?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        partnerBank?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        partnerCountry?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        parcel.writeString(partnerPam)
        parcel.writeString(partnerPhone)
        paymentCategoryCode?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        parcel.writeString(purpose)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<PreConfirmData> {
        override fun createFromParcel(parcel: Parcel): PreConfirmData {
            return PreConfirmData(parcel)
        }

        override fun newArray(size: Int): Array<PreConfirmData?> {
            return arrayOfNulls(size)
        }
    }
}

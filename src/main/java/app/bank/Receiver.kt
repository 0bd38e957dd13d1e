/*
 * Describes a payment receiver by partner bank, country, pam and phone, with pam as its title, and
 * parcels it as a presence flag before each nullable object followed by two plain strings.
 */
package app.bank

import android.os.Parcel
import android.os.Parcelable
import app.payment.PaymentItem
import app.ui.items.TitledItem
import com.qualeto.android.domain.entity.sbp.global.Country

data class Receiver(
    val partnerBank: Bank?,
    val partnerCountry: Country?,
    val partnerPam: String?,
    val partnerPhone: String?
): TitledItem, Parcelable, PaymentItem {

    /**
     * A null partnerPam gives a null title.
     */
    override val title: String?
        get() = partnerPam

    /**
     * Order must mirror writeToParcel: bank flag and data, then country flag and data, then the
     * two strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else Bank(parcel) },
        parcel.readInt().let { if (it == 0) null else Country.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null bank writes only 0, so the reader goes straight on to the country flag.
        partnerBank?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        partnerCountry?.let { parcel.writeInt(1); it.writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        parcel.writeString(partnerPam)
        parcel.writeString(partnerPhone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<Receiver> {
        override fun createFromParcel(parcel: Parcel): Receiver {
            return Receiver(parcel)
        }

        override fun newArray(size: Int): Array<Receiver?> {
            return arrayOfNulls(size)
        }
    }
}

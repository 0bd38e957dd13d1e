package app.bankdetails

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The recipient bank of an SBP detail, as the transfer response's BankDetails.transform() builds it
 * (same field order). Written by hand like Detail, whose parcel code calls CREATOR and writeToParcel.
 */
@Keep
data class BankDetails(
        val bankIcon: String?,
        val id: String?,
        val name: String?,
        val phoneNumber: String?,
        val minAmount: Double?
) : Parcelable {

    /** The names the SBP transfer screens read the bank by. */
    val bankId: String?
        get() = id
    val bankName: String?
        get() = name

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankIcon)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(phoneNumber)
        // A null minAmount is written as [0], a value as [1, value].
        if (minAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(minAmount)
        }
    }

    companion object CREATOR : Parcelable.Creator<BankDetails> {
        override fun createFromParcel(parcel: Parcel): BankDetails {
            return BankDetails(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<BankDetails?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds an optional amount, source account, destination account and currency as a hand-written
 * Parcelable. writeToParcel and createFromParcel must handle the fields in the same order: amount,
 * source, destination, currency. The nullable amount and currency are each preceded by an int
 * flag, 0 for null and 1 for present.
 */
package com.qualeto.android.domain.entity.args.payment

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.domain.entity.services.exchange.Rate

@Keep
data class BetweenAccountsArgs(
    val amount: Double? = null,
    val srcAccount: String? = null,
    val dstAccount: String? = null,
    val currency: Rate.Currency? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BetweenAccountsArgs> =
            object : Parcelable.Creator<BetweenAccountsArgs> {
                override fun createFromParcel(parcel: Parcel) =
                    BetweenAccountsArgs(
                        parcel.run { if (readInt() == 0) null else readDouble() },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.run { if (readInt() == 0) null else kotlinx.parcelize.parcelableCreator<Rate.Currency>().createFromParcel(parcel) },
                    )

                override fun newArray(size: Int) = arrayOfNulls<BetweenAccountsArgs?>(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.apply {
                writeInt(1)
                writeDouble(amount)
            }
        }
        // Strings need no flag, because writeString and readString carry null themselves.
        dest.writeString(srcAccount)
        dest.writeString(dstAccount)
        if (currency == null) {
            dest.writeInt(0)
        } else {
            dest.apply {
                writeInt(1)
                currency.writeToParcel(dest, flags)
            }
        }
    }
}

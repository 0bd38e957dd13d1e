/*
 * Carries an internal wallet and its balance across Android Parcels. writeToParcel writes the
 * fields in one fixed order, and the nested creator, exposed as CREATOR, rebuilds the wallet by
 * reading them in that same order. The displayed amount is not stored but derived from balance and
 * currency on every access.
 */
package com.qualeto.android.feature.crypto.buying.recent.adapter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.domain.entity.crypto.WalletType
import app.format.AppHelper

/**
 * Internal wallet with its balance
 * @property amount balance formatted with the wallet currency
 * @property type Wallet type
 */
@Keep
data class InternalWallet(
    val walletId: String,
    val walletName: String,
    val currency: String,
    val icon: String,
    val networks: List<Network>,
    val balance: Double,
    val address: String? = null,
    val type: WalletType = WalletType.LOCAL,
) : Parcelable {

    /**
     * Recomputed on each read, so it always follows balance and currency, and it is never written
     * to the parcel.
     */
    val amount: String
        get() = AppHelper.formatWithCodes(balance, currency, null, 8, 58)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(walletId)
            writeString(walletName)
            writeString(currency)
            writeString(icon)
            writeInt(networks.size)
            networks.forEach { writeParcelable(it, flags) }
            writeDouble(balance)
            // The address may be null; it is written as is, and the reader keeps it nullable,
            // unlike the four leading strings.
            writeString(address)
            // The type travels as its enum name; valueOf on read throws if the name matches no
            // WalletType constant.
            writeString(type.name)
        }
    }

    override fun describeContents(): Int = 0

    class InternalWalletCreator : Parcelable.Creator<InternalWallet> {
        override fun createFromParcel(parcel: Parcel): InternalWallet {
            return parcel.run {
                InternalWallet(
                    walletId = readString()!!,
                    walletName = readString()!!,
                    currency = readString()!!,
                    icon = readString()!!,
                    networks = List(readInt()) { readParcelable(InternalWallet::class.java.classLoader)!! },
                    balance = readDouble(),
                    address = readString(),
                    type = WalletType.valueOf(readString()!!)
                )
            }
        }

        override fun newArray(size: Int): Array<InternalWallet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InternalWallet> = InternalWalletCreator()
    }
}

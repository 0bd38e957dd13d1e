/*
 * Holds whether a wallet is available and its WalletType. It is read from JSON through Moshi,
 * carried between Android components as a Parcel, and converted into the domain
 * BankAccount.Wallet.
 */
package com.qualeto.android.data.network.response.company

import android.os.Parcel
import android.os.Parcelable
import com.qualeto.android.domain.entity.organization.BankAccount
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import text.ParcelBooleanWriter
import transform.Transformer

@JsonClass(generateAdapter = true)
data class Wallet(
    @Json(name = "available")
    val available: Boolean?,
    @Json(name = "name")
    val name: WalletType?
) : Parcelable, Transformer<BankAccount.Wallet> {
    override fun transform(): BankAccount.Wallet {
        // Matches the domain WalletType by constant name, and a null name gives a null type. first
        // throws NoSuchElementException if the domain enum has no constant with the same name.
        val type = name?.let { original ->
            BankAccount.WalletType.values().first { it.name == original.name }
        }
        return BankAccount.Wallet(
            available = this.available,
            walletType = type
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An int marker of 0 stands for a null field. createFromParcel reads the fields in this
        // same order, so both sides must change together.
        if (available == null) {
            dest.writeInt(0)
        } else {
            ParcelBooleanWriter.write(dest, 1, this.available)
        }
        if (name == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(name.name)
        }
    }

    class Creator : Parcelable.Creator<Wallet> {
        override fun createFromParcel(parcel: Parcel): Wallet {
            // A nonzero marker means a value int follows, and that value is nonzero for true.
            val receivedFlag = parcel.readInt() != 0
            val available: Boolean? = if (receivedFlag) {
                parcel.readInt() != 0
            } else {
                null
            }
            val type = if (parcel.readInt() != 0) {
                // valueOf throws IllegalArgumentException if the parcelled name is not a
                // WalletType constant.
                WalletType.valueOf(parcel.readString()!!)
            } else {
                null
            }
            return Wallet(available = available, name = type)
        }

        override fun newArray(size: Int): Array<Wallet?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Wallet> = Creator()
    }
}

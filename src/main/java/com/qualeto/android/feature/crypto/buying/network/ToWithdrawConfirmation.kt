/*
 * Puts the arguments for a withdrawal confirmation action into a Bundle: a coin, an optional
 * wallet, optional other networks and an optional network name. Coin and wallet get the same
 * Parcelable-or-Serializable choice by declared class, and a failed choice throws only for the
 * coin.
 */
package com.qualeto.android.feature.crypto.buying.network

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import androidx.navigation.NavDirections
import java.io.Serializable

data class ToWithdrawConfirmation(
    public val coin: CoinItem,
    public val wallet: InternalWallet?,
    public val otherNetworks: Array<Network>?,
    public val network: String?
) : NavDirections {
    override val actionId: Int get() = 2131364063

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CoinItem::class.java)) {
            result.putParcelable("coin", this.coin as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CoinItem::class.java)) {
            result.putSerializable("coin", this.coin as Serializable)
        } else {
            throw UnsupportedOperationException(CoinItem::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
            result.putParcelable("wallet", this.wallet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
            result.putSerializable("wallet", this.wallet as Serializable?)
        }
        // otherNetworks goes in as a Parcelable array, which needs Network to be Parcelable; a
        // null array is stored as null.
        result.putParcelableArray("otherNetworks", this.otherNetworks)
        result.putString("network", this.network)
        return result
    }

    /**
     * Replaces the data class text so the array prints its elements, or "null" when it is null,
     * instead of the array's identity.
     */
    override fun toString(): String {
        return "ToWithdrawConfirmation(coin=$coin, wallet=$wallet, otherNetworks=${otherNetworks.contentToString()}, network=$network)"
    }
}

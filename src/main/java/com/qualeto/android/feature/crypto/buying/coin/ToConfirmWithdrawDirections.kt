/*
 * Describes the navigation action from wallet selection to withdrawal confirmation, carrying a
 * coin, an optional wallet and an optional array of other networks. The arguments getter stores
 * them under coin, wallet and otherNetworks and always adds a null network entry. Because
 * otherNetworks is an array, hashCode and toString use the Arrays helpers, so instances whose
 * arrays have equal contents hash and print the same.
 */
package com.qualeto.android.feature.crypto.buying.coin

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import androidx.navigation.NavDirections
import java.io.Serializable
import java.util.Arrays

data class ToConfirmWithdrawDirections(
    val coin: CoinItem,
    val wallet: InternalWallet?,
    val otherNetworks: Array<Network>?
) : NavDirections {
    override val actionId: Int get() = R.id.action_walletSelection_to_confirmWithdraw

    override val arguments: Bundle get() {
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CoinItem::class.java)) {
            bundle.putParcelable("coin", this.coin as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CoinItem::class.java)) {
            bundle.putSerializable("coin", this.coin as Serializable)
        } else {
            throw UnsupportedOperationException("${CoinItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
            bundle.putParcelable("wallet", this.wallet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
            bundle.putSerializable("wallet", this.wallet as Serializable?)
        }
        // putParcelableArray accepts this array only because Network is Parcelable; a null array
        // still creates the key.
        bundle.putParcelableArray("otherNetworks", this.otherNetworks)
        bundle.putString("network", null)
        return bundle
    }

    // network is always null for this action
    override fun hashCode(): Int {
        // Example: with a coin hash of 1 and both wallet and otherNetworks null, coinHash is 31,
        // walletHash is 961 and the result is 29791.
        val coinHash = coin.hashCode() * 31
        val walletHash = (coinHash + (wallet?.hashCode() ?: 0)) * 31
        return (walletHash + (if (otherNetworks != null) Arrays.hashCode(otherNetworks) else 0)) * 31
    }

    override fun toString(): String {
        return "ToConfirmWithdraw(coin=$coin, wallet=$wallet, otherNetworks=${Arrays.toString(otherNetworks)}, network=null)"
    }
}

/*
 * Describes the navigation action from the wallet address screen to the confirmation screen,
 * carrying a coin, an external wallet and a mode. The arguments getter packs these into a Bundle
 * under the keys the destination reads. It also writes the wallet, src_wallet and network keys
 * with null values, so those keys exist but hold nothing. The type checks run at runtime on class
 * objects: CoinItem must be Parcelable or Serializable or the getter throws, while the other types
 * are silently left out if they are neither.
 */
package com.qualeto.android.feature.crypto.buying.address

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import androidx.navigation.NavDirections
import java.io.Serializable

data class ToConfirmationDirections(
        val coin: CoinItem,
        val externalWallet: ExternalWallet,
        val mode: Mode
) : NavDirections {
    override val actionId: Int get() {
        return R.id.action_walletAddressFragment_to_confirmationFragment
    }

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // The Parcelable branch is tried first, so a type implementing both interfaces is stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(CoinItem::class.java)) {
            bundle.putParcelable("coin", this.coin as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CoinItem::class.java)) {
            bundle.putSerializable("coin", this.coin as Serializable)
        } else {
            throw UnsupportedOperationException("${CoinItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
            // Writing null still creates the key, so a reader that checks containsKey finds it and
            // then gets null back.
            bundle.putParcelable("wallet", null as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
            bundle.putSerializable("wallet", null as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
            bundle.putParcelable("src_wallet", null as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
            bundle.putSerializable("src_wallet", null as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(ExternalWallet::class.java)) {
            bundle.putParcelable("external_wallet", this.externalWallet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ExternalWallet::class.java)) {
            bundle.putSerializable("external_wallet", this.externalWallet as Serializable?)
        }
        bundle.putString("network", null)
        if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
            bundle.putParcelable("mode", this.mode as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
            bundle.putSerializable("mode", this.mode)
        }
        return bundle
    }

    // wallet, srcWallet and network are always null for this action
    override fun hashCode(): Int {
        // Worked example: with coin, externalWallet and mode hashing to 1, 2 and 3, the result is
        // (1*29791+2)*961+3 = 28631076; larger hashes wrap around in Int arithmetic.
        return (coin.hashCode() * 29791 + externalWallet.hashCode()) * 961 + mode.hashCode()
    }

    override fun toString(): String {
        return "ToConfirmation(coin=$coin, wallet=null, srcWallet=null, externalWallet=$externalWallet, network=null, mode=$mode)"
    }
}

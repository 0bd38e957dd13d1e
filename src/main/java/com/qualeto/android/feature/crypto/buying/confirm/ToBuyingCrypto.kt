/*
 * Describes the navigation action to the buying screen and packs the coin, network and optional
 * wallets into a Bundle under fixed keys. The arguments getter builds a fresh Bundle on each
 * access. It checks by reflection whether each class is Parcelable, then Serializable, so
 * Parcelable wins when both apply.
 */
package com.qualeto.android.feature.crypto.buying.confirm

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import java.io.Serializable

data class ToBuyingCrypto(
    val coin: CoinItem, val network: Network, val wallet: InternalWallet?,
    val externalWallet: ExternalWallet?,
) : NavDirections {
    override val actionId: Int get() = R.id.toBuyingCrypto

    /**
     * The receiving screen must read the same keys: coin, wallet, external_wallet and network.
     */
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // The coin is required, so a class that is neither kind throws
            // UnsupportedOperationException rather than being left out.
            if (Parcelable::class.java.isAssignableFrom(CoinItem::class.java)) {
                bundle.putParcelable("coin", coin as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CoinItem::class.java)) {
                bundle.putSerializable("coin", coin as Serializable)
            } else {
                throw UnsupportedOperationException(CoinItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Wallets are optional: a null wallet is stored as a null entry under its key, and a
            // class of neither kind leaves the key absent without error.
            if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                bundle.putParcelable("wallet", wallet as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                bundle.putSerializable("wallet", wallet as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(ExternalWallet::class.java)) {
                bundle.putParcelable("external_wallet", externalWallet as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ExternalWallet::class.java)) {
                bundle.putSerializable("external_wallet", externalWallet as Serializable?)
            }
            // The network follows the same rule as the coin and is written last, so a throw here
            // discards the partly filled Bundle.
            if (Parcelable::class.java.isAssignableFrom(Network::class.java)) {
                bundle.putParcelable("network", network as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Network::class.java)) {
                bundle.putSerializable("network", network as Serializable)
            } else {
                throw UnsupportedOperationException(Network::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }
}

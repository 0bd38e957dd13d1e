/*
 * Describes the navigation action to network selection, carrying the coin, mode, destination and
 * source wallets and an optional list of networks in a Bundle. Each access to arguments builds a
 * new Bundle. Each class is tested for Parcelable first, then Serializable.
 */
package com.qualeto.android.feature.crypto.buying.confirm

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import java.io.Serializable

/**
 * As a data class with an array property, equals and hashCode compare networks by reference, not
 * by content.
 */
data class ToNetworkSelection(
    val coin: CoinItem, val mode: Mode,
    val wallet: InternalWallet?,
    val externalWallet: ExternalWallet?,
    val srcWallet: InternalWallet?,
    val networks: Array<Network>? = null,
) : NavDirections {
    override val actionId: Int
        get() = R.id.toNetworkSelection

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // Mode is written first and skipped silently if it is neither kind; only the coin has
            // a throwing branch here.
            if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
                bundle.putParcelable("mode", mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
                bundle.putSerializable("mode", mode as Serializable)
            }

            if (Parcelable::class.java.isAssignableFrom(CoinItem::class.java)) {
                bundle.putParcelable("coin", coin as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CoinItem::class.java)) {
                bundle.putSerializable("coin", coin as Serializable)
            } else {
                throw UnsupportedOperationException(CoinItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The wallet key holds the destination internal wallet and src_wallet holds the
            // source. Both are InternalWallet, so they take the same branch, and a null value is
            // stored as a null entry.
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
            if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                bundle.putParcelable("src_wallet", srcWallet as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                bundle.putSerializable("src_wallet", srcWallet as Serializable?)
            }
            // Passing Array<Network> here compiles only because Network is a Parcelable, and a
            // null networks array is stored under the key as null.
            bundle.putParcelableArray("networks", networks)
            return bundle
        }
}

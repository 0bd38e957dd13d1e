/*
 * Describes the navigation action to the transfer screen, which loadWallets builds with the first
 * loaded wallet as source. The arguments getter fills a new Bundle through apply, testing each
 * class for Parcelable first and Serializable second.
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

/**
 * srcWallet and dstWallet share the InternalWallet type and are told apart only by their keys,
 * src_wallet and dst_wallet.
 */
data class ToTransferCrypto(
    val coin: CoinItem,
    val network: Network,
    val srcWallet: InternalWallet?,
    val dstWallet: InternalWallet?,
    val dstExternalWallet: ExternalWallet?,
) : NavDirections {

    override val actionId: Int get() = R.id.toTransferCrypto


    override val arguments: Bundle
        get() = Bundle().apply {
            // Coin and network are required: if either class is neither kind, the getter throws
            // UnsupportedOperationException and no Bundle is returned.
            if (Parcelable::class.java.isAssignableFrom(CoinItem::class.java)) {
                putParcelable("coin", coin as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CoinItem::class.java)) {
                putSerializable("coin", coin as Serializable)
            } else {
                throw UnsupportedOperationException(CoinItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Network::class.java)) {
                putParcelable("network", network as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Network::class.java)) {
                putSerializable("network", network as Serializable)
            } else {
                throw UnsupportedOperationException(Network::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The three wallets are optional: a null value goes in as a null entry, and a class of
            // neither kind leaves its key out without error.
            if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                putParcelable("src_wallet", srcWallet as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                putSerializable("src_wallet", srcWallet as Serializable?)
            }
            if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                putParcelable("dst_wallet", dstWallet as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                putSerializable("dst_wallet", dstWallet as Serializable?)
            }
            // dst_external_wallet holds the external destination, which loadWallets takes from
            // args.externalWallet alongside selectedWallet as dst_wallet.
            if (Parcelable::class.java.isAssignableFrom(ExternalWallet::class.java)) {
                putParcelable("dst_external_wallet", dstExternalWallet as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ExternalWallet::class.java)) {
                putSerializable("dst_external_wallet", dstExternalWallet as Serializable?)
            }
        }

}

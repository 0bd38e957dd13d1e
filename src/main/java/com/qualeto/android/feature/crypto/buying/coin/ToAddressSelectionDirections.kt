/*
 * Describes the navigation action from coin selection to the wallet address screen. The arguments
 * getter writes coin, mode and src_wallet under the keys that WalletAddressFragmentArgs.fromBundle
 * reads, so the two must change together. equals, hashCode and copy come from the data class and
 * cover all three fields.
 */
package com.qualeto.android.feature.crypto.buying.coin

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import androidx.navigation.NavDirections
import java.io.Serializable

data class ToAddressSelectionDirections(
    val coin: CoinItem,
    val mode: Mode,
    val srcWallet: InternalWallet?
) : NavDirections {
    override val actionId: Int get() = R.id.action_coinSelection_to_walletAddress


    override val arguments: Bundle get() {
        val bundle = Bundle()
        // The Parcelable branch is tried first. A CoinItem that is neither Parcelable nor
        // Serializable makes the getter throw, while Mode and InternalWallet are simply left out
        // in that case.
        if (Parcelable::class.java.isAssignableFrom(CoinItem::class.java)) {
            bundle.putParcelable("coin", this.coin as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CoinItem::class.java)) {
            bundle.putSerializable("coin", this.coin as Serializable)
        } else {
            throw UnsupportedOperationException("${CoinItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
            bundle.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
            bundle.putSerializable("mode", this.mode as Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
            // A null srcWallet is still written, and the reader turns it back into null rather
            // than rejecting it.
            bundle.putParcelable("src_wallet", this.srcWallet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
            bundle.putSerializable("src_wallet", this.srcWallet as Serializable?)
        }
        return bundle
    }

    override fun toString(): String {
        return "ToAddressSelection(coin=$coin, mode=$mode, srcWallet=$srcWallet)"
    }
}

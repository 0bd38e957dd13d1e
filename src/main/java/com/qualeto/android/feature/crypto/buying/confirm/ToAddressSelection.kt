/*
 * Describes the navigation to address selection. It holds the action id and an argument Bundle
 * with the coin, the mode and the source wallet, which the fragment takes from its own arguments.
 */
package com.qualeto.android.feature.crypto.buying.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import java.io.Serializable

data class ToAddressSelection(
    val coin: CoinItem,
    val mode: Mode,
    val srcWallet: InternalWallet?,
) : NavDirections {

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branches test the declared class, not the value; CoinItem implements Parcelable,
            // so the first branch runs and the coin is stored under "coin".
            if (Parcelable::class.java.isAssignableFrom(CoinItem::class.java)) {
                result.putParcelable("coin", this.coin as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CoinItem::class.java)) {
                result.putSerializable("coin", this.coin as Serializable)
            } else {
                throw UnsupportedOperationException(CoinItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike coin, mode and src_wallet have no else branch, so a type that is neither
            // Parcelable nor Serializable is left out of the Bundle without an error.
            if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
                result.putParcelable("mode", this.mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
                result.putSerializable("mode", this.mode as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                // A null srcWallet is stored as a null value, so the key is present even without a
                // wallet.
                result.putParcelable("src_wallet", this.srcWallet as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                result.putSerializable("src_wallet", this.srcWallet as Serializable?)
            }
            return result
        }

    override val actionId: Int = R.id.action_to_address_selection
}

/*
 * Navigation action to the address selection destination. On each read of arguments it builds a
 * new Bundle holding the coin, the mode and the optional source wallet under fixed keys.
 */
package com.qualeto.android.feature.crypto.buying

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import java.io.Serializable

data class ToAddressSelection(
    val coin: CoinItem,
    val mode: Mode,
    val srcWallet: InternalWallet? = null,
) : NavDirections {

    override val actionId: Int
        get() = R.id.toAddressSelection

    /**
     * Each value is stored as Parcelable when its type implements it, otherwise as Serializable.
     * Only coin throws when it is neither; mode and src_wallet are then left out of the bundle
     * without any error.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(CoinItem::class.java)) {
                result.putParcelable("coin", this.coin as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CoinItem::class.java)) {
                result.putSerializable("coin", this.coin as Serializable)
            } else {
                throw UnsupportedOperationException(CoinItem::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
                result.putParcelable("mode", this.mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
                result.putSerializable("mode", this.mode as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                // A null srcWallet is still written under "src_wallet" as a null value, so the key
                // is present with nothing in it.
                result.putParcelable("src_wallet", this.srcWallet as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                result.putSerializable("src_wallet", this.srcWallet as Serializable?)
            }
            return result
        }
}

/*
 * Navigation action to the wallet creation destination, built with the same bundle layout as
 * ToAddressSelection: coin is required to be Parcelable or Serializable, while mode and the
 * optional source wallet are written only when their types allow it. The Bundle is rebuilt on
 * every read of arguments, and the fragment creates this action with no source wallet.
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

internal data class ToNewWallet(
    val coin: CoinItem,
    val mode: Mode,
    val srcWallet: InternalWallet? = null
) : NavDirections {

    override val actionId: Int
        get() = R.id.toNewWallet

    /**
     * The keys "coin", "mode" and "src_wallet" must match what the wallet creation destination
     * reads. Parcelable is tried before Serializable for each value.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(CoinItem::class.java)) {
                result.putParcelable("coin", coin as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CoinItem::class.java)) {
                result.putSerializable("coin", coin as Serializable)
            } else {
                throw UnsupportedOperationException(
                    CoinItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum." +
                            ""
                )
            }
            if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
                result.putParcelable("mode", mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
                result.putSerializable("mode", mode as Serializable)
            }
            // The default null srcWallet is written as a null value under "src_wallet", so the key
            // still exists in the bundle.
            if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                result.putParcelable("src_wallet", srcWallet as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                result.putSerializable("src_wallet", srcWallet as Serializable?)
            }
            return result
        }
}

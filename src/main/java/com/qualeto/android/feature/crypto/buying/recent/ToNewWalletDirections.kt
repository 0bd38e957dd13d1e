/*
 * Builds the navigation action to the new-wallet screen by packing the coin, the mode and an
 * optional source wallet into a Bundle under fixed keys. Each value goes in as Parcelable or
 * Serializable, depending on its declared class. Equality and hashing come from the data class
 * over these three fields.
 */
package com.qualeto.android.feature.crypto.buying.recent

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import java.io.Serializable

data class ToNewWalletDirections(
  val coin: CoinItem,
  val mode: Mode,
  val srcWallet: InternalWallet?
) : NavDirections {
  override val actionId: Int
    get() = R.id.toNewWallet

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Only a coin whose class implements neither interface throws. For the mode and the source
      // wallet, such a class is skipped, so that key is absent from the Bundle.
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
        // A null source wallet is still written, as a null value under src_wallet.
        result.putParcelable("src_wallet", this.srcWallet as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
        result.putSerializable("src_wallet", this.srcWallet as Serializable?)
      }
      return result
    }

  override fun toString(): String = "ToNewWallet(coin=$coin, mode=$mode, srcWallet=$srcWallet)"
}

/*
 * Builds the navigation action to the confirmation screen by packing the coin, the optional
 * destination, source and external wallets and the mode into a Bundle under fixed keys. Each value
 * is stored with putParcelable or putSerializable, depending on which interface its declared class
 * implements. hashCode and toString also account for a network argument that is always null.
 */
package com.qualeto.android.feature.crypto.buying.recent

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import java.io.Serializable

data class ToConfirmationDirections(
  val coin: CoinItem,
  val wallet: InternalWallet?,
  val srcWallet: InternalWallet?,
  val externalWallet: ExternalWallet?,
  val mode: Mode
) : NavDirections {
  override val actionId: Int
    get() = R.id.toConfirmation

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check runs against the declared class, not the instance, so every call takes the same
      // branch. Only the coin throws when its class implements neither interface, so such a class
      // fails when the arguments are built.
      if (Parcelable::class.java.isAssignableFrom(CoinItem::class.java)) {
        result.putParcelable("coin", this.coin as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CoinItem::class.java)) {
        result.putSerializable("coin", this.coin as Serializable)
      } else {
        throw UnsupportedOperationException(CoinItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // For the wallets and the mode, a class implementing neither interface leaves its key out. A
      // null wallet is still written, as a null value under its key.
      if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
        result.putParcelable("wallet", this.wallet as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
        result.putSerializable("wallet", this.wallet as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
        result.putParcelable("src_wallet", this.srcWallet as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
        result.putSerializable("src_wallet", this.srcWallet as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(ExternalWallet::class.java)) {
        result.putParcelable("external_wallet", this.externalWallet as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ExternalWallet::class.java)) {
        result.putSerializable("external_wallet", this.externalWallet as Serializable?)
      }
      // The network key is always present with a null value, so the receiving screen reads null
      // for it.
      result.putString("network", null)
      if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
        result.putParcelable("mode", this.mode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
        result.putSerializable("mode", this.mode as Serializable)
      }
      return result
    }

  /**
   * Mixes the fields in constructor order with multiplier 31, counting a null wallet as 0. For
   * example, with all three wallets null the result is the coin hash times 31^5 plus the mode
   * hash.
   */
  override fun hashCode(): Int {
    var result = coin.hashCode()
    result = 31 * result + (wallet?.hashCode() ?: 0)
    result = 31 * result + (srcWallet?.hashCode() ?: 0)
    result = 31 * result + (externalWallet?.hashCode() ?: 0)
    // the always-null network argument contributes 0 before mode is mixed in
    result = 31 * 31 * result + mode.hashCode()
    return result
  }

  override fun toString(): String =
    "ToConfirmation(coin=$coin, wallet=$wallet, srcWallet=$srcWallet, externalWallet=$externalWallet" +
        ", network=null, mode=$mode)"
}

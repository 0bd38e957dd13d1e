/*
 * Describes navigation to the withdrawal screen, carrying the coin, the chosen network and an
 * optional wallet in a Bundle built anew on each read of arguments.
 */
package com.qualeto.android.feature.crypto.withdraw.confirm

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.qualeto.android.R
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet

import java.io.Serializable

public data class ToWithdrawalAction(
  public val coin: CoinItem,
  public val network: Network,
  public val wallet: InternalWallet?,
) : NavDirections {
  public override val actionId: Int
    get() = R.id.to_withdrawal

  /**
   * coin and network are required: if either class is neither Parcelable nor Serializable, reading
   * arguments throws UnsupportedOperationException.
   */
  public override val arguments: Bundle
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
      // wallet is optional: a null value is still written under its key, and the key is left out
      // entirely if InternalWallet is neither type.
      if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
        result.putParcelable("wallet", this.wallet as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
        result.putSerializable("wallet", this.wallet as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Network::class.java)) {
        result.putParcelable("network", this.network as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Network::class.java)) {
        result.putSerializable("network", this.network as Serializable)
      } else {
        throw UnsupportedOperationException(Network::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  /**
   * equals and hashCode stay the data-class defaults over coin, network and wallet.
   */
  public override fun toString(): String =
      "ToWithdrawal(coin=" + coin + ", network=" + network + ", wallet=" + wallet + ")"
}

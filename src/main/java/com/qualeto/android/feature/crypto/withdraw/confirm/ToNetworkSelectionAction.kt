/*
 * Describes navigation to network selection: coin, mode, optional wallet and networks are packed
 * into a fresh Bundle under fixed keys each time arguments is read. Two further wallet keys are
 * always written as null, and hashCode and toString treat them as fields.
 */
package com.qualeto.android.feature.crypto.withdraw.confirm

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.qualeto.android.R
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet

import java.io.Serializable
import java.util.Arrays

public data class ToNetworkSelectionAction(
  public val coin: CoinItem,
  public val mode: Mode,
  public val wallet: InternalWallet?,
  public val networks: Array<Network>?,
) : NavDirections {
  public override val actionId: Int
    get() = R.id.to_networkSelection

  /**
   * Each object goes in as Parcelable if its class implements it, else as Serializable. coin must
   * be one of these or reading arguments throws, while mode and wallet are silently left out when
   * neither applies.
   */
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
        result.putParcelable("mode", this.mode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
        result.putSerializable("mode", this.mode as Serializable)
      }
      if (Parcelable::class.java.isAssignableFrom(CoinItem::class.java)) {
        result.putParcelable("coin", this.coin as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(CoinItem::class.java)) {
        result.putSerializable("coin", this.coin as Serializable)
      } else {
        throw UnsupportedOperationException(CoinItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A null wallet is still written, so the key exists with a null value.
      if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
        result.putParcelable("wallet", this.wallet as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
        result.putSerializable("wallet", this.wallet as Serializable?)
      }
      // external_wallet and src_wallet never come from the constructor; writing them as null keeps
      // both keys present in the Bundle.
      if (Parcelable::class.java.isAssignableFrom(ExternalWallet::class.java)) {
        result.putParcelable("external_wallet", null as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(ExternalWallet::class.java)) {
        result.putSerializable("external_wallet", null as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
        result.putParcelable("src_wallet", null as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
        result.putSerializable("src_wallet", null as Serializable?)
      }
      // A null networks array is stored as a null entry under its key.
      result.putParcelableArray("networks", this.networks)
      return result
    }

  // The always-null externalWallet and srcWallet still count as two fields here
  public override fun hashCode(): Int {
    var result = coin.hashCode()
    result = 31 * result + mode.hashCode()
    result = 31 * result + (wallet?.hashCode() ?: 0)
    // Each null field would add 31 * result + 0, so the two are folded into one factor of 29791
    // here; with result 1 and null networks, which hash as 0, this returns 29791.
    result = 31 * 31 * 31 * result + Arrays.hashCode(networks)
    return result
  }

  /**
   * The text uses the name ToNetworkSelection and lists both null wallets, in the same field order
   * as hashCode.
   */
  public override fun toString(): String = "ToNetworkSelection(coin=" + coin + ", mode=" + mode +
      ", wallet=" + wallet + ", externalWallet=null, srcWallet=null, networks=" +
      Arrays.toString(networks) + ")"
}

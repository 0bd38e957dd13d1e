/*
 * Navigation action to the new-wallet destination that packs coin, mode and an optional source
 * wallet into a Bundle under the keys coin, mode and src_wallet. Each value is written as
 * Parcelable or Serializable, depending on which interface its class implements; this is checked
 * by reflection every time arguments is read.
 */
package com.qualeto.android.feature.crypto.transfer

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import java.io.Serializable

data class ToNewWallet(
	val coin: CoinItem,
	val mode: Mode,
	val srcWallet: InternalWallet? = null
) : NavDirections {
	override val actionId: Int = R.id.to_new_wallet
	override val arguments: Bundle
		get() {
			val result = Bundle()
			if (Parcelable::class.java.isAssignableFrom(CoinItem::class.java)) {
				result.putParcelable("coin", this@ToNewWallet.coin as Parcelable) } else if (Serializable::class.java.isAssignableFrom(CoinItem::class.java)) {
				result.putSerializable("coin", this@ToNewWallet.coin as Serializable) } else {
				// CoinItem must implement one of the two interfaces, otherwise reading arguments
				// throws.
				throw UnsupportedOperationException(CoinItem::class.java.name +
						" must implement Parcelable or Serializable or must be an Enum.")
				}
			// Unlike coin, a Mode that implements neither interface is left out of the Bundle
			// without any error.
			if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
				result.putParcelable("mode", this@ToNewWallet.mode as Parcelable) } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
				result.putSerializable("mode", this@ToNewWallet.mode as Serializable) }
			if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
				// A null srcWallet is still written under its key, so the receiver finds
				// src_wallet present with a null value and treats it as no wallet.
				result.putParcelable("src_wallet", this@ToNewWallet.srcWallet) } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
				result.putSerializable("src_wallet", this@ToNewWallet.srcWallet as Serializable?) }
			return result
		}
}

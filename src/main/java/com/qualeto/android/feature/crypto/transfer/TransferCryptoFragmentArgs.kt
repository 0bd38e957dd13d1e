/*
 * Rebuilds the transfer screen's arguments from a navigation Bundle: coin and network are
 * required, while the source wallet, destination internal wallet and destination external wallet
 * are optional. Every key is read in the same order of steps: check that the key exists, check
 * that the type can travel in a Bundle, then cast the stored value. A missing or null required
 * value raises IllegalArgumentException, and a type that is neither Parcelable nor Serializable
 * raises UnsupportedOperationException.
 */
package com.qualeto.android.feature.crypto.transfer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import java.io.Serializable

data class TransferCryptoFragmentArgs(
	val coin: CoinItem,
	val network: Network,
	val srcWallet: InternalWallet? = null,
	val dstWallet: InternalWallet? = null,
	val dstExternalWallet: ExternalWallet? = null
) : NavArgs {
	companion object {
		/**
		 * JvmStatic lets Java callers write TransferCryptoFragmentArgs.fromBundle(bundle) without
		 * going through Companion.
		 */
		@JvmStatic
		fun fromBundle(bundle: Bundle): TransferCryptoFragmentArgs {
			// Setting the class loader lets the Bundle unmarshal Parcelable values of this app's
			// own classes before any get call.
			bundle.setClassLoader(TransferCryptoFragmentArgs::class.java.classLoader)
			val __coin : CoinItem?
			if (bundle.containsKey("coin")) {
				if (Parcelable::class.java.isAssignableFrom(CoinItem::class.java) ||
						Serializable::class.java.isAssignableFrom(CoinItem::class.java)) {
					// If a value of a different type was stored under coin, this cast throws
					// ClassCastException.
					__coin = bundle.get("coin") as CoinItem?
				} else {
					throw UnsupportedOperationException(CoinItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
				// A present key holding null is rejected for required arguments, unlike the
				// optional wallets below.
				if (__coin == null) {
					throw IllegalArgumentException("Argument \"coin\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"coin\" is missing and does not have an android:defaultValue")
			}
			val __network : Network?
			if (bundle.containsKey("network")) {
				if (Parcelable::class.java.isAssignableFrom(Network::class.java) ||
						Serializable::class.java.isAssignableFrom(Network::class.java)) {
					__network = bundle.get("network") as Network?
				} else {
					throw UnsupportedOperationException(Network::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__network == null) {
					throw IllegalArgumentException("Argument \"network\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"network\" is missing and does not have an android:defaultValue")
			}
			// For the optional arguments, an absent key and a key holding null both yield null;
			// for example, ToNewWallet without a srcWallet writes src_wallet as null and it is
			// read back here as null.
			val __srcWallet : InternalWallet?
			if (bundle.containsKey("src_wallet")) {
				if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java) ||
						Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
					__srcWallet = bundle.get("src_wallet") as InternalWallet?
				} else {
					throw UnsupportedOperationException(InternalWallet::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__srcWallet = null
			}
			val __dstWallet : InternalWallet?
			if (bundle.containsKey("dst_wallet")) {
				if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java) ||
						Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
					__dstWallet = bundle.get("dst_wallet") as InternalWallet?
				} else {
					throw UnsupportedOperationException(InternalWallet::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__dstWallet = null
			}
			// The external destination is read independently of dstWallet, so nothing here
			// prevents both being set or both being null.
			val __dstExternalWallet : ExternalWallet?
			if (bundle.containsKey("dst_external_wallet")) {
				if (Parcelable::class.java.isAssignableFrom(ExternalWallet::class.java) ||
						Serializable::class.java.isAssignableFrom(ExternalWallet::class.java)) {
					__dstExternalWallet = bundle.get("dst_external_wallet") as ExternalWallet?
				} else {
					throw UnsupportedOperationException(ExternalWallet::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
			} else {
				__dstExternalWallet = null
			}
			return TransferCryptoFragmentArgs(__coin, __network, __srcWallet, __dstWallet, __dstExternalWallet)
		}
	}
}

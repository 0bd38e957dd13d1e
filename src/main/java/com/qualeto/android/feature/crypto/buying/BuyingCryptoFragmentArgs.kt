/*
 * Holds the buying screen's four arguments and rebuilds them from a navigation Bundle. fromBundle
 * reads each key in turn: coin and network are required, and it throws IllegalArgumentException
 * when either is missing or null. wallet and external_wallet fall back to null when their keys are
 * absent. For every argument type that is neither Parcelable nor Serializable, it throws
 * UnsupportedOperationException before the value is read.
 */
package com.qualeto.android.feature.crypto.buying

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import java.io.Serializable

data class BuyingCryptoFragmentArgs(
    val coin: CoinItem,
    val network: Network,
    val wallet: InternalWallet?,
    val externalWallet: ExternalWallet?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BuyingCryptoFragmentArgs {
            // The class loader is set first so that Parcelable values of app classes can be
            // unmarshalled when they are read from the bundle.
            bundle.setClassLoader(BuyingCryptoFragmentArgs::class.java.classLoader)
            val __coin : CoinItem?
            if (bundle.containsKey("coin")) {
                // The check is made on the declared class, not on the stored value, so it passes
                // or fails the same way for every bundle.
                if (Parcelable::class.java.isAssignableFrom(CoinItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(CoinItem::class.java)) {
                    __coin = bundle.get("coin") as CoinItem?
                } else {
                    throw UnsupportedOperationException(CoinItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key.
                if (__coin == null) {
                    throw IllegalArgumentException("Argument \"coin\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"coin\" is missing and does not have an android:defaultValue")
            }
            val __wallet : InternalWallet?
            if (bundle.containsKey("wallet")) {
                if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java) ||
                        Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                    // A present key holding null gives a null wallet, the same result as an absent
                    // key.
                    __wallet = bundle.get("wallet") as InternalWallet?
                } else {
                    throw UnsupportedOperationException(InternalWallet::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __wallet = null
            }
            val __externalWallet : ExternalWallet?
            if (bundle.containsKey("external_wallet")) {
                if (Parcelable::class.java.isAssignableFrom(ExternalWallet::class.java) ||
                        Serializable::class.java.isAssignableFrom(ExternalWallet::class.java)) {
                    __externalWallet = bundle.get("external_wallet") as ExternalWallet?
                } else {
                    throw UnsupportedOperationException(ExternalWallet::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __externalWallet = null
            }
            val __network : Network?
            if (bundle.containsKey("network")) {
                if (Parcelable::class.java.isAssignableFrom(Network::class.java) ||
                        Serializable::class.java.isAssignableFrom(Network::class.java)) {
                    __network = bundle.get("network") as Network?
                } else {
                    throw UnsupportedOperationException(Network::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__network == null) {
                    throw IllegalArgumentException("Argument \"network\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"network\" is missing and does not have an android:defaultValue")
            }
            // The constructor takes network before the wallets, an order that differs from the
            // reading order above.
            return BuyingCryptoFragmentArgs(__coin, __network, __wallet, __externalWallet)
        }

    }
}

/*
 * Holds the arguments of the network selection screen and rebuilds them from a navigation Bundle.
 * The coin is required, and mode falls back to buying. The internal, external and source wallets
 * and the network list are optional and become null when their key is absent. Values are read
 * under fixed keys, so a sender must use "coin", "mode", "wallet", "external_wallet", "src_wallet"
 * and "networks".
 */
package com.qualeto.android.feature.crypto.buying.network

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet

/**
 * Data-class equality compares the networks array by reference, so two instances with equal
 * network contents are equal only if they share the same array.
 */
data class NetworkSelectionFragmentArgs(
    val coin: CoinItem,
    val mode: Mode = Mode.BUYING,
    val wallet: InternalWallet? = null,
    val externalWallet: ExternalWallet? = null,
    val srcWallet: InternalWallet? = null,
    val networks: Array<Network>? = null,
) : NavArgs {

    companion object {
        /**
         * navArgs() looks up fromBundle by reflection and calls it as a static method, which needs
         * this annotation.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): NetworkSelectionFragmentArgs {
            // Lets the Bundle unparcel the app's own classes with the app's class loader.
            bundle.setClassLoader(NetworkSelectionFragmentArgs::class.java.classLoader)
            val mode: Mode
            if (bundle.containsKey("mode")) {
                // This checks the declared type, not the stored value, so for a given type it
                // either always passes or always throws; a Kotlin enum such as Mode is
                // Serializable and passes.
                if (!Parcelable::class.java.isAssignableFrom(
                        Mode::class.java
                    ) && !java.io.Serializable::class.java.isAssignableFrom(
                        Mode::class.java
                    )
                ) {
                    throw java.lang.UnsupportedOperationException(
                        Mode::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A present key holding null throws instead of falling back to BUYING. A value of
                // another type fails the cast with ClassCastException.
                mode = bundle.get("mode") as Mode? ?: throw java.lang.IllegalArgumentException(
                    "Argument \"mode\" is marked as non-null but was passed a null value."
                )
            } else {
                // Same default as the constructor's.
                mode = Mode.BUYING
            }

            val coin: CoinItem
            val wallet: InternalWallet?
            val externalWallet: ExternalWallet?
            val srcWallet: InternalWallet?
            val networks: Array<Network>?
            if (!bundle.containsKey("coin")) {
                // The coin is checked before any optional key is read, so a missing coin fails
                // fast.
                throw java.lang.IllegalArgumentException(
                    "Required argument \"coin\" is missing and does not have an android:defaultValue"
                )
            } else {

                if (!Parcelable::class.java.isAssignableFrom(
                        CoinItem::class.java
                    ) && !java.io.Serializable::class.java.isAssignableFrom(
                        CoinItem::class.java
                    )
                ) {
                    throw java.lang.UnsupportedOperationException(
                        CoinItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // Unlike the wallets, a coin stored as null is rejected.
                coin = bundle.get("coin") as CoinItem?
                    ?: throw java.lang.IllegalArgumentException(
                        "Argument \"coin\" is marked as non-null but was passed a null value."
                    )
                if (bundle.containsKey("wallet")) {
                    if (!Parcelable::class.java.isAssignableFrom(
                            InternalWallet::class.java
                        ) && !java.io.Serializable::class.java.isAssignableFrom(
                            InternalWallet::class.java
                        )
                    ) {
                        throw java.lang.UnsupportedOperationException(
                            InternalWallet::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }

                    // A wallet key present with a null value gives null, the same as a missing
                    // key.
                    wallet = bundle.get("wallet") as InternalWallet?
                } else {
                    wallet = null
                }

                if (bundle.containsKey("external_wallet")) {
                    if (!Parcelable::class.java.isAssignableFrom(
                            ExternalWallet::class.java
                        ) && !java.io.Serializable::class.java.isAssignableFrom(
                            ExternalWallet::class.java
                        )
                    ) {
                        throw java.lang.UnsupportedOperationException(
                            ExternalWallet::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }

                    externalWallet = bundle.get("external_wallet") as ExternalWallet?
                } else {
                    externalWallet = null
                }

                if (bundle.containsKey("src_wallet")) {
                    if (!Parcelable::class.java.isAssignableFrom(
                            InternalWallet::class.java
                        ) && !java.io.Serializable::class.java.isAssignableFrom(
                            InternalWallet::class.java
                        )
                    ) {
                        throw java.lang.UnsupportedOperationException(
                            InternalWallet::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }

                    // The source wallet is read under its own key into a separate field, even
                    // though it has the same type as wallet.
                    srcWallet = bundle.get("src_wallet") as InternalWallet?
                } else {
                    srcWallet = null
                }

                if (bundle.containsKey("networks")) {
                    // The networks are read as a Parcelable array, and each element is cast to
                    // Network; an element of another type throws ClassCastException, and a null
                    // array gives null.
                    val parcelableArray = bundle.getParcelableArray("networks")
                    networks = parcelableArray?.map { it as Network }?.toTypedArray()
                } else {

                    networks = null
                }

                // This return is the only way out of fromBundle besides the throws above.
                return NetworkSelectionFragmentArgs(
                    coin = coin,
                    mode = mode,
                    wallet = wallet,
                    externalWallet = externalWallet,
                    srcWallet = srcWallet,
                    networks = networks
                )
            }
        }
    }
}

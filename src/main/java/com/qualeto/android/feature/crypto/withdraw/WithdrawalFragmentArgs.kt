/*
 * Rebuilds the withdrawal screen's navigation arguments from a Bundle, with coin and network
 * required and wallet optional. Each value is read by its key and cast to its type. A missing
 * required key, or a null under a required key, throws IllegalArgumentException. A declared type
 * that is neither Parcelable nor Serializable throws UnsupportedOperationException. The bundle's
 * class loader is set once, before the first read, and stays set for the reads after it.
 */
package com.qualeto.android.feature.crypto.withdraw

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import java.io.Serializable

/**
 * The constructor can also be called directly, in which case wallet stays null unless given.
 */
data class WithdrawalFragmentArgs(
    val coin: CoinItem,
    val network: Network,
    val wallet: InternalWallet? = null,
) : NavArgs {

    companion object {

        /**
         * JvmStatic lets Java callers write WithdrawalFragmentArgs.fromBundle(bundle) without
         * going through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): WithdrawalFragmentArgs {
            // Named arguments run in written order, so coin is read first (with the class loader
            // set), then wallet, then network, and the first failing key stops the rest.
            return WithdrawalFragmentArgs(
                coin = when {
                    // Presence of coin is checked after setting the bundle's class loader, presence
                    // of network through containsKey alone.
                    bundle.apply { classLoader = WithdrawalFragmentArgs::class.java.classLoader }.containsKey("coin") -> when {
                        // The check is on the declared class, not on the stored value, so every
                        // bundle gets the same branch.
                        Parcelable::class.java.isAssignableFrom(CoinItem::class.java) ||
                         Serializable::class.java.isAssignableFrom(CoinItem::class.java) -> {
                            // If the key is present but holds null, this throws
                            // IllegalArgumentException; a value of another type fails the cast
                            // with ClassCastException instead.
                            bundle.get("coin") as CoinItem? ?: throw IllegalArgumentException(
                                "Argument \"coin\" is marked as non-null but was passed" +
                                 " a null value.",
                            )
                        }
                        else -> throw UnsupportedOperationException(
                            CoinItem::class.java.name +
                             " must implement Parcelable or Serializable or must" +
                             " be an Enum.",
                        )
                    }
                    else -> throw IllegalArgumentException(
                        "Required argument \"coin\" is missing and does not" +
                         " have an android:defaultValue",
                    )
                },
                wallet = if (bundle.containsKey("wallet")) {
                    // Unlike coin and network, a stored null under "wallet" is accepted and passed
                    // through as null.
                    when {
                        Parcelable::class.java.isAssignableFrom(InternalWallet::class.java) ||
                         Serializable::class.java.isAssignableFrom(InternalWallet::class.java) ->
                            bundle.get("wallet") as InternalWallet?
                        else -> throw UnsupportedOperationException(
                            InternalWallet::class.java.name +
                             " must implement Parcelable or Serializable or must" +
                             " be an Enum.",
                        )
                    }
                } else {
                    // An absent key gives the same null as the constructor default.
                    null
                },
                network = when {
                    // No class loader is set here because the apply in the coin branch already
                    // changed this same bundle.
                    bundle.containsKey("network") -> when {
                        Parcelable::class.java.isAssignableFrom(Network::class.java) ||
                         Serializable::class.java.isAssignableFrom(Network::class.java) -> {
                            bundle.get("network") as Network? ?: throw IllegalArgumentException(
                                "Argument \"network\" is marked as non-null but was passed" +
                                 " a null value.",
                            )
                        }
                        else -> throw UnsupportedOperationException(
                            Network::class.java.name +
                             " must implement Parcelable or Serializable or must" +
                             " be an Enum.",
                        )
                    }
                    else -> throw IllegalArgumentException(
                        "Required argument \"network\" is missing and does not" +
                         " have an android:defaultValue",
                    )
                },
            )
        }
    }
}

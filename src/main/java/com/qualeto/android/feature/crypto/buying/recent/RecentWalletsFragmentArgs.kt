/*
 * Reads the recent wallets screen arguments from a Bundle: a required coin, a mode that defaults
 * to BUYING and an optional source wallet under "src_wallet". Each value is cast from the Bundle
 * after checking that its declared class is Parcelable or Serializable, and the constructor
 * defaults match the defaults used by fromBundle.
 */
package com.qualeto.android.feature.crypto.buying.recent

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import androidx.navigation.NavArgs
import java.io.Serializable

data class RecentWalletsFragmentArgs(
    public val coin: CoinItem,
    public val mode: Mode = Mode.BUYING,
    public val srcWallet: InternalWallet? = null
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): RecentWalletsFragmentArgs {
            // Uses this class's class loader so app classes stored in the Bundle can be
            // unmarshalled.
            bundle.setClassLoader(RecentWalletsFragmentArgs::class.java.classLoader)
            val __coin : CoinItem?
            if (bundle.containsKey("coin")) {
                // The check is on CoinItem's declared class; if it is neither kind, reading fails
                // even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(CoinItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(CoinItem::class.java)) {
                    __coin = bundle.get("coin") as CoinItem?
                } else {
                    throw UnsupportedOperationException(CoinItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null fails with a different message than an absent key.
                if (__coin == null) {
                    throw IllegalArgumentException("Argument \"coin\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"coin\" is missing and does not have an android:defaultValue")
            }
            val __mode : Mode?
            if (bundle.containsKey("mode")) {
                if (Parcelable::class.java.isAssignableFrom(Mode::class.java) ||
                        Serializable::class.java.isAssignableFrom(Mode::class.java)) {
                    __mode = bundle.get("mode") as Mode?
                } else {
                    throw UnsupportedOperationException(Mode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Only an absent key falls back to BUYING; a key holding null throws above.
                __mode = Mode.BUYING
            }
            val __srcWallet : InternalWallet?
            if (bundle.containsKey("src_wallet")) {
                if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java) ||
                        Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                    // Unlike coin and mode, a null source wallet is accepted.
                    __srcWallet = bundle.get("src_wallet") as InternalWallet?
                } else {
                    throw UnsupportedOperationException(InternalWallet::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __srcWallet = null
            }
            // For example, a Bundle holding only "coin" yields that coin, BUYING and no source
            // wallet.
            return RecentWalletsFragmentArgs(__coin, __mode, __srcWallet)
        }
    }
}

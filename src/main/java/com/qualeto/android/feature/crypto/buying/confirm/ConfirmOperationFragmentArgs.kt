/*
 * Holds the confirmation screen's navigation arguments and rebuilds them from a Bundle. fromBundle
 * reads each key in turn. Coin is required and must be non-null. The three wallet keys and network
 * are optional and become null when absent, and mode falls back to BUYING. An object value is read
 * only if its class is Parcelable or Serializable; otherwise the call throws
 * UnsupportedOperationException.
 */
package com.qualeto.android.feature.crypto.buying.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import java.io.Serializable

/**
 * navArgs() in the fragment builds this through fromBundle, and the same instance is passed to the
 * presenter.
 */
data class ConfirmOperationFragmentArgs(
    val coin: CoinItem,
    val wallet: InternalWallet?,
    val srcWallet: InternalWallet?,
    val externalWallet: ExternalWallet?,
    val network: String?,
    val mode: Mode = Mode.BUYING,
) : NavArgs {

    /**
     * @suppress
     */
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmOperationFragmentArgs {
            // The class loader is set before any value is read so the Bundle can unparcel
            // CoinItem, InternalWallet, ExternalWallet and Mode.
            bundle.setClassLoader(ConfirmOperationFragmentArgs::class.java.classLoader)
            val __coin : CoinItem?
            if (bundle.containsKey("coin")) {
                // This checks the CoinItem class, not the stored value; since CoinItem implements
                // Parcelable, this branch is always taken.
                if (Parcelable::class.java.isAssignableFrom(CoinItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(CoinItem::class.java)) {
                    // A value of another type under "coin" fails this cast with
                    // ClassCastException.
                    __coin = bundle.get("coin") as CoinItem?
                } else {
                    throw UnsupportedOperationException(CoinItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected, unlike the optional wallet keys below,
                // where null passes through.
                if (__coin == null) {
                    throw IllegalArgumentException("Argument \"coin\" is marked as non-null "
                            + "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"coin\" is missing and does "
                        + "not have an android:defaultValue")
            }
            val __wallet : InternalWallet?
            if (bundle.containsKey("wallet")) {
                // The type check runs only when the key is present, so an absent wallet yields
                // null without it.
                if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java) ||
                        Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                    __wallet = bundle.get("wallet") as InternalWallet?
                } else {
                    throw UnsupportedOperationException(InternalWallet::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __wallet = null
            }
            val __srcWallet : InternalWallet?
            if (bundle.containsKey("src_wallet")) {
                if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java) ||
                        Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                    // src_wallet is read under its own key with the same rules as wallet; the two
                    // may differ, or both may be null.
                    __srcWallet = bundle.get("src_wallet") as InternalWallet?
                } else {
                    throw UnsupportedOperationException(InternalWallet::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __srcWallet = null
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
            val __network : String?
            if (bundle.containsKey("network")) {
                // getString returns null for a present key holding null, so network may be null
                // either way.
                __network = bundle.getString("network")
            } else {
                __network = null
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
                // Unlike the optional keys, an explicit null mode is an error rather than a cue to
                // use BUYING.
                if (__mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null "
                            + "but was passed a null value.")
                }
            } else {
                __mode = Mode.BUYING
            }
            // Values are passed by position, in the constructor's field order.
            return ConfirmOperationFragmentArgs(__coin, __wallet, __srcWallet, __externalWallet,
                    __network, __mode)
        }
    }
}

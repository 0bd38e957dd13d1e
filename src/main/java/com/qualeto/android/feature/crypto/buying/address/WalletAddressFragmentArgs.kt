/*
 * Rebuilds the wallet address screen's arguments from a navigation Bundle, using the keys that
 * ToAddressSelectionDirections writes: coin, mode and src_wallet. fromBundle resolves each key in
 * turn and builds the data class only after all three are settled. coin is required and must be
 * non-null. mode falls back to Mode.BUYING when absent but rejects an explicit null. src_wallet
 * becomes null both when absent and when stored as null.
 */
package com.qualeto.android.feature.crypto.buying.address

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import androidx.navigation.NavArgs
import java.io.Serializable

data class WalletAddressFragmentArgs(
        val coin: CoinItem,
        val mode: Mode,
        val srcWallet: InternalWallet?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletAddressFragmentArgs {
            // Setting the class loader first lets the Bundle unmarshal the app's Parcelable
            // classes when get is called below.
            bundle.classLoader = WalletAddressFragmentArgs::class.java.classLoader

            val coin: CoinItem?
            if (bundle.containsKey("coin")) {
                if (Parcelable::class.java.isAssignableFrom(CoinItem::class.java) || Serializable::class.java.isAssignableFrom(CoinItem::class.java)) {
                    // get returns whatever object was stored, so the cast fails with
                    // ClassCastException if the key holds some other type.
                    coin = bundle.get("coin") as CoinItem?
                } else {
                    throw UnsupportedOperationException(CoinItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (coin == null) {
                    throw IllegalArgumentException("Argument \"coin\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"coin\" is missing and does not have an android:defaultValue")
            }

            val mode: Mode?
            if (bundle.containsKey("mode")) {
                if (Parcelable::class.java.isAssignableFrom(Mode::class.java) || Serializable::class.java.isAssignableFrom(Mode::class.java)) {
                    mode = bundle.get("mode") as Mode?
                } else {
                    throw UnsupportedOperationException(Mode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Only a missing key gets this default; a key that is present but holds null was
                // already rejected above.
                mode = Mode.BUYING
            }

            val srcWallet: InternalWallet?
            if (bundle.containsKey("src_wallet")) {
                if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java) || Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                    srcWallet = bundle.get("src_wallet") as InternalWallet?
                } else {
                    throw UnsupportedOperationException(InternalWallet::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                srcWallet = null
            }

            return WalletAddressFragmentArgs(coin, mode, srcWallet)
        }
    }
}

/*
 * Parses the coin selection screen's navigation arguments, all of which are optional. fromBundle
 * reads mode, src_wallet, exchange_direction and coin in that order. When a key is absent it falls
 * back to the same defaults the constructor declares, so an empty Bundle yields BUYING, no wallet,
 * direction -1 and no coin.
 */
package com.qualeto.android.feature.crypto.buying.coin

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import androidx.navigation.NavArgs
import java.io.Serializable

data class CoinSelectionFragmentArgs(
        val mode: Mode = Mode.BUYING,
        val srcWallet: InternalWallet? = null,
        val exchangeDirection: Int = -1,
        val coin: String? = null
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CoinSelectionFragmentArgs {
            // This must run before any get call so Parcelable values unmarshal with the app's
            // classes.
            bundle.classLoader = CoinSelectionFragmentArgs::class.java.classLoader

            val mode: Mode?
            if (bundle.containsKey("mode")) {
                if (Parcelable::class.java.isAssignableFrom(Mode::class.java) || Serializable::class.java.isAssignableFrom(Mode::class.java)) {
                    mode = bundle.get("mode") as Mode?
                } else {
                    throw UnsupportedOperationException(Mode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present but null mode is an error, unlike a missing one, which becomes BUYING.
                if (mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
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

            // getInt is reached only when the key exists, because getInt on a missing key would
            // return 0 rather than -1.
            val exchangeDirection: Int = if (bundle.containsKey("exchange_direction")) {
                bundle.getInt("exchange_direction")
            } else {
                -1
            }

            val coin: String?
            if (bundle.containsKey("coin")) {
                // A key stored with null yields null here, the same as a missing key.
                coin = bundle.getString("coin")
            } else {
                coin = null
            }
            return CoinSelectionFragmentArgs(mode, srcWallet, exchangeDirection, coin)
        }
    }
}

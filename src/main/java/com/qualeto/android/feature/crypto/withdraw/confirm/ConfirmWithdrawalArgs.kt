/*
 * Holds the confirm-withdrawal screen's navigation arguments and rebuilds them from a Bundle. Only
 * coin is required; wallet, otherNetworks and network become null when their keys are absent.
 */
package com.qualeto.android.feature.crypto.withdraw.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.crypto.Network
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import java.io.Serializable

data class ConfirmWithdrawalFragmentArgs(
    val coin: CoinItem,
    val wallet: InternalWallet?,
    val otherNetworks: Array<Network>?,
    val network: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmWithdrawalFragmentArgs {
            // This is set before any read so that Parcelable values of app classes can be
            // unmarshalled with the app's class loader.
            bundle.setClassLoader(ConfirmWithdrawalFragmentArgs::class.java.classLoader)
            // A missing coin key and a coin key holding null both throw IllegalArgumentException,
            // with different messages.
            if (!bundle.containsKey("coin")) {
                throw IllegalArgumentException("Required argument \"coin\" is missing and does not have an android:defaultValue")
            }
            // This runtime check throws UnsupportedOperationException only if CoinItem is neither
            // Parcelable nor Serializable.
            if (!Parcelable::class.java.isAssignableFrom(CoinItem::class.java) &&
                !Serializable::class.java.isAssignableFrom(CoinItem::class.java)
            ) {
                throw UnsupportedOperationException(
                    CoinItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val coin = bundle.get("coin") as CoinItem?
                ?: throw IllegalArgumentException("Argument \"coin\" is marked as non-null but was passed a null value.")
            val wallet: InternalWallet?
            if (bundle.containsKey("wallet")) {
                if (!Parcelable::class.java.isAssignableFrom(InternalWallet::class.java) &&
                    !Serializable::class.java.isAssignableFrom(InternalWallet::class.java)
                ) {
                    throw UnsupportedOperationException(
                        InternalWallet::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                wallet = bundle.get("wallet") as InternalWallet?
            } else {
                wallet = null
            }
            val otherNetworks: Array<Network>? = if (bundle.containsKey("otherNetworks")) {
                // Each array element is cast to Network, so an element of another type throws
                // ClassCastException; a null array stays null.
                bundle.getParcelableArray("otherNetworks")?.map { it as Network }?.toTypedArray()
            } else {
                null
            }
            // A present key holding a null string also gives null.
            val network = if (bundle.containsKey("network")) bundle.getString("network") else null
            return ConfirmWithdrawalFragmentArgs(coin, wallet, otherNetworks, network)
        }
    }
}

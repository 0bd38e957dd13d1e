/*
 * Puts a chosen coin, up to three wallets, an optional network name and a mode into a Bundle for a
 * navigation action. Each object value is stored as Parcelable or Serializable, picked by checking
 * its declared class, so the same branch is taken on every call. Keys are fixed strings, such as
 * "coin" and "src_wallet", and whoever reads the Bundle must use the same ones.
 */
package com.qualeto.android.feature.crypto.buying.network

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import androidx.navigation.NavDirections
import java.io.Serializable

data class ToConfirmation(
    public val coin: CoinItem,
    public val wallet: InternalWallet?,
    public val srcWallet: InternalWallet?,
    public val externalWallet: ExternalWallet?,
    public val network: String?,
    public val mode: Mode
) : NavDirections {
    override val actionId: Int get() = 2131363866

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // Only the coin must be storable: if CoinItem is neither Parcelable nor Serializable,
        // reading arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(CoinItem::class.java)) {
            result.putParcelable("coin", this.coin as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CoinItem::class.java)) {
            result.putSerializable("coin", this.coin as Serializable)
        } else {
            throw UnsupportedOperationException(CoinItem::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null wallet is stored as a null value under its key; if InternalWallet were neither
        // kind, the key would be left out without an error.
        if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
            result.putParcelable("wallet", this.wallet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
            result.putSerializable("wallet", this.wallet as Serializable?)
        }
        // srcWallet reuses the InternalWallet check made for wallet but is stored under
        // "src_wallet".
        if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
            result.putParcelable("src_wallet", this.srcWallet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
            result.putSerializable("src_wallet", this.srcWallet as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(ExternalWallet::class.java)) {
            result.putParcelable("external_wallet", this.externalWallet as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ExternalWallet::class.java)) {
            result.putSerializable("external_wallet", this.externalWallet as Serializable?)
        }
        // A null network is stored as a null string under "network".
        result.putString("network", this.network)
        if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
            result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
            result.putSerializable("mode", this.mode as Serializable)
        }
        return result
    }
}

/*
 * Describes navigation to the coin-selection destination, packing the mode, an optional source
 * wallet, the exchange direction and a coin code into a Bundle.
 */
package com.qualeto.android.feature.crypto.exchange

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet

data class ToCoinSelectionDirections(
    val mode: Mode = Mode.BUYING,
    val srcWallet: InternalWallet? = null,
    val exchangeDirection: Int = -1,
    val coin: String? = null
) : NavDirections {
    @get:IdRes override val actionId: Int get() = R.id.toCoinSelection

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // A runtime type check chooses putParcelable or putSerializable. If Mode is neither, the
        // "mode" key is left out.
        if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
            result.putParcelable("mode", this.mode as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(Mode::class.java)) {
            result.putSerializable("mode", this.mode as java.io.Serializable)
        }
        if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
            // A null srcWallet is still stored under its key, as a null value.
            result.putParcelable("src_wallet", this.srcWallet as Parcelable?)
        } else if (java.io.Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
            result.putSerializable("src_wallet", this.srcWallet as java.io.Serializable?)
        }
        // The default of -1 is stored when no direction is given; openCoinSelection passes 0 or 1.
        result.putInt("exchange_direction", this.exchangeDirection)
        result.putString("coin", this.coin)
        return result
    }

    override fun toString(): String =
        "ToCoinSelection(mode=$mode, srcWallet=$srcWallet, exchangeDirection=$exchangeDirection, coin=$coin)"
}

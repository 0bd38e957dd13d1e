/*
 * Packages the navigation action to coin selection: its action id plus a Bundle, built fresh on
 * each read of arguments, holding the mode, an exchange direction of -1 and null src_wallet and
 * coin entries.
 */
package com.qualeto.android.feature.crypto.withdraw

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import androidx.navigation.NavDirections
import java.io.Serializable

class CoinSelectionArgs(
    val mode: Mode = Mode.BUYING,
) : NavDirections {
    /**
     * Not a constructor parameter, so every instance carries -1 and equality effectively depends
     * on mode alone.
     */
    val exchangeDirection: Int = -1

    override val actionId: Int get() = 2131363861 // R.id.toCoinSelection

    override val arguments: Bundle get() {
        val `result` : Bundle = Bundle()
        // Mode goes in as a Parcelable if its class implements that, else as a Serializable; if
        // neither holds, no mode key is written.
        if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
            result.putParcelable("mode", this.mode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
            result.putSerializable("mode", this.mode as Serializable)
        }
        // The same type check runs for InternalWallet, but the value stored is always null.
        if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
            result.putParcelable("src_wallet", null)
        } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
            result.putSerializable("src_wallet", null)
        }
        result.putInt("exchange_direction", this.exchangeDirection)
        result.putString("coin", null)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoinSelectionArgs) return false
        return mode == other.mode && exchangeDirection == other.exchangeDirection
    }

    // The always-null srcWallet and coin contribute 0 to the hash.
    override fun hashCode(): Int = (mode.hashCode() * 961 + exchangeDirection) * 31

    override fun toString(): String =
        "ToCoinSelection(mode=" + mode + ", srcWallet=null, exchangeDirection=" + exchangeDirection + ", coin=null)"
}

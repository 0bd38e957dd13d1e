/*
 * Describes the navigation action to coin selection. Its defaults open the screen in buying mode
 * with no source wallet, no coin and an exchange direction of -1.
 */
package com.qualeto.android.feature.crypto.buying.confirm

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import java.io.Serializable

data class ToCoinSelection(val mode: Mode = Mode.BUYING,
                           val srcWallet: InternalWallet? = null,
                           val exchangeDirection: Int = -1,
                           val coin: String? = null
) : NavDirections {
    override val actionId: Int get() = R.id.toCoinSelection

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            // A Mode that is neither Parcelable nor Serializable is simply left out, with no
            // exception, unlike the required coin in other directions.
            if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
                bundle.putParcelable("mode", mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
                bundle.putSerializable("mode", mode as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                bundle.putParcelable("src_wallet", srcWallet as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(InternalWallet::class.java)) {
                bundle.putSerializable("src_wallet", srcWallet as Serializable?)
            }
            // The direction and coin are always written, so the receiver sees -1 and a null string
            // when the defaults are kept.
            bundle.putInt("exchange_direction", exchangeDirection)
            bundle.putString("coin", coin)
            return bundle
        }
}

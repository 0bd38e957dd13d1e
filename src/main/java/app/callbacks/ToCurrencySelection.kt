/*
 * Describes a navigation action to the currency selection destination that passes the Currency
 * array in its arguments under the key "currency".
 */
package app.callbacks

import com.qualeto.android.R
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.sbp.global.Currency
import java.util.Arrays

class ToCurrencySelection(
    val currency: Array<Currency>
) : NavDirections {
    @get:IdRes
    override val actionId: Int get() = R.id.toCurrencySelection

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putParcelableArray("currency", this.currency)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is ToCurrencySelection) return false
        // contentEquals compares elements in order, so separate arrays holding equal Currency
        // values still make the actions equal, where plain array equality would check identity
        // only.
        if(!this.currency.contentEquals(other.currency)) return false
        return true
    }

    override fun hashCode(): Int = this.currency.contentHashCode()

    override fun toString(): String = "ToCurrencySelection(currency=${Arrays.toString(this.currency)})"
}

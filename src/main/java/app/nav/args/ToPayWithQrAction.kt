/*
 * Builds the Bundle for R.id.to_payments_payWithQr, where "info" is optional and defaults to null.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.R
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import java.io.Serializable

data class ToPayWithQrAction(
    val info: C2BQrInfo? = null
) : NavDirections {
    override val actionId: Int
        get() = R.id.to_payments_payWithQr

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The nullable casts let a null info be written under "info" as null. If C2BQrInfo
            // implemented neither interface, "info" would be left out and no exception would be
            // thrown.
            if (Parcelable::class.java.isAssignableFrom(C2BQrInfo::class.java)) {
                result.putParcelable("info", this.info as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(C2BQrInfo::class.java)) {
                result.putSerializable("info", this.info as Serializable?)
            }
            return result
        }

    override fun toString(): String = "ToPayWithQr(info=$info)"
}

/*
 * Holds the arguments for the R.id.to_payments_sbp_link action and packs them into a new Bundle
 * each time arguments is read. "srcAccount" goes in as a string, and "info" as a Parcelable or a
 * Serializable.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.R
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import java.io.Serializable

data class ToInactiveCashLinkAction(
    val srcAccount: String?,
    val info: C2BQrInfo,
) : NavDirections {
    override val actionId: Int
        get() = R.id.to_payments_sbp_link

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // A null srcAccount is stored under its key as null.
            result.putString("srcAccount", this.srcAccount)
            // Parcelable is tested first, so a class that implements both is written with
            // putParcelable. Enums fall through to putSerializable.
            if (Parcelable::class.java.isAssignableFrom(C2BQrInfo::class.java)) {
                result.putParcelable("info", this.info as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(C2BQrInfo::class.java)) {
                result.putSerializable("info", this.info as Serializable)
            } else {
                throw UnsupportedOperationException(
                    C2BQrInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override fun toString(): String = "ToInactiveCashLink(srcAccount=$srcAccount, info=$info)"
}

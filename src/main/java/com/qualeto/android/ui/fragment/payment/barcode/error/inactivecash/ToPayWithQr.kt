/*
 * Describes the navigation action from the inactive cash link screen to the merchant screen, with
 * the QR info as its only argument.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.core.data.entity.ui.data.card_payment.c2b.C2BQrInfo
import java.io.Serializable

data class ToPayWithQr(val info: C2BQrInfo? = null) : NavDirections {
    override val actionId = R.id.action_InactiveCashLinkFragment_to_MerchantActivity

    /**
     * @return a [Bundle] that can be passed to NavController.navigate() when executing this
     * NavDirections.
     */
    override val arguments: Bundle
        get() {
            // A new Bundle is built on each read. info goes under the "info" key as Parcelable or
            // Serializable depending on C2BQrInfo's declared type, and a null info is stored as
            // null.
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(C2BQrInfo::class.java)) {
                result.putParcelable("info", this.info as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(C2BQrInfo::class.java)) {
                result.putSerializable("info", this.info as Serializable?)
            }
            return result
        }
}

/*
 * Navigation action to the card reissue code screen. Its arguments come from
 * RalsaTroArgs.toBundle, so both sides share one set of keys.
 */
package reissueotpnav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.otp.ConfirmationData

/** From the reissue preview to its code screen (RalsaTroArgs). */
data class ToCardReissueOtp(
    val confirmationData: ConfirmationData,
    val destination: String,
    val cardId: String
) : NavDirections {
    override val actionId: Int get() = R.id.toCardReissueOtp
    override val arguments: Bundle get() = RalsaTroArgs(confirmationData, destination, cardId).toBundle()
}

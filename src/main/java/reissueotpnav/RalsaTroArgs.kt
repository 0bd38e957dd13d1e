/*
 * Carries the reissue code screen's three required arguments through a Bundle. toBundle writes
 * them under fixed keys and fromBundle reads them back under the same keys, so renaming a key in
 * one requires the same change in the other. ToCardReissueOtp builds its navigation arguments with
 * toBundle.
 */
package reissueotpnav

import android.os.Bundle
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.otp.ConfirmationData

/**
 * Arguments of the card reissue code screen: the sent code's data, the phone it went to, and the
 * chosen design, which the reissue request carries (cardId).
 */
data class RalsaTroArgs(
    val confirmationData: ConfirmationData,
    val destination: String,
    val cardId: String
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("confirmationData", confirmationData)
        putString("destination", destination)
        putString("cardId", cardId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RalsaTroArgs {
            // The class loader is set before reading so getParcelable can rebuild ConfirmationData
            // from this app's classes.
            bundle.classLoader = RalsaTroArgs::class.java.classLoader
            // Each key is required: an absent or null value throws IllegalArgumentException rather
            // than producing arguments with a null field.
            val data = bundle.getParcelable<ConfirmationData>("confirmationData")
                ?: throw IllegalArgumentException("Required argument \"confirmationData\" is missing and does not have an android:defaultValue")
            val destination = bundle.getString("destination")
                ?: throw IllegalArgumentException("Required argument \"destination\" is missing and does not have an android:defaultValue")
            val cardId = bundle.getString("cardId")
                ?: throw IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue")
            return RalsaTroArgs(data, destination, cardId)
        }
    }
}

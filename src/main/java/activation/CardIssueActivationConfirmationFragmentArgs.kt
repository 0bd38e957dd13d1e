/*
 * Rebuilds the plastic card activation code screen's arguments from a navigation bundle, and
 * refuses to build them when either value is absent.
 */
package activation

import android.os.Bundle
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.otp.ConfirmationData

/**
 * Arguments of the plastic card activation code screen (ToCardIssueActivationAction): the sent
 * code's data and the phone it went to.
 */
data class CardIssueActivationConfirmationFragmentArgs(
    val confirmationData: ConfirmationData,
    val contact: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardIssueActivationConfirmationFragmentArgs {
            // Setting the class loader first lets getParcelable rebuild ConfirmationData with the
            // app's classes.
            bundle.classLoader = CardIssueActivationConfirmationFragmentArgs::class.java.classLoader
            val data = bundle.getParcelable<ConfirmationData>("data")
                ?: throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            // The phone is stored under "phoneNumber" and becomes contact; a missing key throws,
            // just as a missing "data" does.
            val phoneNumber = bundle.getString("phoneNumber")
                ?: throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            return CardIssueActivationConfirmationFragmentArgs(data, phoneNumber)
        }
    }
}

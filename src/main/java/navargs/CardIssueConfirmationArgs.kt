/*
 * Rebuilds the plastic card order code screen's arguments from a navigation bundle: fromBundle
 * reads the parcelled confirmation data under "data" and the phone under "phoneNumber", and throws
 * IllegalArgumentException when either is absent.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.otp.ConfirmationData

/**
 * Arguments of the plastic card order code screen (ToCardIssueConfirmationDirections): the sent
 * code's data and the phone it went to.
 */
data class CardIssueConfirmationArgs(
    val confirmationData: ConfirmationData,
    val phoneNumber: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardIssueConfirmationArgs {
            // Set before reading, so the parcelled ConfirmationData can be unmarshalled with
            // classes this loader sees.
            bundle.classLoader = CardIssueConfirmationArgs::class.java.classLoader
            // A missing key and a stored null both give null here, so both throw.
            val data = bundle.getParcelable<ConfirmationData>("data")
                ?: throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            val phoneNumber = bundle.getString("phoneNumber")
                ?: throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            return CardIssueConfirmationArgs(data, phoneNumber)
        }
    }
}

package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.otp.ConfirmationData

/**
 * The arguments of the account-closing code screen, as ToClosingConfirmationAction puts them:
 * the confirmation data under "data" and the phone under "phoneNumber".
 */
data class ClosingConfirmationArgs(
    val confirmationData: ConfirmationData,
    val phoneNumber: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClosingConfirmationArgs {
            bundle.classLoader = ClosingConfirmationArgs::class.java.classLoader
            val data = bundle["data"] as ConfirmationData?
                ?: throw IllegalArgumentException("Required argument \"data\" is missing")
            val phoneNumber = bundle.getString("phoneNumber")
                ?: throw IllegalArgumentException("Required argument \"phoneNumber\" is missing")
            return ClosingConfirmationArgs(data, phoneNumber)
        }
    }
}

package ralsatro

import android.os.Bundle
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.otp.ConfirmationData

/**
 * Arguments of the default-bank OTP screen, as ToMainBankOtpAction puts them: the confirmation
 * data of the sent code, the client's phone number and the stan the code is confirmed against.
 */
data class BankOtpArgs(
    val data: ConfirmationData,
    val phoneNumber: String,
    val stan: String?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BankOtpArgs {
            bundle.classLoader = BankOtpArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val data = bundle.getParcelable<ConfirmationData>("data")
                ?: throw IllegalArgumentException("Required argument \"data\" is missing")
            val phoneNumber = bundle.getString("phoneNumber")
                ?: throw IllegalArgumentException("Required argument \"phoneNumber\" is missing")
            return BankOtpArgs(data, phoneNumber, bundle.getString("stan"))
        }
    }
}

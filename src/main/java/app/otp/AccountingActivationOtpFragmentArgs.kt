/*
 * Navigation arguments for an OTP screen, rebuilt from a Bundle by fromBundle, which requires both
 * the "otp_data" and "phone_number" keys and throws IllegalArgumentException when either is
 * absent.
 */
package app.otp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.otp.ConfirmationData
import java.io.Serializable

data class AccountingActivationOtpFragmentArgs(
    val otpData: ConfirmationData?,
    val phoneNumber: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountingActivationOtpFragmentArgs {
            // Set before reading so Parcelable or Serializable classes from this app can be
            // unmarshalled.
            bundle.classLoader = AccountingActivationOtpFragmentArgs::class.java.classLoader
            val __otpData : ConfirmationData?
            if (bundle.containsKey("otp_data")) {
                // Checks the declared type, not the stored value; a present key holding null still
                // gives a null otpData.
                if (Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java) ||
                    Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
                    __otpData = bundle.get("otp_data") as ConfirmationData?
                } else {
                    throw UnsupportedOperationException(ConfirmationData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"otp_data\" is missing and does not have an android:defaultValue")
            }
            val __phoneNumber: String?
            if (bundle.containsKey("phone_number")) {
                __phoneNumber = bundle.getString("phone_number")
                // Unlike otpData, a null phone number is rejected even when its key exists.
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phone_number\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone_number\" is missing and does not have an android:defaultValue")
            }
            // As a data class, equality and hashing cover both fields.
            return AccountingActivationOtpFragmentArgs(__otpData, __phoneNumber)
        }
    }
}

/*
 * Holds the navigation arguments for a payment OTP screen and rebuilds them from a Bundle.
 * fromBundle reads confirmation data, recipient source, phone number and OTP payment in that
 * order, and stops with IllegalArgumentException at the first required key that is missing or
 * holds null. Only recipientSource is optional and falls back to BARCODE_SCANNER when its key is
 * absent.
 */
package otp

import android.os.Bundle
import android.os.Parcelable
import args.BundleArgs
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.payment.OtpPayment
import com.qualeto.core.data.entity.ui.enums.RecipientSource
import java.io.Serializable
import androidx.navigation.NavArgs

data class PaymentOtpFragmentArgs(
    val data: ConfirmationData,
    val phoneNumber: String,
    val otpPayment: OtpPayment,
    val recipientSource: RecipientSource = RecipientSource.BARCODE_SCANNER
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentOtpFragmentArgs {
            // Presence of "data" is checked through BundleArgs with this class passed in, whereas
            // the later keys use bundle.containsKey directly.
            if (!BundleArgs.hasArgument(bundle, PaymentOtpFragmentArgs::class.java, "data")) {
                throw IllegalArgumentException(
                    "Required argument \"data\" is missing and does not have an android:defaultValue"
                )
            }
            // These checks compare fixed types, so the same branch is taken on every call; a
            // stored value of some other type fails the cast with ClassCastException instead of
            // the messages below.
            val data = if (Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java)
                || Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)
            ) {
                bundle.get("data") as ConfirmationData?
            } else {
                throw UnsupportedOperationException(
                    ConfirmationData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
                )
            } ?: throw IllegalArgumentException(
                "Argument \"data\" is marked as non-null but was passed a null value."
            )

            // An absent key yields the default, but a key present with a null value throws; a
            // bundle mapping "recipientSource" to null fails rather than defaulting.
            val recipientSource: RecipientSource =
                if (bundle.containsKey("recipientSource")) {
                    val value = if (Parcelable::class.java.isAssignableFrom(RecipientSource::class.java)
                        || Serializable::class.java.isAssignableFrom(RecipientSource::class.java)
                    ) {
                        bundle.get("recipientSource") as RecipientSource?
                    } else {
                        throw UnsupportedOperationException(
                            RecipientSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    value ?: throw IllegalArgumentException(
                        "Argument \"recipientSource\" is marked as non-null but was passed a null value."
                    )
                } else {
                    RecipientSource.BARCODE_SCANNER
                }

            // The bundle key is "phone_number" while the property is phoneNumber; a non-String
            // value under that key makes getString return null, which is then reported as a null
            // value.
            val phoneNumber = if (bundle.containsKey("phone_number")) {
                bundle.getString("phone_number") ?: throw IllegalArgumentException(
                    "Argument \"phone_number\" is marked as non-null but was passed a null value."
                )
            } else {
                throw IllegalArgumentException(
                    "Required argument \"phone_number\" is missing and does not have an android:defaultValue"
                )
            }

            // Read after phone_number, so when both keys are missing the error names phone_number.
            val otpPayment = if (bundle.containsKey("otpPayment")) {
                val value = if (Parcelable::class.java.isAssignableFrom(OtpPayment::class.java)
                    || Serializable::class.java.isAssignableFrom(OtpPayment::class.java)
                ) {
                    bundle.get("otpPayment") as OtpPayment?
                } else {
                    throw UnsupportedOperationException(
                        OtpPayment::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                value ?: throw IllegalArgumentException(
                    "Argument \"otpPayment\" is marked as non-null but was passed a null value."
                )
            } else {
                throw IllegalArgumentException(
                    "Required argument \"otpPayment\" is missing and does not have an android:defaultValue"
                )
            }

            // Constructor order differs from read order: recipientSource is read second but passed
            // last.
            return PaymentOtpFragmentArgs(data, phoneNumber, otpPayment, recipientSource)
        }
    }
}

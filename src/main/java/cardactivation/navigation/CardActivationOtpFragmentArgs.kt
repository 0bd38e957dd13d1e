/*
 * Builds CardActivationOtpFragmentArgs from a navigation Bundle. The keys data, phone_number and
 * design must all be present and non-null. They are checked in that order, and the first failure
 * throws. For example, a bundle missing both data and design reports only data.
 */
package cardactivation.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.otp.ConfirmationData
import java.io.Serializable

data class CardActivationOtpFragmentArgs(
    val data: ConfirmationData,
    val phoneNumber: String,
    val design: String
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CardActivationOtpFragmentArgs {
            // The class loader is set before any read, so the bundle can unparcel
            // ConfirmationData.
            if (bundle.apply { classLoader = CardActivationOtpFragmentArgs::class.java.classLoader }.containsKey("data")) {
                // The type check runs before the value is read, and throws
                // UnsupportedOperationException if ConfirmationData is neither Parcelable nor
                // Serializable.
                if (!Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java) && !Serializable::class.java.isAssignableFrom(
                        ConfirmationData::class.java
                    )
                ) {
                    throw UnsupportedOperationException(ConfirmationData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    // A value of another type fails the cast below with ClassCastException, not
                    // IllegalArgumentException.
                    val d = bundle.get("data")
                    if (d == null) {
                        throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                    } else {
                        val `__data` = d as ConfirmationData
                        // A missing key and a key stored with null give different errors: the
                        // first is reported as missing, the second as a null passed for a non-null
                        // argument.
                        if (!bundle.containsKey("phone_number")) {
                            throw IllegalArgumentException("Required argument \"phone_number\" is missing and does not have an android:defaultValue")
                        } else {
                            val `__phoneNumber` = bundle.getString("phone_number")
                            if (`__phoneNumber` == null) {
                                throw IllegalArgumentException("Argument \"phone_number\" is marked as non-null but was passed a null value.")
                            } else if (!bundle.containsKey("design")) {
                                throw IllegalArgumentException("Required argument \"design\" is missing and does not have an android:defaultValue")
                            } else {
                                val `__design` = bundle.getString("design")
                                if (`__design` == null) {
                                    throw IllegalArgumentException("Argument \"design\" is marked as non-null but was passed a null value.")
                                } else {
                                    return CardActivationOtpFragmentArgs(
                                        data = `__data`,
                                        phoneNumber = `__phoneNumber`,
                                        design = `__design`
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
        }
    }
}

/*
 * Holds the three required navigation arguments for a confirmation screen: a ConfirmationData, a
 * phone number string and a string array. fromBundle reads each value from a Bundle in turn and
 * throws IllegalArgumentException as soon as one is missing or null, so a built instance always
 * has all three. equals, hashCode and toString treat the array by content rather than by
 * reference.
 */
package app.confirmation.args

import android.os.Bundle
import android.os.Parcelable
import app.db.DbHelpers
import com.qualeto.android.domain.entity.otp.ConfirmationData
import androidx.navigation.NavArgs
import java.io.Serializable

class OpeningConfirmationFragmentArgs(
    val data: ConfirmationData,
    val phoneNumber: String,
    val currencies: Array<String>,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpeningConfirmationFragmentArgs) return false
        if (data != other.data) return false
        if (phoneNumber != other.phoneNumber) return false
        // Kotlin arrays use reference equality, so contentEquals is needed for two instances
        // holding equal strings in separate arrays to compare equal.
        if (!currencies.contentEquals(other.currencies)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        // contentHashCode matches the contentEquals check above, so equal instances hash alike.
        result = 31 * result + currencies.contentHashCode()
        return result
    }

    override fun toString(): String = StringBuilder()
        .append("OpeningConfirmationFragmentArgs(data=")
        .append(data)
        .append(", phoneNumber=")
        .append(phoneNumber)
        .append(", currencies=")
        .append(currencies.contentToString())
        .append(')')
        .toString()

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OpeningConfirmationFragmentArgs {
            var _data: ConfirmationData? = null
            // Only this key is checked through DbHelpers.bundleContainsKey. The other two keys use
            // Bundle.containsKey directly.
            if (!DbHelpers.bundleContainsKey(bundle, OpeningConfirmationFragmentArgs::class.java, "data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }

            // The type check runs on the declared class, not on the stored value. A
            // ConfirmationData that is neither Parcelable nor Serializable fails here before
            // anything is read.
            if (Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java) ||
                Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)
            ) {
                // The cast throws ClassCastException if the key holds a value of another type. It
                // yields null only for a stored null.
                _data = bundle["data"] as ConfirmationData?
            } else {
                throw UnsupportedOperationException("${ConfirmationData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            if (_data == null) {
                throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            }

            var _phoneNumber: String? = null
            if (!bundle.containsKey("phoneNumber")) {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            // getString also returns null when the key holds a non-String value, so that case
            // reaches the null check below too.
            _phoneNumber = bundle.getString("phoneNumber")
            if (_phoneNumber == null) {
                throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
            }
            var _currencies: Array<String>? = null
            if (!bundle.containsKey("currencies")) {
                throw IllegalArgumentException("Required argument \"currencies\" is missing and does not have an android:defaultValue")
            }
            // A wrong-typed value here also comes back as null and is reported as a null argument.
            _currencies = bundle.getStringArray("currencies")
            if (_currencies == null) {
                throw IllegalArgumentException("Argument \"currencies\" is marked as non-null but was passed a null value.")
            }
            return OpeningConfirmationFragmentArgs(
                data = _data,
                phoneNumber = _phoneNumber,
                currencies = _currencies,
            )
        }
    }
}

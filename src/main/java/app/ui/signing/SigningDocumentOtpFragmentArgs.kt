/*
 * Navigation arguments carrying ConfirmationData and a signing process kind. fromBundle rebuilds
 * them from a Bundle with the keys "process_kind" and "data", failing fast when either is missing,
 * null or of a type that cannot travel in a Bundle. equals, hashCode and toString compare and
 * print both values.
 */
package app.ui.signing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.otp.ConfirmationData
import java.io.Serializable

class SigningDocumentOtpFragmentArgs(
    val data: ConfirmationData,
    val processKind: Event.SignDocumentsDigitalSignature.ProcessKind
) : NavArgs {

    /**
     * Equality compares both fields by value, matching hashCode so that equal instances hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SigningDocumentOtpFragmentArgs) {
            return false
        }
        if (processKind != other.processKind) {
            return false
        }
        if (data != other.data) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = processKind.hashCode()
        // This is the usual 31-multiplier combine: the processKind hash times 31, plus the data
        // hash.
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "SigningDocumentOtpFragmentArgs(processKind=" + processKind + ", data=" + data + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SigningDocumentOtpFragmentArgs {
            // The class loader is set so that bundle.get can unmarshal the app's own Parcelable or
            // Serializable classes.
            bundle.setClassLoader(SigningDocumentOtpFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("process_kind")) {
                throw IllegalArgumentException("Required argument \"process_kind\" is missing and does not have an android:defaultValue")
            }
            // The guard checks the declared type rather than the stored value, so for a given
            // build it either always passes or always throws.
            if (!Parcelable::class.java.isAssignableFrom(Event.SignDocumentsDigitalSignature.ProcessKind::class.java)
                && !Serializable::class.java.isAssignableFrom(Event.SignDocumentsDigitalSignature.ProcessKind::class.java)
            ) {
                throw UnsupportedOperationException(
                    Event.SignDocumentsDigitalSignature.ProcessKind::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but mapped to null is rejected too, and a value of another
            // type fails the cast with ClassCastException.
            val kind = bundle.get("process_kind") as Event.SignDocumentsDigitalSignature.ProcessKind?
                ?: throw IllegalArgumentException("Argument \"process_kind\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java)
                && !Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)
            ) {
                throw UnsupportedOperationException(
                    ConfirmationData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val data = bundle.get("data") as ConfirmationData?
                ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            // The constructor takes data first, although the bundle is read with the process kind
            // first.
            return SigningDocumentOtpFragmentArgs(data, kind)
        }
    }
}

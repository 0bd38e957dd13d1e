/*
 * Navigation action to the OTP screen that packs confirmation data, a phone number and a design
 * string into the argument bundle. Equality, hashing and text are based on these values. The data
 * goes in as Parcelable when its class implements that interface, otherwise as Serializable.
 * Building the arguments throws if it is neither.
 */
package app.internal.callbacks

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.otp.ConfirmationData
import androidx.navigation.NavDirections
import java.io.Serializable

class ToOtpDirections(
    val data: ConfirmationData,
    val phoneNumber: String,
    val design: String
) : NavDirections {

    override val actionId: Int get() = R.id.toOtp

    override val arguments: Bundle get() {
        val out = Bundle()
        // ConfirmationData is stored as Parcelable or Serializable
        if (Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
            // Parcelable is checked first, so a class that implements both interfaces is stored as
            // Parcelable.
            out.putParcelable("data", data as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
            out.putSerializable("data", data as Serializable)
        } else {
            // The check runs on the declared class, not the instance, so it gives the same branch
            // for every object.
            throw UnsupportedOperationException("${ConfirmationData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        out.putString("phone_number", phoneNumber)
        out.putString("design", design)
        return out
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToOtpDirections) return false
        if (this.data != other.data) return false
        if (this.phoneNumber != other.phoneNumber) return false
        if (this.design != other.design) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the three fields with the 31 multiplier in the order equals compares them, so
        // equal objects hash alike.
        var result = data.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + design.hashCode()
        return result
    }

    override fun toString(): String {
        return "ToOtp(data=$data, phoneNumber=$phoneNumber, design=$design)"
    }
}

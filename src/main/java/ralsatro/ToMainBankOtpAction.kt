/*
 * Navigation direction to the main bank OTP destination that carries confirmation data, a phone
 * number and an optional stan in a Bundle under keys of the same names; equality, hash and text
 * form use all three values.
 */
package ralsatro

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.otp.ConfirmationData
import java.io.Serializable

public class ToMainBankOtpAction(
    public val data: ConfirmationData,
    public val phoneNumber: String,
    public val stan: String?
) : NavDirections {
    override public val actionId: Int = R.id.to_main_bank_otp

    /**
     * Each read builds a fresh Bundle.
     */
    override public val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared ConfirmationData class, so Parcelable wins if both are
            // implemented, Serializable is the fallback, and otherwise every read of arguments
            // throws.
            if (Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
                result.putParcelable("data", data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
                result.putSerializable("data", data as Serializable)
            } else {
                throw UnsupportedOperationException(ConfirmationData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("phoneNumber", this.phoneNumber)
            // A null stan is still stored under the stan key as a null string, so the key is
            // always present.
            result.putString("stan", this.stan)
            return result
        }

    override public fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToMainBankOtpAction) return false
        if (data != other.data) return false
        if (phoneNumber != other.phoneNumber) return false
        if (stan != other.stan) return false
        return true
    }

    override public fun hashCode(): Int {
        var result = data.hashCode()
        // Fields are folded in with the usual multiply-by-31 scheme; a null stan adds 0, so
        // actions that are equal by equals get equal hashes.
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + (stan?.hashCode() ?: 0)
        return result
    }

    /**
     * The text labels the action ToMainBankOtp, not the class name.
     */
    override public fun toString(): String =
            "ToMainBankOtp(data=$data, phoneNumber=$phoneNumber, stan=$stan)"
}

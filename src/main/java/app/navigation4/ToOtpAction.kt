/*
 * Describes the navigation to the OTP screen and packs its four values into a Bundle. The
 * promo_code and authMode keys match the keys RequestOtpArgs.fromBundle reads back. The
 * phone_number and data keys are written here but not read by that parser.
 */
package app.navigation4

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.auth.AuthMode
import com.qualeto.android.domain.entity.otp.ConfirmationData
import java.io.Serializable

public data class ToOtpAction(
    public val `data`: ConfirmationData?,
    public val promoCode: String?,
    public val authMode: AuthMode,
    public val phoneNumber: String
) : NavDirections {
    public override val actionId: Int = R.id.toOtpAction

    /**
     * Builds a new Bundle on every access, so changes made to one returned bundle do not show up
     * in the next.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // promo_code is always written, even when it is null.
        result.putString("promo_code", this.promoCode)
        // data is stored as a Parcelable if its type allows that, otherwise as a Serializable. If
        // its type is neither, the key is left out altogether.
        if (Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
          result.putParcelable("data", this.`data` as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
          result.putSerializable("data", this.`data` as Serializable?)
        }
        result.putString("phone_number", this.phoneNumber)
        if (Parcelable::class.java.isAssignableFrom(AuthMode::class.java)) {
          result.putParcelable("authMode", this.authMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AuthMode::class.java)) {
          result.putSerializable("authMode", this.authMode as Serializable)
        }
        return result
    }

    // Fields are hashed in the order promoCode, phoneNumber, data, authMode
    public override fun hashCode(): Int {
        // Uses all four properties, like the data-class equals, so equal instances still get equal
        // hashes. A null promoCode or data adds 0, so with promoCode null the sum starts at 0
        // before phoneNumber is mixed in.
        var result = promoCode?.hashCode() ?: 0
        result = result * 31 + phoneNumber.hashCode()
        result = result * 31 + (`data`?.hashCode() ?: 0)
        result = result * 31 + authMode.hashCode()
        return result
    }

    public override fun toString(): String =
        "ToOtp(promoCode=" + promoCode + ", phoneNumber=" + phoneNumber + ", data=" + `data` +
            ", authMode=" + authMode + ")"
}

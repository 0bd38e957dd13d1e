/*
 * Rebuilds the PIN code screen's navigation arguments from a Bundle, taking each of the six fields
 * from its own key or else from the same default the constructor declares. For the enum-like and
 * object arguments, fromBundle first checks that the class implements Parcelable or Serializable,
 * then casts the raw Bundle value. The non-null ones reject a stored null with
 * IllegalArgumentException, while password accepts it. As a data class, its equality and hashing
 * cover all six fields.
 */
package navigation.args2

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.core.analytics.LogoutScenario
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.core.data.entity.ui.data.settings.Password
import com.qualeto.core.data.entity.ui.enums.CodeLoginType
import androidx.navigation.NavArgs
import java.io.Serializable

data class PinCodeFragmentArgs(
    val type: CodeLoginType = CodeLoginType.LOGIN,
    val password: Password? = null,
    val clientStatus: ClientDetails.Status = ClientDetails.Status.ACTIVE,
    val isNeedShowBiometricPrompt: Boolean = true,
    val isNeedRedirectToRequestOtp: Boolean = false,
    val scenario: LogoutScenario = LogoutScenario.Auth
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PinCodeFragmentArgs {
            // Sets the class loader before any read so that Parcelable values in the Bundle can be
            // unmarshalled with this app's classes.
            bundle.setClassLoader(PinCodeFragmentArgs::class.java.classLoader)
            val type: CodeLoginType = if (bundle.containsKey("type")) {
                // The check depends only on the class, not on the stored value, so it can throw
                // UnsupportedOperationException only when the key is present.
                if (!Parcelable::class.java.isAssignableFrom(CodeLoginType::class.java) &&
                    !Serializable::class.java.isAssignableFrom(CodeLoginType::class.java)
                ) {
                    throw UnsupportedOperationException(CodeLoginType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is an error and does not fall back to
                // LOGIN; a value of another type fails the cast with ClassCastException.
                bundle.get("type") as CodeLoginType?
                    ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            } else CodeLoginType.LOGIN
            val password : Password?
            if (bundle.containsKey("password")) {
                if (!Parcelable::class.java.isAssignableFrom(Password::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Password::class.java)
                ) {
                    throw UnsupportedOperationException(Password::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike the other object arguments, a null stored under "password" is accepted
                // and kept.
                password = bundle.get("password") as Password?
            } else {
                password = null
            }
            val clientStatus: ClientDetails.Status = if (bundle.containsKey("clientStatus")) {
                if (!Parcelable::class.java.isAssignableFrom(ClientDetails.Status::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ClientDetails.Status::class.java)
                ) {
                    throw UnsupportedOperationException(ClientDetails.Status::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.get("clientStatus") as ClientDetails.Status?
                    ?: throw IllegalArgumentException("Argument \"clientStatus\" is marked as non-null but was passed a null value.")
            } else ClientDetails.Status.ACTIVE
            // getBoolean is reached only when the key exists; otherwise true is used, matching the
            // constructor default.
            val isNeedShowBiometricPrompt: Boolean =
                if (bundle.containsKey("isNeedShowBiometricPrompt")) {
                    bundle.getBoolean("isNeedShowBiometricPrompt")
                } else true
            val isNeedRedirectToRequestOtp: Boolean =
                if (bundle.containsKey("isNeedRedirectToRequestOtp")) {
                    bundle.getBoolean("isNeedRedirectToRequestOtp")
                } else false
            // Same pattern as type and clientStatus: a missing key gives LogoutScenario.Auth,
            // while a stored null throws.
            val scenario: LogoutScenario = if (bundle.containsKey("scenario")) {
                if (!Parcelable::class.java.isAssignableFrom(LogoutScenario::class.java) &&
                    !Serializable::class.java.isAssignableFrom(LogoutScenario::class.java)
                ) {
                    throw UnsupportedOperationException(LogoutScenario::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.get("scenario") as LogoutScenario?
                    ?: throw IllegalArgumentException("Argument \"scenario\" is marked as non-null but was passed a null value.")
            } else LogoutScenario.Auth
            // The arguments are positional, so their order must match the constructor's parameter
            // order.
            return PinCodeFragmentArgs(
                type, password, clientStatus,
                isNeedShowBiometricPrompt, isNeedRedirectToRequestOtp, scenario
            )
        }
    }
}

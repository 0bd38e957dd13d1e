/*
 * Rebuilds the OTP screen's arguments from a navigation Bundle, filling in defaults for keys that
 * are absent.
 */
package app.navigation4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.auth.AuthMode
import java.io.Serializable

public data class RequestOtpArgs(
    public val promoCode: String? = null,
    public val authMode: AuthMode = AuthMode.DEFAULT
) : NavArgs {
    public override fun toString(): String =
        "RequestOtpFragmentArgs(promoCode=" + promoCode + ", authMode=" + authMode + ")"

    public companion object {
      @JvmStatic
      public fun fromBundle(bundle: Bundle): RequestOtpArgs {
        bundle.setClassLoader(RequestOtpArgs::class.java.classLoader)
        val __promoCode : String?
        if (bundle.containsKey("promo_code")) {
          __promoCode = bundle.getString("promo_code")
        } else {
          __promoCode = null
        }
        val __authMode : AuthMode?
        if (bundle.containsKey("authMode")) {
          if (Parcelable::class.java.isAssignableFrom(AuthMode::class.java) ||
              Serializable::class.java.isAssignableFrom(AuthMode::class.java)) {
            __authMode = bundle.get("authMode") as AuthMode?
            if (__authMode == null) {
              throw IllegalArgumentException("Argument \"authMode\" is marked as non-null but was passed a null value.")
            }
          } else {
            throw UnsupportedOperationException(AuthMode::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
        } else {
          __authMode = AuthMode.DEFAULT
        }
        return RequestOtpArgs(__promoCode, __authMode)
      }
    }
}

/*
 * Typed arguments of the one-time-password screen, rebuilt from a navigation Bundle by fromBundle.
 * Each of the four keys has its own rule: data is optional and nullable, and promo_code must exist
 * but may hold null. phone_number must exist and be non-null, and authMode defaults to DEFAULT
 * when absent. equals, hashCode and toString cover all four fields.
 */
package app.nav.auth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.auth.AuthMode
import com.qualeto.android.domain.entity.otp.ConfirmationData
import java.io.Serializable

class OtpFragmentArgs(
  val data: ConfirmationData?,
  val promoCode: String?,
  val authMode: AuthMode,
  val phoneNumber: String
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OtpFragmentArgs) return false
    if (promoCode != other.promoCode) return false
    if (phoneNumber != other.phoneNumber) return false
    if (data != other.data) return false
    return authMode == other.authMode
  }

  override fun hashCode(): Int {
    // A null promoCode or a null data contributes 0 to the hash.
    var result = promoCode?.hashCode() ?: 0
    result = result * 31 + phoneNumber.hashCode()
    result = result * 31 + (data?.hashCode() ?: 0)
    result = result * 31 + authMode.hashCode()
    return result
  }

  override fun toString(): String {
    return "OtpFragmentArgs(promoCode=$promoCode, phoneNumber=$phoneNumber, data=$data, authMode=$authMode)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OtpFragmentArgs {
      // The class loader is set before any read so the ConfirmationData and AuthMode values can be
      // unmarshalled.
      bundle.setClassLoader(OtpFragmentArgs::class.java.classLoader)
      val promoCode : String?
      if (bundle.containsKey("promo_code")) {
        // A present key holding null gives a null promoCode; only a missing key throws.
        promoCode = bundle.getString("promo_code")
      } else {
        throw IllegalArgumentException("Required argument \"promo_code\" is missing and does not have an android:defaultValue")
      }
      val data : ConfirmationData?
      if (bundle.containsKey("data")) {
        if (Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java) ||
              Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
          @Suppress("UNCHECKED_CAST")
          data = bundle.get("data") as ConfirmationData?
        } else {
          throw UnsupportedOperationException(ConfirmationData::class.java.getName() +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing data key is not an error and gives a null ConfirmationData. A present key may
        // also hold null.
        data = null
      }
      val phoneNumber : String
      if (bundle.containsKey("phone_number")) {
        phoneNumber = bundle.getString("phone_number")
          ?: throw IllegalArgumentException("Argument \"phone_number\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"phone_number\" is missing and does not have an android:defaultValue")
      }
      val authMode : AuthMode
      if (bundle.containsKey("authMode")) {
        if (Parcelable::class.java.isAssignableFrom(AuthMode::class.java) ||
              Serializable::class.java.isAssignableFrom(AuthMode::class.java)) {
          // Unlike data, an explicitly stored null authMode throws instead of falling back to
          // DEFAULT.
          @Suppress("UNCHECKED_CAST")
          authMode = bundle.get("authMode") as AuthMode?
            ?: throw IllegalArgumentException("Argument \"authMode\" is marked as non-null but was passed a null value.")
        } else {
          throw UnsupportedOperationException(AuthMode::class.java.getName() +
                  " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        authMode = AuthMode.DEFAULT
      }
      // Arguments are positional in the constructor order data, promoCode, authMode, phoneNumber,
      // which differs from the read order above.
      return OtpFragmentArgs(data, promoCode, authMode, phoneNumber)
    }
  }
}

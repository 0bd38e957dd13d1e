/*
 * Rebuilds the turn-off accounting screen arguments from a Bundle, reading the same data,
 * phoneNumber and currencies keys that ToOpeningConfirmation writes. fromBundle checks the keys in
 * that order, so the first missing or null value throws IllegalArgumentException and later keys
 * are not read.
 */
package args

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.otp.ConfirmationData
import androidx.navigation.NavArgs
import java.io.Serializable

data class TurnOffAccountingFragmentArgs(
  public val `data`: ConfirmationData,
  public val phoneNumber: String,
  public val currencies: Array<String>
) : NavArgs {
  public companion object {
    @JvmStatic
    @SuppressLint("BanUnsafeStringConversion")
    public fun fromBundle(bundle: Bundle): TurnOffAccountingFragmentArgs {
      // Sets the bundle's class loader to this class's loader so stored ConfirmationData can be
      // resolved when it is read.
      bundle.setClassLoader(TurnOffAccountingFragmentArgs::class.java.classLoader)
      val __data : ConfirmationData?
      if (bundle.containsKey("data")) {
        if (Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java) ||
            Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
          // Reads the value untyped and casts it, so a value of another type under this key fails
          // with ClassCastException.
          __data = bundle.get("data") as ConfirmationData?
        } else {
          throw UnsupportedOperationException(ConfirmationData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is still rejected, because all three fields are
        // non-null.
        if (__data == null) {
          throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
      }
      val __phoneNumber : String?
      if (bundle.containsKey("phoneNumber")) {
        __phoneNumber = bundle.getString("phoneNumber")
        if (__phoneNumber == null) {
          throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
      }
      val __currencies : Array<String>?
      if (bundle.containsKey("currencies")) {
        // An empty array passes; only a missing key or a null array is rejected.
        __currencies = bundle.getStringArray("currencies")
        if (__currencies == null) {
          throw IllegalArgumentException("Argument \"currencies\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"currencies\" is missing and does not have an android:defaultValue")
      }
      return TurnOffAccountingFragmentArgs(__data, __phoneNumber, __currencies)
    }
  }
}

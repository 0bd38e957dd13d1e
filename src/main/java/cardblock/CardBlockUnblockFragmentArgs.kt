/*
 * Typed navigation arguments holding a card state, a phone number and confirmation data, all
 * required and non-null. fromBundle reads the keys in that order and throws on the first problem.
 * A missing key or a null value gives IllegalArgumentException; a type that is neither Parcelable
 * nor Serializable gives UnsupportedOperationException.
 */
package cardblock

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.otp.ConfirmationData
import androidx.navigation.NavArgs
import java.io.Serializable

data class CardBlockUnblockFragmentArgs(
  val cardState: CardState,
  val phoneNumber: String,
  val otpData: ConfirmationData
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CardBlockUnblockFragmentArgs {
      val __cardState : CardState?
      if (bundle.apply { classLoader = CardBlockUnblockFragmentArgs::class.java.classLoader }.containsKey("cardState")) {
        // This reflection check depends only on the class, so in a given build it either always
        // passes or always throws. The cast below throws ClassCastException if the key holds
        // another type.
        if (Parcelable::class.java.isAssignableFrom(CardState::class.java) ||
            Serializable::class.java.isAssignableFrom(CardState::class.java)) {
          __cardState = bundle.get("cardState") as CardState?
        } else {
          throw UnsupportedOperationException(CardState::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__cardState == null) {
          throw IllegalArgumentException("Argument \"cardState\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cardState\" is missing and does not have an android:defaultValue")
      }
      val __phoneNumber : String?
      if (bundle.containsKey("phoneNumber")) {
        // getString returns null both for a stored null and for a non-String value under this key,
        // and both cases are rejected below.
        __phoneNumber = bundle.getString("phoneNumber")
        if (__phoneNumber == null) {
          throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
      }
      val __otpData : ConfirmationData?
      if (bundle.containsKey("otpData")) {
        if (Parcelable::class.java.isAssignableFrom(ConfirmationData::class.java) ||
            Serializable::class.java.isAssignableFrom(ConfirmationData::class.java)) {
          __otpData = bundle.get("otpData") as ConfirmationData?
        } else {
          throw UnsupportedOperationException(ConfirmationData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__otpData == null) {
          throw IllegalArgumentException("Argument \"otpData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"otpData\" is missing and does not have an android:defaultValue")
      }
      // Example: a bundle with only phoneNumber and otpData fails on cardState first, so the error
      // never mentions the other keys.
      return CardBlockUnblockFragmentArgs(__cardState, __phoneNumber, __otpData)
    }
  }
}

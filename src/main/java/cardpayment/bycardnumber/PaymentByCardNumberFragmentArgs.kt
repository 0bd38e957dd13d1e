/*
 * Rebuilds the payment-by-card-number screen's arguments from a Bundle. It reads two optional
 * keys, "recipient" and "repeat_operation", and returns a data class holding both values, with
 * null for any key that is absent.
 */
package cardpayment.bycardnumber

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.payment.a2c.Recipient
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import java.io.Serializable
import androidx.navigation.NavArgs

data class PaymentByCardNumberFragmentArgs(
  val recipient: Recipient? = null,
  val repeatOperation: RepeatOperation? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PaymentByCardNumberFragmentArgs {
      // Setting the class loader first lets the Bundle unmarshal the app's Recipient and
      // RepeatOperation classes, not only platform ones.
      bundle.setClassLoader(PaymentByCardNumberFragmentArgs::class.java.classLoader)
      val __recipient : Recipient?
      if (bundle.containsKey("recipient")) {
        // The type check runs only when the key is present. A type that is neither Parcelable nor
        // Serializable throws here instead of returning a value.
        if (Parcelable::class.java.isAssignableFrom(Recipient::class.java) ||
            Serializable::class.java.isAssignableFrom(Recipient::class.java)) {
          __recipient = bundle.get("recipient") as Recipient?
        } else {
          throw UnsupportedOperationException(Recipient::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent key gives null, which matches the constructor default.
        __recipient = null
      }
      val __repeatOperation : RepeatOperation?
      if (bundle.containsKey("repeat_operation")) {
        if (Parcelable::class.java.isAssignableFrom(RepeatOperation::class.java) ||
            Serializable::class.java.isAssignableFrom(RepeatOperation::class.java)) {
          __repeatOperation = bundle.get("repeat_operation") as RepeatOperation?
        } else {
          throw UnsupportedOperationException(RepeatOperation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __repeatOperation = null
      }
      return PaymentByCardNumberFragmentArgs(__recipient, __repeatOperation)
    }
  }
}

/*
 * Navigation directions to the payment form, carrying the repeat operation, the selected bank
 * details and an optional details array as Bundle arguments.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.domain.entity.sbp.Detail
import java.io.Serializable

public class ToPaymentDirections(
  public val operation: RepeatOperation,
  public val bankDetails: Detail?,
  public val details: Array<Detail>?,
) : NavDirections {
  public override val actionId: Int = R.id.toPayment

  /**
   * A new Bundle is built on every read.
   */
  public override val arguments: Bundle
    @SuppressLint("RestrictedApi")
    get() {
      val result = Bundle()
      // A null array is stored as null under the key.
      result.putParcelableArray("details", this.details)
      // The storage method is chosen at runtime from the declared class. Parcelable is tried
      // first, then Serializable, and any other type throws.
      if (Parcelable::class.java.isAssignableFrom(Detail::class.java)) {
        result.putParcelable("bank_details", this.bankDetails)
      } else if (Serializable::class.java.isAssignableFrom(Detail::class.java)) {
        // A null bankDetails is stored as a null Serializable.
        result.putSerializable("bank_details", this.bankDetails as Serializable?)
      } else {
        throw UnsupportedOperationException(Detail::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(RepeatOperation::class.java)) {
        result.putParcelable("operation", this.operation)
      } else if (Serializable::class.java.isAssignableFrom(RepeatOperation::class.java)) {
        result.putSerializable("operation", this.operation as Serializable)
      } else {
        throw UnsupportedOperationException(RepeatOperation::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ToPaymentDirections

    // Arrays are compared by content, since plain array equality compares references.
    if (!details.contentEquals(other.details)) return false
    if (bankDetails != other.bankDetails) return false
    if (operation != other.operation) return false

    return true
  }

  public override fun hashCode(): Int {
    // The hash uses contentHashCode for the array and 0 for a null. For example, with null details
    // and null bankDetails, the result is 31*(31*0+0)+operation.hashCode(), which is just 961
    // times 0 plus the operation hash.
    var result = details?.contentHashCode() ?: 0
    result = 31 * result + (bankDetails?.hashCode() ?: 0)
    result = 31 * result + operation.hashCode()
    return result
  }

  /**
   * The array is printed by content rather than by reference.
   */
  public override fun toString(): String =
      "ToPayment(details=${details.contentToString()}, bankDetails=${bankDetails}, operation=${operation})"
}

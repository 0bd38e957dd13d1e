/*
 * Describes the navigation action to the OTP confirmation screen, carrying one
 * SignConfirmationData value. Each read of arguments builds a new Bundle with that value under the
 * key "data". actionId names the action to take. Equality, hashing and the text form all rest on
 * the single data value.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment.preview

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.feature.payment.signature.R
import com.qualeto.android.feature.payment.signature.ui.fragment.entity.SignConfirmationData
import java.io.Serializable

internal class ToOtpConfirmationDirections(
  private val data: SignConfirmationData
) : NavDirections {
  /**
   * @return A `Bundle` object with the same state as these Arguments
   */
  public override val arguments: Bundle get() {
    val result = Bundle()
    // Parcelable is tried before Serializable. A class that implements neither makes every read of
    // arguments throw UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(SignConfirmationData::class.java)) {
      result.putParcelable("data", data as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SignConfirmationData::class.java)) {
      result.putSerializable("data", data as Serializable)
    } else {
      throw UnsupportedOperationException(SignConfirmationData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public override val actionId: Int get() = R.id.action_to_otp_confirmation

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ToOtpConfirmationDirections) return false
    if (data != other.data) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = data.hashCode()
    return result
  }

  public override fun toString(): String {
    return "ToOtpConfirmation(" +
        "data=" + data +
        ")"
  }
}

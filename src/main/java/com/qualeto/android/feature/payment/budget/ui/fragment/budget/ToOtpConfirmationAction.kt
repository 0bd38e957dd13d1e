/*
 * Navigation action to OTP confirmation that carries one SignConfirmationData under the key
 * "data". Its arguments Bundle is rebuilt on every read.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.entity.SignConfirmationData
import java.io.Serializable

data class ToOtpConfirmationAction(val data: SignConfirmationData) : NavDirections {
  override val actionId: Int get() = R.id.to_otp_confirmation

  override val arguments: Bundle get() {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored with
    // putParcelable. A type implementing neither makes each read of arguments throw.
    if (Parcelable::class.java.isAssignableFrom(SignConfirmationData::class.java)) {
      result.putParcelable("data", this.data as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(SignConfirmationData::class.java)) {
      result.putSerializable("data", this.data as Serializable)
    } else {
      throw UnsupportedOperationException(SignConfirmationData::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun toString(): String = "ToOtpConfirmation(data=$data)"
}

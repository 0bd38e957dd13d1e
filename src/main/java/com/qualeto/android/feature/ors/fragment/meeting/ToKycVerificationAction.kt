/*
 * Navigation directions for the toKycVerification action, carrying one Mode argument under the key
 * "mode". The bundle is rebuilt on each read, storing mode as Parcelable or Serializable according
 * to what Mode's class implements.
 */
package com.qualeto.android.feature.ors.fragment.meeting

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.qualeto.android.domain.entity.kyc.Mode
import com.qualeto.android.feature.ors.R

import java.io.Serializable

public data class ToKycVerificationAction(
  public val mode: Mode,
) : NavDirections {
  public override val actionId: Int = R.id.toKycVerification

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The checks run on the class, not the value, and Parcelable wins when Mode implements both.
      if (Parcelable::class.java.isAssignableFrom(Mode::class.java)) {
        result.putParcelable("mode", this.mode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Mode::class.java)) {
        result.putSerializable("mode", this.mode as Serializable)
      } else {
        throw UnsupportedOperationException(Mode::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun toString(): String = "ToKycVerification(mode=" + mode + ")"
}

/*
 * Describes navigation to identity verification. It carries the verification Mode in the argument
 * bundle under the key "mode".
 */
package com.qualeto.android.feature.crypto.auth.kyc

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.kyc.Mode
import java.io.Serializable

data class ToIdentityVerification(val mode: Mode) : NavDirections {
  override val actionId: Int = R.id.ToIdentityVerification

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The type check runs on Mode's class at runtime, and Parcelable is tried first. An enum
      // Mode is Serializable, so it takes the second branch; only a type with neither interface
      // reaches the exception.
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
}

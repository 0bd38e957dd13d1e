/*
 * Navigates to the direct bank status destination with fixed arguments, status false and settings
 * null. The type check picks the Settings storage method, and the key is left out without an error
 * if Settings is neither Parcelable nor Serializable. With no fields, every instance is equal and
 * shares one constant hash code.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.services.integration.Settings
import java.io.Serializable

class ToDirectBankStatusAction() : NavDirections {
  override val actionId: Int get() = R.id.to_direct_bank_status

  override val arguments: Bundle get() {
    val result = Bundle()
    result.putBoolean("status", false)
    if (Parcelable::class.java.isAssignableFrom(Settings::class.java)) {
      result.putParcelable("settings", null)
    } else if (Serializable::class.java.isAssignableFrom(Settings::class.java)) {
      result.putSerializable("settings", null)
    }
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ToDirectBankStatusAction) return false

    return true
  }

  override fun hashCode(): Int = 38347

  override fun toString(): String =
      "ToDirectBankStatus(status=false, settings=null)"
}

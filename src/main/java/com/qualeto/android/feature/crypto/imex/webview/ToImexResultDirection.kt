/*
 * Navigates to the result screen through action_to_imex_result, carrying the success flag under
 * the key "success" in a new Bundle built on each access.
 */
package com.qualeto.android.feature.crypto.imex.webview

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.R

data class ToImexResultDirection(val success: Boolean) : NavDirections {
  override val actionId: Int
    get() = R.id.action_to_imex_result

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putBoolean("success", this.success)
      return result
    }

  override fun toString(): String = "ToImexResult(success=$success)"
}

/*
 * Navigation action to the Imex web screen. It packs the url and redirect links under the keys
 * ImexConfirmationFragmentArgs.fromBundle reads.
 */
package com.qualeto.android.feature.crypto.imex.confirmation

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

internal data class ToImexWeb(
  val url: String,
  val successRedirectLink: String,
  val failRedirectLink: String
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_to_imex_web

  override val arguments: Bundle
    get() {
      // A new Bundle is built on every read of arguments.
      val result = Bundle()
      result.putString("url", this.url)
      result.putString("success_redirect_link", this.successRedirectLink)
      result.putString("fail_redirect_link", this.failRedirectLink)
      return result
    }
}

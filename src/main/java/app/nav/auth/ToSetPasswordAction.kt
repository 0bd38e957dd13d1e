/*
 * Navigation directions to the set-password destination. Each read of arguments builds a fresh
 * Bundle holding promoCode under promo_code, even when it is null.
 */
package app.nav.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.R

data class ToSetPasswordAction(
  val promoCode: String? = null
) : NavDirections {
  override val actionId: Int
    get() = R.id.to_set_password

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("promo_code", this.promoCode)
      return result
    }

  override fun toString(): String {
    return "ToSetPassword(promoCode=$promoCode)"
  }
}

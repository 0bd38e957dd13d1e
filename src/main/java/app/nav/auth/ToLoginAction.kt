/*
 * Navigation directions to the login destination. arguments always writes both already_registered
 * and promo_code into a fresh Bundle, storing a null promoCode as a null string.
 */
package app.nav.auth

import android.os.Bundle
import androidx.navigation.NavDirections
import com.qualeto.android.R

data class ToLoginAction(
  val alreadyRegistered: Boolean = false,
  val promoCode: String? = null
) : NavDirections {
  override val actionId: Int
    get() = R.id.to_login

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putBoolean("already_registered", this.alreadyRegistered)
      result.putString("promo_code", this.promoCode)
      return result
    }

  /**
   * Only toString is overridden; equals and hashCode still come from the data class.
   */
  override fun toString(): String {
    return "ToLogin(alreadyRegistered=$alreadyRegistered, promoCode=$promoCode)"
  }
}

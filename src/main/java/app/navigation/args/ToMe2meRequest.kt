/*
 * Describes navigation along action_me2me_request and packs the chosen Me2MeBank into a fresh
 * Bundle under the key "bank" each time arguments is read.
 */
package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.R
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import androidx.navigation.NavDirections
import java.io.Serializable

data class ToMe2meRequest(
  val bank: Me2MeBank
) : NavDirections {
  override val actionId: Int get() = R.id.action_me2me_request

  override val arguments: Bundle get() {
      val result = Bundle()
      // The check is on the declared class, not the instance, and Parcelable wins when both
      // interfaces apply.
      if (Parcelable::class.java.isAssignableFrom(Me2MeBank::class.java)) {
        result.putParcelable("bank", this.bank as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Me2MeBank::class.java)) {
        result.putSerializable("bank", this.bank as Serializable)
      } else {
        throw UnsupportedOperationException(Me2MeBank::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}

/*
 * Holds the navigation arguments for a request status fragment and rebuilds them from a Bundle.
 * The bank argument is required, status defaults to ResultCode.SUCCESS, and link defaults to null.
 * Each key is checked before it is read, so an absent optional key takes its default.
 */
package renvivex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.qualeto.core.data.entity.network.base.ResultCode
import java.io.Serializable

data class FpsRequestStatusFragmentArgs(
  val bank: Me2MeBank,
  val status: ResultCode = ResultCode.SUCCESS,
  val link: String? = null
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FpsRequestStatusFragmentArgs {
      // The class loader is set before any get call, so the Bundle can unparcel app-defined types
      // such as Me2MeBank.
      bundle.setClassLoader(FpsRequestStatusFragmentArgs::class.java.classLoader)
      val status : ResultCode
      if (bundle.containsKey("status")) {
        if (Parcelable::class.java.isAssignableFrom(ResultCode::class.java) ||
            Serializable::class.java.isAssignableFrom(ResultCode::class.java)) {
          // A status key that is present but holds null throws IllegalArgumentException rather
          // than falling back to SUCCESS.
          status = requireNotNull(bundle.get("status") as ResultCode?) {
            "Argument \"status\" is marked as non-null but was passed a null value."
          }
        } else {
          throw UnsupportedOperationException(ResultCode::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        status = ResultCode.SUCCESS
      }
      if (!bundle.containsKey("bank")) {
        throw IllegalArgumentException("Required argument \"bank\" is missing and does not have an android:defaultValue")
      }
      val bank : Me2MeBank?
      if (Parcelable::class.java.isAssignableFrom(Me2MeBank::class.java) ||
          Serializable::class.java.isAssignableFrom(Me2MeBank::class.java)) {
        // The Parcelable/Serializable check tests the declared type, not the stored value, so a
        // value of another type fails this cast with ClassCastException.
        bank = bundle.get("bank") as Me2MeBank?
      } else {
        throw UnsupportedOperationException(Me2MeBank::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      requireNotNull(bank) {
        "Argument \"bank\" is marked as non-null but was passed a null value."
      }
      val link : String?
      if (bundle.containsKey("link")) {
        // Unlike status and bank, a present link key that holds null simply yields a null link.
        link = bundle.getString("link")
      } else {
        link = null
      }
      return FpsRequestStatusFragmentArgs(bank, status, link)
    }
  }
}

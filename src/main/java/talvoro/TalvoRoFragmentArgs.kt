/*
 * Rebuilds a fragment's navigation arguments from a Bundle. The details key must be present, but
 * its value may be null. The contracts argument falls back to null when its key is absent. Either
 * value fails its cast if the Bundle holds a different type under that key.
 */
package talvoro

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.business.elterel.contracts.Contracts
import com.qualeto.android.domain.entity.event.Event.CurrencyControlFiles
import java.io.Serializable

data class TalvoRoFragmentArgs(
  val details: CurrencyControlFiles.Details?,
  val contracts: Contracts? = null
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TalvoRoFragmentArgs {
      // The class loader must be set before the get calls, so the Bundle can rebuild the parcelled
      // Details and Contracts objects.
      bundle.setClassLoader(TalvoRoFragmentArgs::class.java.classLoader)
      val details : CurrencyControlFiles.Details?
      if (bundle.containsKey("details")) {
        if (Parcelable::class.java.isAssignableFrom(CurrencyControlFiles.Details::class.java) ||
            Serializable::class.java.isAssignableFrom(CurrencyControlFiles.Details::class.java)) {
          details = bundle.get("details") as CurrencyControlFiles.Details?
        } else {
          throw UnsupportedOperationException(CurrencyControlFiles.Details::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing details key is an error even though the property is nullable, so callers must
        // always put the key, even with a null value.
        throw IllegalArgumentException("Required argument \"details\" is missing and does not have an android:defaultValue")
      }
      val contracts : Contracts?
      if (bundle.containsKey("contracts")) {
        if (Parcelable::class.java.isAssignableFrom(Contracts::class.java) ||
            Serializable::class.java.isAssignableFrom(Contracts::class.java)) {
          // A stored null is accepted here and gives null contracts, the same result as an absent
          // key.
          contracts = bundle.get("contracts") as Contracts?
        } else {
          throw UnsupportedOperationException(Contracts::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        contracts = null
      }
      return TalvoRoFragmentArgs(details, contracts)
    }
  }
}

/*
 * Navigation direction that carries a BankArrear event to the to_card_index_service destination
 * under the key "event". Equality and hash code depend only on the event.
 */
package navigation.actions

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.event.Event.BankArrear
import java.io.Serializable
import androidx.navigation.NavDirections

class ToCardIndexServiceAction(
  val event: BankArrear
) : NavDirections {
  override val actionId: Int = R.id.to_card_index_service

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is tried before Serializable, so a type that implements both is stored as
      // Parcelable. A type that implements neither makes reading arguments throw.
      if (Parcelable::class.java.isAssignableFrom(BankArrear::class.java)) {
        result.putParcelable("event", this.event as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BankArrear::class.java)) {
        result.putSerializable("event", this.event as Serializable)
      } else {
        throw UnsupportedOperationException(BankArrear::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ToCardIndexServiceAction) return false
    if (event != other.event) return false
    return true
  }

  override fun hashCode(): Int = event.hashCode()

  override fun toString(): String = "ToCardIndexService(event=$event)"
}

/*
 * Packs optional card index details and a list position into the arguments of a navigation action,
 * storing the details as Parcelable when their type allows it. Equality is value-based over both
 * fields.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.event.Event
import java.io.Serializable

class CardIndexAction(
    val details: Event.Arrears.CardIndexDetails? = null,
    val position: Int = 0
) : NavDirections {
    override val actionId: Int = R.id.to_common_exchange_controls_card_index

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Event.Arrears.CardIndexDetails::class.java)) {
                // The details go to putParcelable uncast, so their type is statically Parcelable
                // and this branch is taken. A null value is stored as null under "details".
                result.putParcelable("details", this.details)
            } else if (Serializable::class.java.isAssignableFrom(Event.Arrears.CardIndexDetails::class.java)) {
                result.putSerializable("details", this.details as Serializable?)
            }
            result.putInt("position", this.position)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardIndexAction) return false
        if (details != other.details) return false
        return position == other.position
    }

    /**
     * With no details the hash is just the position: position 3 gives 0*31+3 = 3.
     */
    override fun hashCode(): Int = (details?.hashCode() ?: 0) * 31 + position

    override fun toString(): String = "ToCommonElteRelCardIndex(details=$details, position=$position)"
}

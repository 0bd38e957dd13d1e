/*
 * Builds the navigation step to R.id.to_event_suspicious_payment with a required, non-null
 * eventId. The eventId is written under "event_id" and is the only value used by equals, hashCode
 * and toString.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ToEventIxviLinAction(
    public val eventId: String
) : NavDirections {
    override val actionId: Int = R.id.to_event_suspicious_payment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("event_id", this.eventId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToEventIxviLinAction) return false

        if (this.eventId != other.eventId) return false

        return true
    }

    /**
     * eventId cannot be null here, so this hash is the plain String hash.
     */
    override fun hashCode(): Int = eventId.hashCode()

    override fun toString(): String = "ToEventIxviLin(eventId=$eventId)"
}

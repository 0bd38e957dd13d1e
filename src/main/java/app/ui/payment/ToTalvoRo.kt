/*
 * Navigation directions that pack the optional details and contracts into an argument bundle and
 * name the action id for this move. The arguments getter builds a new bundle on every read.
 */
package app.ui.payment

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.domain.entity.business.elterel.contracts.Contracts
import com.qualeto.android.domain.entity.event.Event
import java.io.Serializable
import androidx.navigation.NavDirections

data class ToTalvoRo(
    val details: Event.CurrencyControlFiles.Details?,
    val contracts: Contracts?
) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The bundle method is chosen from the declared type, not the runtime value, so a null
            // details is still stored under its key as null.
            if (Parcelable::class.java.isAssignableFrom(Event.CurrencyControlFiles.Details::class.java)) {
                result.putParcelable("details", this.details as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Event.CurrencyControlFiles.Details::class.java)) {
                result.putSerializable("details", this.details as Serializable?)
            } else {
                // Reading arguments throws when the details type is neither Parcelable nor
                // Serializable.
                throw UnsupportedOperationException(
                    Event.CurrencyControlFiles.Details::class.java.name + " must implement " +
                        "Parcelable or Serializable or must be an Enum."
                )
            }
            // Unlike details, contracts whose type is neither Parcelable nor Serializable are left
            // out of the bundle with no error.
            if (Parcelable::class.java.isAssignableFrom(Contracts::class.java)) {
                result.putParcelable("contracts", this.contracts as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Contracts::class.java)) {
                result.putSerializable("contracts", this.contracts as Serializable?)
            }
            return result
        }

    override val actionId: Int
        get() = R.id.action_paymentFragment_to_talvoRoFragment
}

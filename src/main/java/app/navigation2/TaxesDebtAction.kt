/*
 * Turns optional tax debt details into the single argument of the accounting taxes debt navigation
 * action, keyed "details_debt", and compares instances by those details.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.event.Event
import java.io.Serializable

class TaxesDebtAction(val detailsDebt: Event.TaxesDebt.Details?) : NavDirections {
    override val actionId: Int = R.id.to_accounting_taxes_debt

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Event.TaxesDebt.Details::class.java)) {
                // The details are passed to putParcelable uncast, so their type is statically
                // Parcelable and this branch runs. A null value is stored as null.
                result.putParcelable("details_debt", this.detailsDebt)
            } else if (Serializable::class.java.isAssignableFrom(Event.TaxesDebt.Details::class.java)) {
                result.putSerializable("details_debt", this.detailsDebt as Serializable?)
            } else {
                throw UnsupportedOperationException(Event.TaxesDebt.Details::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaxesDebtAction) return false
        return detailsDebt == other.detailsDebt
    }

    /**
     * Null details hash to 0, consistent with equals treating two nulls as equal.
     */
    override fun hashCode(): Int = detailsDebt?.hashCode() ?: 0

    override fun toString(): String = "ToAccountingTaxesDebt(detailsDebt=$detailsDebt)"
}

/*
 * Navigation action toward the taxes debt screen that packs its optional details under the key
 * details_debt.
 */
package app.debt

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.R
import com.qualeto.android.domain.entity.event.Event
import java.io.Serializable

/**
 * Navigation action to the accounting taxes debt screen.
 */
data class ToAccountingTaxesDebtAction(
        val detailsDebt: Event.TaxesDebt.Details?
) : NavDirections {

    override val actionId: Int
        get() = R.id.to_accounting_taxes_debt

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check tests the declared class rather than the value, and Parcelable wins when
            // both apply; a null detailsDebt becomes a null entry.
            if (Parcelable::class.java.isAssignableFrom(Event.TaxesDebt.Details::class.java)) {
                result.putParcelable("details_debt", this.detailsDebt as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Event.TaxesDebt.Details::class.java)) {
                result.putSerializable("details_debt", this.detailsDebt as Serializable?)
            } else {
                // Reached only if the details class implements neither interface; then every read
                // of arguments throws.
                throw UnsupportedOperationException(Event.TaxesDebt.Details::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun toString(): String = "ToAccountingTaxesDebt(detailsDebt=" + detailsDebt + ")"
}

package app.dispatch

import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesCorrespondent
import app.model3.PeltariaMainButton
import app.model3.Address

/**
 * Variant 0 matches RequisitesCorrespondent and variant 1 matches PeltariaMainButton. Every other
 * variant tests for Address. The list and position are ignored.
 */
class InstanceOfPredicate(private val variant: Int) : (Any?, List<Any?>, Int) -> Boolean {

    override fun invoke(item: Any?, list: List<Any?>, position: Int): Boolean {
        when (variant) {
            0 -> return item is RequisitesCorrespondent
        }
        when (variant) {
            1 -> return item is PeltariaMainButton
        }
        return item is Address
    }
}

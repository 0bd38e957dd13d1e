package app.dispatch

import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.core.data.entity.ui.data.business_account.requisites.RequisitesInformation
import app.model3.PeltariaMainEmployees

/**
 * Variants 0, 1 and 2 match RequisitesInformation, String and PeltariaMainEmployees. Any other
 * variant tests for Operation. The list and position are unused.
 */
class TypeCheckPredicate(private val variant: Int) : (Any?, List<Any?>, Int) -> Boolean {

    override fun invoke(item: Any?, list: List<Any?>, position: Int): Boolean {
        when (variant) {
            0 -> return item is RequisitesInformation
        }
        when (variant) {
            1 -> return item is String
        }
        when (variant) {
            2 -> return item is PeltariaMainEmployees
        }
        return item is Operation
    }
}

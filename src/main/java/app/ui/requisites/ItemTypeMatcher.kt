/*
 * Decides whether a list item belongs to a view kind: type 0 accepts RecentCounterParty, any other
 * type accepts IncomeTypeCode, ignoring the list and index.
 */
package app.ui.requisites

import app.payment.RecentCounterParty
import com.qualeto.android.domain.entity.payment.validation.ValidationData

class ItemTypeMatcher(private val type: Int) : Function3<Any, List<Any>, Int, Boolean> {

    override fun invoke(item: Any, items: List<Any>, index: Int): Boolean {
        return when (type) {
            0 -> item is RecentCounterParty
            else -> item is ValidationData.Requisites.IncomeTypeCode
        }
    }
}

/*
 * Checks whether a list item belongs to the one class chosen by index. The list and position
 * arguments are never read.
 */
package app.factory

import app.calendar.model.DateTypeItem
import app.contract2.Contract
import employees.EmployeesPage
import app.payment.requisites.Requisites
import records.RecordItem
import com.qualeto.android.domain.entity.ors.MeetingDraft
import com.qualeto.android.domain.entity.services.exchange.Rate
import kotlin.jvm.internal.Lambda

class SelectableItemTypeMatcher(arity: Int, index: Int) : Lambda<Boolean>(arity), (Any?, List<*>, Int) -> Boolean {

    val index: Int = index

    override fun invoke(p1: Any?, p2: List<*>, p3: Int): Boolean {
        // Any index other than 0 to 5, negatives included, matches Contract. A null item never
        // matches any branch.
        return when(this.index) {
            0 -> p1 is DateTypeItem
            1 -> p1 is EmployeesPage
            2 -> p1 is Rate.Currency
            3 -> p1 is MeetingDraft
            4 -> p1 is Requisites
            5 -> p1 is RecordItem
            else -> p1 is Contract
        }
    }
}

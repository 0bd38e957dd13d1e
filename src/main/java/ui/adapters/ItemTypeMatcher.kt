package ui.adapters

import app.advisor.AnswerObject
import app.ui2.ParcelableItem
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.ors.OpeningDetails
import entries.EntryItem
import records.RecordItem
import results.ResultItem
import sections.SectionItem
import kotlin.jvm.internal.Lambda

/**
 * Adapter delegate item type checks; [id] selects the checked type.
 */
class ItemTypeMatcher(arity: Int, val id: Int) : Lambda<Boolean>(arity), (Any?, List<*>, Int) -> Boolean {

    /**
     * Only item is tested, and items and position are ignored. Any id above 9 tests for
     * SectionItem.
     */
    override fun invoke(item: Any?, items: List<*>, position: Int): Boolean {
        return when (id) {
            0 -> item is Invoice.Product
            1 -> item is ResultItem
            2 -> item is Pair<*, *>
            3 -> item is OpeningDetails.Company
            4 -> item is RecordItem
            5 -> item is ParcelableItem
            6 -> item is EntryItem
            7 -> item is String
            8 -> item is PaymentForms.Category
            9 -> item is AnswerObject
            else -> item is SectionItem
        }
    }
}

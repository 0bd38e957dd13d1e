package ui.adapters

import blocks.BlockItem
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.ors.OpeningDetails
import entries.EntryItem
import infoitems.InfoItem
import records.RecordItem
import results.ResultItem
import sections.SectionItem

/**
 * Adapter delegate item type checks; [id] selects the checked type.
 */
class ItemTypeMatcher(val id: Int) : (Any?, Any?, Any?) -> Any? {

    /**
     * Only item is tested, and items and position are ignored. Any id above 9 tests for
     * SectionItem.
     */
    override fun invoke(item: Any?, items: Any?, position: Any?): Any? {
        return when (id) {
            0 -> item is Invoice.Product
            1 -> item is ResultItem
            2 -> item is Pair<*, *>
            3 -> item is OpeningDetails.Company
            4 -> item is RecordItem
            5 -> item is InfoItem
            6 -> item is EntryItem
            7 -> item is String
            8 -> item is PaymentForms.Category
            9 -> item is BlockItem
            else -> item is SectionItem
        }
    }
}

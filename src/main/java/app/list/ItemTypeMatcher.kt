/*
 * Acts as a three-argument predicate that tests whether an item is of the class chosen by kind,
 * and it ignores the list and int arguments.
 */
package app.list

import app.details.ItemTitle
import app.model3.PeltariaMainMerchants
import profile.ProfileItem
import app.ui.cards.LevelCardModel
import com.qualeto.android.payments.ui.enums.Forms

class ItemTypeMatcher(private val kind: Int) : Function3<Any?, List<Any>, Int, Boolean> {

    override fun invoke(
        item: Any?,
        p2: List<Any>,
        p3: Int
    ): Boolean {
        // Kinds 0 to 4 pick one class each, and any other kind, such as 7, checks Operation; a
        // null item never matches.
        return when (kind) {
            0 -> item is PeltariaMainMerchants
            1 -> item is ProfileItem
            2 -> item is LevelCardModel
            3 -> item is ItemTitle
            4 -> item is Forms
            else -> item is com.qualeto.android.domain.entity.operation.Operation
        }
    }
}

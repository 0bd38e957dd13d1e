/*
 * Acts as a three-argument predicate that tests whether an item is of the class chosen by kind,
 * and it ignores the list and int arguments.
 */
package app.list

import app.details.ItemSubtitle
import app.model3.Group2
import app.ui.actions.HeaderItem
import app.ui.cards.QuestionModel
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.android.domain.entity.services.peltaria.MainReceivePayments

class ItemKindMatcher(private val kind: Int) : Function3<Any?, List<Any>, Int, Boolean> {

    override fun invoke(
        item: Any?,
        p2: List<Any>,
        p3: Int
    ): Boolean {
        // Kinds 0 to 5 each pick one class, and any other kind checks ItemSubtitle; for example,
        // kind 2 matches only Strings, and a null item never matches.
        return when (kind) {
            0 -> item is MainReceivePayments
            1 -> item is Group2
            2 -> item is String
            3 -> item is HeaderItem
            4 -> item is Rate.Currency
            5 -> item is QuestionModel
            else -> item is ItemSubtitle
        }
    }
}

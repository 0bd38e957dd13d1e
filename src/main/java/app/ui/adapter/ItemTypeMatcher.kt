/*
 * Checks whether an item has the type chosen by kind, in the (item, items, position) shape of a
 * matcher function; the list and position are ignored.
 */
package app.ui.adapter

import app.bank.Code
import app.ui.items.PlaceholderImageItem
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.android.feature.crypto.buying.coin.adapter.CoinItem

class ItemTypeMatcher(private val kind: Int) :
    Function3<Any, List<Any>, Int, Boolean> {
    override fun invoke(item: Any, items: List<Any>, pos: Int): Boolean {
        // Kind values 0 to 4 pick fixed types, and any other value, negatives included, matches
        // only String.
        return when (kind) {
            0 -> item is BankSearchRequest
            1 -> item is Code
            2 -> item is PlaceholderImageItem
            3 -> item is CoinItem
            4 -> item is ValidationData.Requisites.IncomeTypeCode
            else -> item is String
        }
    }
}

package ui.list

import app.model2.Partner
import app.ui.binding2.ExchangeRateParams

/**
 * Replaces the following lambdas:
 * 0: { item, _, _ ->
 *         item is Partner
 *     }
 *
 * 1: { item, _, _ ->
 *         item is ExchangeRateParams
 *     }
 *
 */
internal class ItemTypePredicate(
    private val kind: Int
) : Function3<Any, List<Any>, Int, Boolean> {
    /**
     * Only the item is checked; the list and the position are ignored.
     */
    override fun invoke(
        item: Any,
        receiver1: List<Any>,
        receiver2: Int,
    ): Boolean {
        // Kind 0 matches Partner and any other kind matches ExchangeRateParams.
        return when (kind) {
            0 -> item is Partner
            else -> item is ExchangeRateParams
        }
    }
}

/*
 * Filters Samsung Pay cards by last four digits and updates the shared status with availability
 * and the first match's token. It then reports whether any card matched.
 */
package wallet

import samsungpay.SpayCardInfo
import samsungpay.SpayCardListCallback

internal class CardListFilterCallback(

    private val cardLast4: String?,
    private val interactor: WalletCardManager,
    private val callback: (Boolean) -> Unit

) : SpayCardListCallback {

    /**
     * On error, availability is cleared and the callback is never invoked.
     */
    override fun onCardListError() { interactor.samsungPayStatus.isAvailable = false }

    override fun onCardList(cards: ArrayList<SpayCardInfo>?) {

        val filtered = cards?.filter { it.data.getString("last4Fpan") == cardLast4 }

        interactor.samsungPayStatus.apply {
            // Availability is the inverse of the match: a null list or no match gives true, while
            // one matching card gives false and stores its token.
            isAvailable = filtered.isNullOrEmpty()
            token = filtered?.firstOrNull()?.token
        }

        callback(!filtered.isNullOrEmpty())
    }
}

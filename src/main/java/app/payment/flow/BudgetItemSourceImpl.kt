/*
 * Loads an item by passing the id unchanged to the API's fetchTreasuryData.
 */
package app.payment.flow

import app.payment.api.PaymentPartnerApi

class BudgetItemSourceImpl(
    val store: PaymentPartnerApi,
) : BudgetItemSource {

    override suspend fun loadItem(id: String) =
        store.fetchTreasuryData(id)
}

/*
 * Carries out the payment remote calls by passing each one straight to PaymentApi and returning
 * its result as is. Only registerStoredDevice does more: it first reads the stored id from
 * ValueProvider and skips the network call when there is none.
 */
package payments.data

import app.paymentapi.PaymentApi
import app.value.ValueProvider
import com.qualeto.android.domain.entity.common.Scenario

class PaymentsRemoteSourceImpl(
    val api: PaymentApi,
    val valueProvider: ValueProvider
) : PaymentsRemoteSource {

    // Registers again with the stored id, if there is one.
    override suspend fun registerStoredDevice() {
        val id = valueProvider.getValue()
        // A null id leaves nothing to register, so the call returns without error and without
        // contacting the api; when it does call, the api's response is dropped.
        if (id != null) {
            api.registerDevice(id)
        }
    }

    override suspend fun fetchOrganization(id: String): Any? = api.fetchOrganization(id)

    override suspend fun fetchPayment(id: String, amount: String): Any? = api.fetchPayment(id, amount)

    override suspend fun fetchSettings(id: String): Any? = api.fetchSettings(id)

    override suspend fun submitScenario(orderId: String, scenario: Scenario): Any? = api.submitScenario(orderId, scenario)

    override suspend fun fetchScenario(orderId: String, scenario: Scenario): Any? = api.fetchScenario(orderId, scenario)

    override suspend fun setNotifications(enabled: Boolean): Any? = api.setNotifications(enabled)

    override suspend fun registerDevice(id: String): Any? = api.registerDevice(id)

    override suspend fun updateFlag(enabled: Boolean): Any? = api.updateFlag(enabled)
}

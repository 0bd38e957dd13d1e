/*
 * Declares the suspending remote calls for payments: device registration, organization, payment,
 * settings and scenario lookups, and notification and flag updates; all but registerStoredDevice
 * return untyped Any? results.
 */
package payments.data

import com.qualeto.android.domain.entity.common.Scenario

interface PaymentsRemoteSource {

    suspend fun registerStoredDevice()

    suspend fun fetchOrganization(id: String): Any?

    suspend fun fetchPayment(id: String, amount: String): Any?

    suspend fun fetchSettings(id: String): Any?

    suspend fun submitScenario(orderId: String, scenario: Scenario): Any?

    suspend fun fetchScenario(orderId: String, scenario: Scenario): Any?

    suspend fun setNotifications(enabled: Boolean): Any?

    suspend fun registerDevice(id: String): Any?

    suspend fun updateFlag(enabled: Boolean): Any?
}

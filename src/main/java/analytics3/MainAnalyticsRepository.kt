/*
 * Holds the state that main-screen analytics jobs share: the router, the account repository, the
 * feed state, the last scenario and the account currency. On construction it launches a collector
 * on an IO scope. That collector copies the currency of each non-null observed account into
 * additionalAccountData, lowercased.
 */
package analytics3

import analytics.AnalyticsRouter
import com.qualeto.android.core.analytics.MainScenario
import com.qualeto.android.domain.entity.operation.PaymentType
import com.qualeto.android.domain.entity.organization.BankAccount
import app.analytics.data.AdditionalAccountData
import app.analytics.data.OperationAnalyticsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import bank.repository.BankAccountRepository

class MainAnalyticsRepository(val analyticsRouter: AnalyticsRouter, val accountRepository: BankAccountRepository) {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others in this scope.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    val additionalAccountData = AdditionalAccountData()

    val feedState = OperationAnalyticsData()

    /**
     * MainScenarioJob reads this to decide whether to send an event, then replaces it.
     */
    var scenario: MainScenario? = null

    init {
        scope.launch {
            // filterNotNull drops null emissions, so the currency keeps its last value until a
            // real account arrives.
            accountRepository.observeAccount(null).filterNotNull().collect(CurrencyCollector())
        }
    }

    companion object {

        /**
         * The domain enum is mapped to the network enum by name. valueOf throws
         * IllegalArgumentException if the network enum has no constant with that name.
         */
        fun getPaymentTypeValue(paymentType: PaymentType): String = com.qualeto.android.data.network.response.operation.PaymentType.valueOf(paymentType.name).value.lowercase()
    }

    inner class CurrencyCollector : FlowCollector<BankAccount> {

        override suspend fun emit(it: BankAccount) {
            val currencyCode = it.currencyCode
            additionalAccountData.currency = currencyCode?.lowercase()
        }
    }
}

/*
 * Waits one second, then stores the given scenario in the shared repository. Unless the previous
 * scenario was OPEN or SELECT, it also sends a Main screen event with the first RKO and card
 * balances, the currency and the scenario.
 */
package analytics3

import analytics.AnalyticsEvent
import analytics.ProviderSets
import com.qualeto.android.core.analytics.MainScenario
import com.qualeto.android.domain.entity.organization.AccountType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class MainScenarioJob(private val repository: MainAnalyticsRepository, private val scenario: MainScenario) {

    suspend fun run() {
        // delay suspends, so cancelling the calling coroutine during this wait skips the whole
        // job.
        delay(1000L)
        val previousScenario = repository.scenario
        // The scenario is stored on both paths, so the next job compares against this one. For
        // example, OPEN followed by any scenario sends nothing for the second one.
        if ((previousScenario == MainScenario.OPEN) || (previousScenario == MainScenario.SELECT)) {
            repository.scenario = this.scenario
            return
        }
        repository.scenario = this.scenario
        // first() takes only the current account list. A null list or a missing account type gives
        // null balances.
        val accountsList = repository.accountRepository.getAccounts().first()

        val event = AnalyticsEvent.Main.Screen("Main")
        event.providers = ProviderSets.MIX_PANEL_AND_APP_METRICA
        event.properties = mapOf(
            "balance_ip" to accountsList?.firstOrNull {
                it.accType == AccountType.RKO
            }?.saldo,
            "balance_card" to accountsList
                ?.firstOrNull { it.accType == AccountType.CARD }?.saldo,
            "currency" to repository.additionalAccountData.currency?.lowercase(),
            "scenario" to scenario.value,
        )
        repository.analyticsRouter.trackEvent(event)
    }
}

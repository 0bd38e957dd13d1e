/*
 * Starts three coroutines in the given scope. One requests services only if the services flow's
 * replay cache holds no services, one feeds that flow into ServiceCollector, and one feeds account
 * service data into AccountingDataCollector for the target page.
 */
package app.deeplink.preload

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.qualeto.android.common.notification.TargetPage
import com.qualeto.android.presentation.presenter.common.deep_linking.preload.PreloadPresenter

class ShowcasePreloadCoroutine(
    private val scope: CoroutineScope,
    private val presenter: PreloadPresenter,
    private val page: TargetPage,
) {

    fun start() {
        scope.launch {
            // Request the services only while the current list is empty
            if (presenter.settingsRepository.servicesFlow.replayCache.flatten().isEmpty()) {
                presenter.settingsRepository.getServices()
            }
        }
        // Each collector runs in its own coroutine, so neither blocks the other or the request
        // above.
        scope.launch {
            presenter.settingsRepository.servicesFlow.collect(ServiceCollector(presenter))
        }
        scope.launch {
            presenter.accountRepository.getServiceDataFlow().collect(AccountingDataCollector(presenter, page))
        }
    }
}

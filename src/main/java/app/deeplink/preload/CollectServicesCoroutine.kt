/*
 * Loads primary and secondary services from the presenter's settings repository and quietly does
 * nothing if the result is not Success. If the service of the requested type is an
 * accounting-integrations service that has no integrations list, or whose DIRECT_BANK integration
 * is DISABLED, it shows the service dialog on the main context. In every other case it runs the
 * preload, including when no service of that type exists.
 */
package app.deeplink.preload

import app.crypto.result.Result
import kotlin.coroutines.cancellation.CancellationException
import app.util.AppUtils
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.domain.entity.services.integration.IntegrationCode
import com.qualeto.android.domain.entity.services.integration.IntegrationStatus
import com.qualeto.android.presentation.presenter.common.deep_linking.preload.PreloadPresenter

class CollectServicesCoroutine(private val presenter: PreloadPresenter, private val serviceType: Service.Type) {
    suspend operator fun invoke() {
        // Получение списка сервисов
        val servicesList = (presenter.settingsRepository.getServices() as? Result.Success)?.data
            ?.let { it.primaryServices + it.secondaryServices } ?: return
        // Marks that runPreload has been entered, so the catch block does not start it a second
        // time when it throws.
        var preloadStarted = false
        try {
            // Проверка на сервис интеграции
            val accountingService = servicesList.firstOrNull { it.type == serviceType }
            if (accountingService?.type == Service.Type.ACCOUNTING_INTEGRATIONS) {
                val serviceData = (accountingService as Service.AccountingIntegrationsService).serviceData
                if (serviceData?.integrations != null) {
                    // A missing DIRECT_BANK entry gives a null status, which is not DISABLED, so
                    // preload runs.
                    val isDisabled =
                        serviceData.integrations.firstOrNull { it.code == IntegrationCode.DIRECT_BANK }?.status == IntegrationStatus.DISABLED
                    if (!isDisabled) {
                        preloadStarted = true
                        presenter.runPreload()
                        return
                    }
                }
                // Интеграций нет или прямой банк отключён
                AppUtils.withMainContext { ShowViewCoroutine(presenter)() }
                return
            }

            preloadStarted = true
            presenter.runPreload()
        } catch (e: Throwable) {
            // Cancellation is rethrown so it is not swallowed. Other failures before preload
            // starts, such as a failed cast at the integrations check or a throwing dialog, fall
            // back to runPreload.
            if (e is CancellationException || preloadStarted) throw e
            presenter.runPreload()
        }
    }
}

/*
 * Turns off the DIRECT_BANK integration as a suspend extension of the presenter. It asks the
 * interactor to disable it and then clears the loading and busy state on the main context. On
 * success it sends analytics, deletes two cached files and tells the view; any other result goes
 * to handleServerError.
 */
package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.control

import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.core.analytics.IntegrationScenario
import com.qualeto.android.domain.entity.services.integration.IntegrationCode
import java.io.File
import java.util.Collections
import app.crypto.result.Result

internal suspend fun DirectBankControlPresenter.disableIntegrationCoroutine() {
    // делаем продукту запрос на отключение интеграции
    val disableIntegrationResult = accountingIntegrationsInteractor.disableIntegration(IntegrationCode.DIRECT_BANK)

    // This runs before the result is checked, so the screen is freed after a failure too.
    AppUtils.withMainContext {
        viewState?.showLoadingIndicator(false) // скрываем индикатор загрузки
        viewState?.setBusy(isBusy = false) // убираем флаг занятости экрана
    }

    if (disableIntegrationResult is Result.Success<*>) {
        val event: AnalyticsEvent = AnalyticsEvent.Action.Named("Services.integrations.disabling.confirmed")
        event.params = Collections.singletonMap("scenario", IntegrationScenario.ONE_C.value)
        analyticsTracker.sender.trackEvent(event)

        // удаляем файлы из кэша
        val cacheFolderPath = context.cacheDir.toString()
        // File.delete returns false instead of throwing when the file is absent.
        File("$cacheFolderPath/$firstCacheFileName").delete()
        File("$cacheFolderPath/$secondCacheFileName").delete()

        AppUtils.withMainContext {
            // показываем, что интеграция выключилась
            viewState?.showIntegrationDisabled()
        }
    } else {
        handleServerError(disableIntegrationResult, null)
    }
}

package com.qualeto.android.presentation.presenter.services.loans

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.LoansState

/**
 * Телеметрия открытия главного экрана кредитов: сценарий, состояние (заявка / оформление), признак заполненного email.
 */
internal class TrackLoanMainContinuation(private val presenter: ApplicationPresenter) {

    /**
     * Сохраняет состояние в свойства сессии кредитов и отправляет событие открытия главного экрана.
     */
    suspend operator fun invoke() {
        with(presenter.analytics) {
            val currentLoanLink = presenter.profile.getService()?.serviceData?.loanLink
            val controllers =
                if (currentLoanLink.isNullOrEmpty()) LoansState.MAKE_REQUEST else LoansState.FLOW
            // Uses isNullOrEmpty, so a whitespace-only email counts as present.
            val hasName = presenter.loanService.getClientDetails()?.email.isNullOrEmpty().not()
            // Session properties are stored before the event is sent.
            loanSession.properties.controllers = controllers
            loanSession.properties.lock = hasName
            loanSession.source.trackEvent(
                AnalyticsEvent.Screen.Open("Services.loans.main").apply {
                    params = mapOf(
                        "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                        "scenario_id" to loanSession.properties.scenarioId,
                        "state" to controllers.value,
                        "email_filled" to hasName,
                        "mvp" to true
                    )
                })
        }
    }
}

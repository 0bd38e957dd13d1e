package com.qualeto.android.presentation.presenter.services.loans

import app.util.AppUtils
import com.qualeto.android.domain.entity.services.Service
import kotlinx.coroutines.flow.FlowCollector

/**
 * Отслеживание списка услуг кредитов и заполнение формы заявки: ссылкой на заявку либо данными клиента и email.
 */
internal class CollectServicesContinuation(private val presenter: ApplicationPresenter) {

    /**
     * Подписывается на поток услуг из [ApplicationPresenter.profile] и передаёт их в [ServicesFlowCollector].
     */
    suspend operator fun invoke() {
        presenter.profile.observeServices().collect(ServicesFlowCollector(presenter))
    }

    /**
     * Вызов хендлера списка услуг и обновление view-state.
     */
    class ServicesFlowCollector(
        private val presenter: ApplicationPresenter
    ) : FlowCollector<List<Service.ObviNor>> {
        override suspend fun emit(value: List<Service.ObviNor>) {
            handleServices(value)
        }

        /**
         * Определение первого [Service.ObviNor] и корректировка отображаемых полей в зависимости от ссылки на заявку.
         */
        suspend fun handleServices(list: List<Service.ObviNor>) {
            // An empty list leaves the form untouched, and only the first service is used.
            val service = list.firstOrNull() ?: return
            val loanLink = service.serviceData.loanLink
            if (loanLink != null) {
                AppUtils.withMainContext {
                    // Only the link is passed, so isResident falls back to false and email to
                    // null.
                    presenter.viewState.showClientInfo(name = loanLink)
                }
            } else {
                val client = presenter.loanService.getClientDetails()
                // True only for a non-blank client email, so null client details also give false.
                val isResident = client?.email.isNullOrBlank().not()
                val email = presenter.profile.getEmail()
                AppUtils.withMainContext {
                    presenter.viewState.showClientInfo(
                        isResident = isResident,
                        email = email
                    )
                }
            }
            // Runs after either branch, so client info is always set before the service data.
            AppUtils.withMainContext {
                presenter.viewState.showService(service.serviceData)
            }
        }
    }
}

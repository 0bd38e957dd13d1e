package app.requisites

import com.qualeto.android.presentation.presenter.business_account.requisites.RequisitesPresenter
import kotlinx.coroutines.flow.filterNotNull

/** Загружает организацию и строит реквизиты для каждого счёта из потока. */
internal suspend fun getAccountData(presenter: RequisitesPresenter) {
    val repository = presenter.resourceProvider
    // Without an organization the account flow is never collected, so nothing is built.
    val organization = repository.getOrganizationInfo() ?: return
    repository.getBusinessAccountFlow().filterNotNull().collect(AccountDataCollector(presenter, organization))
}

/*
 * Collects accounting service data for a deep link. Once an application form is present, it hides
 * loading and opens a dialog screen built by the presenter's account store, chosen by the target
 * page. Values without a form are skipped, so the loading indicator stays up until one arrives.
 */
package app.deeplink.preload

import app.util.AppUtils
import com.qualeto.android.common.notification.TargetPage
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import com.qualeto.android.presentation.presenter.common.deep_linking.preload.PreloadPresenter
import kotlinx.coroutines.flow.FlowCollector

class AccountingDataCollector(
    private val presenter: PreloadPresenter,
    private val page: TargetPage,
) : FlowCollector<AccountingServiceData> {

    override suspend fun emit(value: AccountingServiceData) {
        val applicationForm = value.applicationForm
        // A null form leaves the view untouched, and later emissions are still handled.
        if (applicationForm != null) {
            AppUtils.withMainContext {
                val dependency = presenter.accountStore
                presenter.viewState?.hideLoading()

                when (page) {
                    TargetPage.ACTIVATION_OF_ACCOUNTING -> {
                        // Without snils, the bonus screen is shown instead of the application
                        // screen built from the form.
                        if (applicationForm.snils == null) {
                            presenter.viewState?.showDialog(dependency.createBonusScreen())
                        } else {
                            presenter.viewState?.showDialog(
                                dependency.createApplicationScreen(
                                    applicationForm
                                )
                            )
                        }
                    }
                    TargetPage.ACCOUNTING_MAIN_PAGE -> {
                        presenter.viewState?.showDialog(dependency.createMenuScreen())
                    }
                    else -> {
                    }
                }
            }
        }
    }
}

/*
 * Fetches the card issue price through the presenter's interactor and updates the presenter's view
 * on the main context. On success it shows any design, then either the order form or the formatted
 * price, and hides loading. A plastic-disabled failure opens a dialog whose OK closes the screen.
 * Every other result goes to the presenter's error handler.
 */
package app.presenter.cardissue

import app.crypto.result.Result
import app.format.AppHelper
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.card_account.management.issue.CardIssuePresenter
import com.qualeto.core.data.entity.network.base.Error

class CardIssueCostCoroutine(
    private val presenter: CardIssuePresenter,
) {
    suspend fun load() {
        when (val res = presenter.cardIssueInteractor.getPrice()) {
            is Result.Success -> AppUtils.withMainContext {
                res.data.design?.let { presenter.viewState?.showDesign(it) }
                // A null price and a zero price both open the order form. For example, 0.0 shows
                // the form, while 150.0 is passed on as a formatted money string.
                if (res.data.price == null || res.data.price == 0.0) {
                    presenter.viewState.showOrderForm()
                } else {
                    presenter.viewState.showStreetError(
                        res.data.price?.let { AppHelper.formatMoney(it, res.data.currency, null, 2, 0, true) }.orEmpty()
                    )
                }
                presenter.viewState?.setLoadingVisible(false)
            }
            is Result.Failure if res.error is Error.PlasticDisabled -> AppUtils.withMainContext {
                presenter.viewState?.showInfoDialog(
                    titleRes = R.string.error,
                    messageRes = R.string.card_not_available,
                    positiveButtonText = R.string.ok,
                    positiveButtonAction = { presenter.viewState?.closeScreen() }
                )
            }

            else -> {
                presenter.handleError(res)
                AppUtils.withMainContext { presenter.viewState?.setLoadingVisible(true) }
            }
        }
    }

}

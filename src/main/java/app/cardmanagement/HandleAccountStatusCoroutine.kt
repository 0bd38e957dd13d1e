/*
 * Drives the card management screen's status UI: three navigator availability flags and two
 * disabled features each decide, on their own, whether a view update runs on the main context.
 * Only after all these checks does it subscribe once to the wallet source, passing each delivered
 * value to mirPayStatusAction.
 */
package app.cardmanagement

import app.util.AppUtils
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter

internal suspend fun handleAccountStatusCoroutine(presenter: CardManagementPresenter) {
    val walletRepository = presenter.walletRepository
    val navigator = presenter.navigator

    if (navigator.samsungPayStatus.isAvailable) {
        AppUtils.withMainContext { showLoadingStateCoroutine(presenter) }
    }
    if (navigator.samsungPayAvailability.isAvailable) {
        AppUtils.withMainContext { showProgressIndicatorCoroutine(presenter) }
    }
    if (navigator.mirPayAvailability.isAvailable) {
        AppUtils.withMainContext { showCardActionsCoroutine(presenter) }
    }

    // The unblock screen appears only when both features are disabled.
    if (walletRepository.isDisabled(DisabledFeatures.STATEMENTS) && walletRepository.isDisabled(
            DisabledFeatures.CERTIFICATES
        )
    ) {
        AppUtils.withMainContext { showCardDetailsCoroutine(presenter) }
    }

    presenter.walletSource.observeOnce { mirPayStatusAction(presenter, it) }
}

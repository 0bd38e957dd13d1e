/*
 * Opens the card state change confirmation with the phone, the target state and the confirmation
 * data.
 */
package app.cardmanagement

import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter
import com.qualeto.android.presentation.view.card_account.management.CardManagementView

/**
 * Unlike the other helpers, the cast throws if viewState is null or is not a CardManagementView.
 */
internal suspend fun showConfirmationCoroutine(
    presenter: CardManagementPresenter,
    phone: String,
    state: CardState,
    data: ConfirmationData,
) {
    (presenter.viewState as CardManagementView).showCardStateChange(phone, state, data)
}

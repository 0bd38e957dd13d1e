/*
 * Forwards a Mir Pay status flag to the view's loading indicator.
 */
package app.cardmanagement

import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter

fun mirPayStatusAction(presenter: CardManagementPresenter, enabled: Boolean){
        presenter.viewState?.setLoading(enabled)
    }

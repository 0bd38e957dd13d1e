/*
 * Loads paid items and checks account status in two concurrent coroutines once the first view
 * attaches, and routes operation clicks to a details dialog.
 */
package com.qualeto.android.presentation.presenter.services.accounting.active

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.peltaria.AccountingInteractor
import app.peltaria.ServicesInteractor
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.debt.ToOperationDetailsAction
import com.qualeto.android.domain.entity.operation.Operation

@InjectViewState
class PaidPresenter(val accountingInteractor: AccountingInteractor,
                    val activeAccountsInteractor: ServicesInteractor): BaseMvpPresenter<PaidView>() {
    val items = ArrayList<Any>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch { getPaid() }
        scope.launch { checkAccountStatus() }
    }

    /** A paid operation's row: opens its details. */
    fun onOperationClick(operation: Operation) {
        // The click builds a navigation action carrying the tapped operation and hands it to the
        // view as a dialog command.
        viewState?.showDialog(ToOperationDetailsAction(operation))
    }

}

/*
 * Loads the banks for the me-to-me bank search screen and shows them, and loads them again
 * whenever a Ui.RefreshListOfBank event is posted to the event bus. A load collects the facade's
 * result flow and maps its loading, error and success states to the view's three list commands.
 */
package com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.bank_search

import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank
import com.qualeto.android.presentation.view.card_account.replenishment.me2me.bank_search.Me2MeBankSearchView
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.sbp.facade.SbpMe2MeFacade
import java.util.ArrayList

@InjectViewState
class FpsMe2MeBankSearchPresenter(
    private val interactor: SbpMe2MeFacade
) : BaseMvpPresenter<Me2MeBankSearchView>() {

    private var loadJob: Job? = null
    var banks: ArrayList<Me2MeBank>? = null
    var filteredBanks: ArrayList<Me2MeBank>? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState?.clearSearchQuery()
        loadBanks()
        // Events arrive on the main dispatcher, with the presenter's name as the subscriber key,
        // and each one starts a full reload.
        EventBus.subscribe("FpsMe2MeBankSearchPresenter", Dispatchers.Main, Ui.RefreshListOfBank::class.java) {
            loadBanks()
        }
    }

    private fun loadBanks() {
        scope.launch {
            interactor.getBanks()
                .onLoading { viewState?.showBankListLoading() }
                .onError { viewState?.showBankListError(it.message) }
                .onSuccess { updateAndShowBanks(it) }
                .collect()
        }
    }

    private fun updateAndShowBanks(updated: List<Me2MeBank>) {
        // While banks is null, both of these steps are skipped, yet the view still gets the new
        // list.
        banks?.clear()
        updated.let { banks?.addAll(it) }
        viewState?.showBankListData(updated.toMutableList())
    }

}

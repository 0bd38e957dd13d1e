package com.qualeto.android.feature.home.fragment.deposit

import bank.repository.BankAccountRepository
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.payments.flow.RecommendedSrcAccountUseCase
import features.FeatureToggles
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import verification.DepositUseCase
import verification.VerificationOperationsFactory

@InjectViewState
class PendingDepositPresenter(
    val args: PendingDepositFragmentArgs,
    val accountRepository: BankAccountRepository,
    val paymentFormsRepository: RecommendedSrcAccountUseCase,
    val featureFlags: FeatureToggles,
    val operationsRepository: VerificationOperationsFactory,
    val operationsInteractor: DepositUseCase
) : BaseMvpPresenter<PendingDepositView>() {

    /** Ids of the accounts the held operations belong to. */
    var operations: List<String>? = null

    var collectDstAccountJob: Job? = null

    var collectOperationsJob: Job? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The empty state is shown before any data arrives, so the view has something to display
        // while loading.
        viewState.showEmptyState()

        // onFirstViewAttach runs once per presenter, so re-attaching the view does not start
        // another load. The job is tied to presenterScope.
        presenterScope.launch { loadScreen() }
    }

    /** Loads the held operations and the accounts they belong to; also the retry after an error. */
    fun loadScreen() {
        presenterScope.launch { loadDataCoroutine() }
    }

    /** Shows the account picked in the account selection instead of the default one. */
    fun selectDstAccount(accountId: String?) {
        collectDstAccountJob?.cancel()
        collectDstAccountJob = presenterScope.launch { collectDstAccountSuspend(accountId) }
    }
}

package com.qualeto.android.feature.home.fragment.deposit

import bank.repository.BankAccountRepository
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import features.FeatureFlags
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.InjectViewState
import operations.OperationFlowInteractor
import operations.OperationLoadInteractor
import paymentforms.PaymentFormsRepository

@InjectViewState
class PendingDepositPresenter(
    val args: PendingDepositArgs,
    val accountRepository: BankAccountRepository,
    val paymentFormsRepository: PaymentFormsRepository,
    val featureFlags: FeatureFlags,
    val operationsRepository: OperationFlowInteractor,
    val operationsInteractor: OperationLoadInteractor
) : BaseMvpPresenter<PendingDepositView>() {

    var operations: ArrayList<Operation>? = null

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
}

package com.qualeto.android.presentation.presenter.home.operation_details

import app.nav.operation.OperationDetailsArgs
import bank.repository.BankAccountRepository
import com.google.android.gms.internal.mlkit_common.z_2
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.payments.ui.popular.RepeatPaymentPresenter
import com.qualeto.android.presentation.view.home.operation_details.OperationDetailsView
import operationdetails.AccountCurrencyLoader
import features.FeatureToggles
import kotlinx.coroutines.launch
import app.main.MainView
import moxy.InjectViewState
import interactor.PaymentInteractor
import app.crypto.result.Result

@InjectViewState
internal class OperationDetailsPresenter(
    private val arguments: OperationDetailsArgs,
    private val operationRepository: PaymentInteractor,
    private val mapper: BankAccountRepository,
    private val tracker: FeatureToggles,
    private val initializer: MainView
) : RepeatPaymentPresenter<OperationDetailsView>() {

    /**
     * Set when the arguments already carry the operation; otherwise assigned once loadOperation
     * succeeds.
     */
    var operation: Operation? = arguments.operation

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initializer.loadHistory()

        // A passed-in operation skips the network load: only the currency loader runs, and the
        // early return keeps loadOperation from firing.
        operation?.also {
            scope.launch(block = AccountCurrencyLoader(this, it))
            return
        }

        loadOperation(arguments.operationId)
    }

    fun loadOperation(operationId: String) {
        viewState.showLoading()

        scope.launch {
            val result = operationRepository.loadHistory(operationId)

            if (result is Result.Success) {
                // Cached so later use sees the loaded operation instead of the null taken from the
                // arguments.
                operation = result.data
                scope.launch(block = AccountCurrencyLoader(this@OperationDetailsPresenter, result.data))

                z_2.o {
                    viewState.setLoading(false)
                }
            } else {
                handleError(result)

                z_2.o {
                    viewState.setLoading(true)
                }
            }
        }
    }
}

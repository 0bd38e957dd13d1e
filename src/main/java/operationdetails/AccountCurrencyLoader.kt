/*
 * Shows an operation's note with the currency of its account, keeps the note current from
 * UpdateOperation events, and closes the details when the feature tied to the payment type is
 * disabled. load resolves the currency first, then registers the handler, shows the initial note
 * and checks the toggles. An update replaces presenter.operation, and the toggle check reads that
 * property rather than the constructor's operation.
 */
package operationdetails

import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.operation.PaymentType
import com.qualeto.android.presentation.presenter.home.operation_details.OperationDetailsPresenter
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.UpdateOperation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

class AccountCurrencyLoader(
    private val presenter: OperationDetailsPresenter,
    private val operation: Operation
) {
    suspend fun load() {
        // first() takes the current accounts value; if it is null, load ends before anything is
        // shown.
        val accounts = presenter.bankAccountRepository.getAccounts().first() ?: return
        // Stays null when no account number matches, and the note is then shown without a
        // currency.
        val operationCurrency = accounts
            .find { it.accNumber == operation.accountNumber }
            ?.currencyCode
        coroutineScope {
            EventBus.subscribe<UpdateOperation>(
                "OperationDetailsPresenter",
                Dispatchers.Main,
                UpdateOperation::class.java
            ) {
                // Locks on the scope object so that handler bodies run one at a time.
                synchronized(this@coroutineScope) {
                    val updatedOperation = it.operations?.find { op -> op.id == operation.id }
                    if (updatedOperation != null) {
                        presenter.operation = updatedOperation
                        presenter.viewState.showOperationNote(updatedOperation, operationCurrency)
                    }
                }
            }
            presenter.viewState.showOperationNote(operation, operationCurrency)
            val features = presenter.featureToggles
            // Close the details when the feature behind the payment type is disabled
            when (presenter.operation?.paymentType) {
                PaymentType.ME2ME -> {
                    if (features.isDisabled(DisabledFeatures.ME2ME)) {
                        presenter.viewState?.closeDetails()
                    }
                }
                PaymentType.SBP_TB -> {
                    if (features.isDisabled(DisabledFeatures.SBP)) {
                        presenter.viewState?.closeDetails()
                    }
                }
                PaymentType.SBP_C2B -> {
                    if (features.isDisabled(DisabledFeatures.C2B_SBP_QR)) {
                        presenter.viewState?.closeDetails()
                    }
                }
                else -> {}
            }
        }
    }
}

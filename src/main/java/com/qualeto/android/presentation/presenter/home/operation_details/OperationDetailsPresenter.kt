/*
 * Backs the operation-details screen. On first attach it calls initializer.loadHistory, then takes
 * the operation from the arguments or fetches it by id through operationRepository. Either way, it
 * starts AccountCurrencyLoader on presenterScope with that operation. The mutable operation field
 * is shared state: it is seeded from the arguments, replaced by a successful fetch and read by
 * shareReceipt. Background work runs in scope, and view calls are wrapped in
 * AppUtils.withMainContext.
 */
package com.qualeto.android.presentation.presenter.home.operation_details

import app.nav.operation.OperationDetailsArgs
import bank.repository.BankAccountRepository
import app.util.AppUtils
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.payments.ui.popular.RepeatPaymentPresenter
import com.qualeto.android.presentation.view.home.operation_details.OperationDetailsView
import operationdetails.AccountCurrencyLoader
import features.FeatureToggles
import kotlinx.coroutines.launch
import app.main.MainView
import moxy.InjectViewState
import moxy.presenterScope
import app.payment.api.PaymentSigningApi
import app.storage.StorageRepositoryImpl
import android.content.Context
import org.koin.core.component.inject
import java.io.File
import app.crypto.result.Result

@InjectViewState
class OperationDetailsPresenter(
    private val arguments: OperationDetailsArgs,
    private val operationRepository: PaymentSigningApi,
    private val mapper: BankAccountRepository,
    val featureToggles: FeatureToggles,
    val initializer: MainView
) : RepeatPaymentPresenter<OperationDetailsView>() {

    /**
     * Null when the arguments carry only an id; shareReceipt does nothing until loadOperation
     * succeeds and fills this in.
     */
    var operation: Operation? = arguments.operation

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initializer.loadHistory()

        operation?.also {
            // On the main thread: the loader shows the note on the screen.
            presenterScope.launch { AccountCurrencyLoader(this@OperationDetailsPresenter, it).load() }
            // An operation passed in the arguments wins over operationId, so no fetch happens; if
            // both are null the screen loads nothing.
            return
        }

        arguments.operationId?.let { loadOperation(it) }
    }

    fun loadOperation(operationId: String) {
        viewState.showLoadingIndicator(true)

        scope.launch {
            val result = operationRepository.getOperation(operationId)

            if (result is Result.Success) {
                // Stored before the loader starts so a later shareReceipt call finds the fetched
                // operation.
                operation = result.data
                presenterScope.launch { AccountCurrencyLoader(this@OperationDetailsPresenter, result.data).load() }

                AppUtils.withMainContext {
                    viewState.setLoading(false)
                }
            } else {
                // On failure the field keeps its previous value, which is null when the screen was
                // opened by id alone.
                handleError(result)

                AppUtils.withMainContext {
                    viewState.setLoading(true)
                }
            }
        }
    }

    private val context: Context by inject()
    private val storage: StorageRepositoryImpl by inject()

    /**
     * The receipt of the operation: the back end renders its payment document, the file is
     * downloaded into the cache and handed to the view to share. Failures go to handleServerError.
     */
    fun shareReceipt() {
        // Without an operation the method returns before the progress view is shown.
        val paymentId = operation?.id ?: return
        scope.launch {
            showProgressView()
            val document = storage.deleteImage(paymentId)
            if (document !is Result.Success) {
                // The progress view is hidden before the error is handled on both failure paths,
                // so it never stays on screen.
                hideProgressView()
                handleServerError(document)
                return@launch
            }
            val download = storage.openImageStream(document.data)
            hideProgressView()
            if (download is Result.Success) {
                // The name depends only on the payment id, so sharing the same operation again
                // overwrites the same cache file.
                val file = File(context.cacheDir, "receipt_$paymentId.pdf")
                // Both streams are closed by use even if the copy throws.
                download.data.use { input -> file.outputStream().use { input.copyTo(it) } }
                AppUtils.withMainContext { viewState.shareFile(file) }
            } else {
                handleServerError(download)
            }
        }
    }
}

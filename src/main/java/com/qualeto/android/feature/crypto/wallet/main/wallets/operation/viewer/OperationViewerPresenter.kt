/*
 * Shows an operation's document as a PDF in the shared document viewer. The base class receives a
 * DocData whose display name uses the operation's id and date, and whose cache name uses the file
 * id, falling back to the operation id. On first attach and on reload, the presenter loads the
 * document at once when a file id is known. Otherwise it asks WalletOperationSource for a file id
 * by operation id, stores the result in fileId so later reloads skip that request, and loads with
 * it. A failed lookup goes to handleError, followed by setLoading(true) on the main context.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets.operation.viewer

import android.content.Context
import analytics.ScenarioAnalytics
import app.bridge.WalletOperationSource
import app.crypto.result.Result
import app.docs.DocumentRepository
import app.packageinfo.AppUtils
import app.util.AppUtils.withMainContext
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import com.qualeto.android.feature.common.docviewer.BaseDocViewerPresenter
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.core.data.entity.ui.enums.FileExtension
import kotlinx.coroutines.launch

/**
 * Открытие операции по крипто
 */
class OperationViewerPresenter(
    private val args: OperationViewerFragmentArgs,
    private val documentRepository: WalletOperationSource,
    context: Context,
    fileLoader: DocumentRepository,
    shareTracker: ScenarioAnalytics
) :    BaseDocViewerPresenter<OperationViewerView>(
    context,
    fileLoader,
    shareTracker,
     
        DocData(
            fileName = Companion.displayName(args.operation),
            cacheFileName = Companion.fileName(args.operation),
            fileId = args.operation.fileId
        )
    ) {
    private var fileId: String? = args.operation.fileId

    override fun onFirstViewAttach() {
        viewState?.showProgress(iconResId = 0, isAlpha = false)
        scope.launch {
            when {
                fileId != null -> loadDocument(this@OperationViewerPresenter)
                else -> {
                    // A null operationId is sent as an empty string rather than skipping the
                    // request.
                    documentRepository.loadWalletOperation(
                        args.operation.operationId.orEmpty()
                    ).let {
                        when (it) {
                            is Result.Success2 -> {
                                fileId = it.data
                                loadDocument(
                                    this@OperationViewerPresenter,
                                    fileId = it.data
                                )
                            }
                            else -> {
                                handleError(it)
                                withMainContext { viewState.setLoading(true) }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the same load path as onFirstViewAttach but without the initial showProgress call.
     */
    public override fun reload() {
        scope.launch {
            when {
                fileId != null -> loadDocument(this@OperationViewerPresenter)
                else -> {
                    documentRepository.loadWalletOperation(
                        args.operation.operationId.orEmpty()
                    ).let {
                        when (it) {
                            is Result.Success2 -> {
                                fileId = it.data
                                loadDocument(
                                    this@OperationViewerPresenter,
                                    fileId = it.data
                                )
                            }
                            else -> {
                                handleError(it)
                                withMainContext { viewState.setLoading(true) }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * With operationId "42", this builds Payment_Order-42-<date as dd.MM.yyyy>.<PDF
         * extension>; a null date or id is written as the text "null".
         */
        private fun displayName(operation: CryptoOperation.Operation) = "Payment_Order-${
        operation.operationId}-${
        operation.date?.let { AppUtils.formatDate(it, "dd.MM.yyyy") }
        }.${FileExtension.PDF.value}"

        /**
         * Prefers fileId, so fileId "f1" gives payment_order_f1 plus the PDF extension; a null
         * fileId falls back to operationId, and "null" is used if both are null.
         */
        private fun fileName(operation: CryptoOperation.Operation) =
            "payment_order_${ 
                operation.fileId ?: operation.operationId }.${FileExtension.PDF.value}"
    }
}

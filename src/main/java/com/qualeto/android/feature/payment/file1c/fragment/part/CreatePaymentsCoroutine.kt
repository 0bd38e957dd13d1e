/*
 * Creates payments from an already parsed file through the interactor; on success it shows a
 * message and passes the view every created operation id on the main thread, on failure it calls
 * handleError, and in both cases loading ends.
 */
package com.qualeto.android.feature.payment.file1c.fragment.part

import com.qualeto.android.R
import app.util.AppUtils
import com.qualeto.android.domain.entity.event.Event
import app.events.model.PaymentOperation
import app.crypto.result.Result

internal suspend fun PartOfPaymentsPresenter.createPaymentsCoroutine() {
    val result = interactor.createPaymentsFromParsedFile(parsedFileId = args.uploadedFileInfo.parsedFileId)

    if (result is Result.Success) {
        val paymentsDetails = result.data
        AppUtils.withMainContext {
            viewState.showMessageRes(R.string.result_load_parsed_file)
            // Details with null payments and operations with a null id are dropped, so the array
            // can be empty.
            viewState.showFiles(
                fileIds = paymentsDetails
                    .mapNotNull(Event.PaymentsToSign.PaymentsDetail::payments)
                    .flatten()
                    .mapNotNull(PaymentOperation::id)
                    .toTypedArray()
            )
            viewState.setLoading(isLoading = false)
        }
    } else {
        handleError(result)
        AppUtils.withMainContext {
            viewState.setLoading(isLoading = false)
        }
    }
}

/*
 * Uploads the current payment id as a one-element list through the attachment uploader, does
 * nothing on success and hands any other result to handleServerError.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment.preview

import app.crypto.result.Result

internal suspend fun ForeignCurrencyPaymentPresenter.deletePaymentCoroutine() {
    when (val result = attachmentUploader.uploadFiles(listOf(searchRequest.paymentId))) {
        is Result.Success -> {
        }
        else -> handleServerError(result, null)
    }
}

/*
 * Drives the part-of-payments screen. On first attach it formats a description from the parsed and
 * total payment counts. createPayments turns on the loading state and then launches the creation
 * work on the presenter's coroutine scope.
 */
package com.qualeto.android.feature.payment.file1c.fragment.part

import app.analytics.events.InvoiceEventsListener
import android.content.Context
import com.qualeto.android.R
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import interactor.PaymentInteractor
import kotlinx.coroutines.launch

class PartOfPaymentsPresenter(
    val context: Context,
    val args: PartOfPaymentsFragmentArgs,
    val interactor: PaymentInteractor,
    val tracker: InvoiceEventsListener
) : BaseMvpPresenter<PartOfPaymentsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // For example, parsedPaymentsCount 3 and filePaymentsCount 5 fill the two format arguments
        // of uploaded_file_info_description in that order. The text goes through showError, which
        // sets the status page description.
        viewState.showError(
            context.getString(
                R.string.uploaded_file_info_description,
                args.uploadedFileInfo.parsedPaymentsCount,
                args.uploadedFileInfo.filePaymentsCount
            )
        )
    }

    /**
     * Creates the parsed payments; on success showFiles opens their signing.
     */
    fun createPayments() {
        // Progress is turned on synchronously, before the coroutine starts.
        viewState.setLoading(true)
        scope.launch { createPaymentsCoroutine() }
    }
}

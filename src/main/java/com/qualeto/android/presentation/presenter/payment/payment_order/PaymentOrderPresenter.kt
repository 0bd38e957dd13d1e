/*
 * Shows a payment order as a PDF through the shared document viewer presenter. The companion
 * builds the DocData (title, local file name and file id) from the navigation args before the
 * superclass is constructed. On first attach the presenter starts the share scenario, asks the
 * view for permission and starts the download. reload repeats only the download.
 */
package com.qualeto.android.presentation.presenter.payment.payment_order

import android.content.Context
import com.qualeto.android.feature.common.docviewer.BaseDocViewerPresenter
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.android.presentation.view.payment.payment_order.PaymentOrderView
import com.qualeto.core.data.entity.ui.enums.DocViewType
import com.qualeto.core.data.entity.ui.enums.FileExtension
import app.packageinfo.AppUtils
import app.payment.args.PaymentOrderFragmentArgs
import analytics.ScenarioAnalytics
import app.docs.DocumentRepository
import bank.repository.BankAccountRepository
import interactor.PaymentInteractor
import payment.coroutines.downloadPaymentCoroutine
import payment.coroutines.initShareScenarioCoroutine
import kotlinx.coroutines.launch
import moxy.InjectViewState

@InjectViewState
class PaymentOrderPresenter(
    val paymentData: PaymentOrderFragmentArgs,
    context: Context,
    val paymentRepository: PaymentInteractor,
    val paymentAnalytics: BankAccountRepository,
    analytics: ScenarioAnalytics,
    documentsInteractor: DocumentRepository
) : BaseDocViewerPresenter<PaymentOrderView>(context, documentsInteractor, analytics, buildDocData(paymentData)) {

    companion object {
        /**
         * This must stay in the companion because its result is passed to the superclass
         * constructor, before any instance member exists. A null operation or date is written as
         * the text "null", so with no operation the title is Payment_Order-null-null.pdf.
         */
        private fun buildDocData(paymentData: PaymentOrderFragmentArgs): DocData {
            val op = paymentData.operation

            val operationId = op?.id
            val operationDate = op?.dateTime?.let { AppUtils.formatDate(it, "dd.MM.yyyy") }
            val fileExtension = FileExtension.PDF

            val docName = "Payment_Order-$operationId-$operationDate.${fileExtension.value}"
            // Prefers paymentFileId and falls back to the operation id, giving
            // payment_order_null.pdf when both are null.
            val docFileName = "payment_order_${op?.paymentFileId ?: op?.id}.${fileExtension.value}"

            return DocData(
                title = docName,
                fileName = docFileName,
                fileId = op?.paymentFileId,
            )
        }
    }


    override var docViewType: DocViewType? = null

    override fun reload() {
        scope.launch { downloadPaymentCoroutine() }
    }

    override fun onFirstViewAttach() {
        scope.launch { initShareScenarioCoroutine() }
        // The permission request is made before the download is launched. The share-scenario and
        // download coroutines are launched separately in scope, and neither waits for the other.
        viewState?.askPermission()
        scope.launch { downloadPaymentCoroutine() }
    }
}

/*
 * Runs one single-argument callback whose action is picked by an integer code fixed at
 * construction. It acts on target and, in many branches, on the argument given to invoke. Many
 * codes just navigate the target fragment up. Others bind view holders to UiActionFunction
 * instances, pass values to presenters, post state to the main thread or launch presenter
 * coroutines. The file branch for LimitsFragment does the most: based on a file's status, it
 * launches an upload, starts a tracked download, shows details or opens the local copy through a
 * FileProvider URI. obj must match the type each code casts it to, and any code above 22 takes the
 * last branch.
 */
package app.feature.navargs

import android.os.Handler
import android.os.Looper
import androidx.core.content.FileProvider
import app.callbacks.SwitchFunction1
import app.dispatch2.ActionDispatcher
import app.dispatch.UiActionFunction
import app.internal.PaidStateRunnable
import app.nav.invoice.ToInvoiceFileViewer
import app.ui.args.DispatchLambda
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateWithSlideTop as navigateSlideTop
import app.ui.helpers.navigateUp
import app.ui.store.DelegateViewHolder
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.common.HiceFileStatus
import com.qualeto.android.domain.entity.invoicing.Invoice
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.android.domain.entity.state.DataSourceState
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.android.feature.crypto.exchange.ExchangeCryptoFragment
import com.qualeto.android.feature.crypto.imex.webview.ImexConfirmationWebFragment
import com.qualeto.android.feature.crypto.limits.FileDownloadCoroutine
import com.qualeto.android.feature.crypto.limits.LimitsFragment
import com.qualeto.android.feature.crypto.limits.UploadFileAction
import com.qualeto.android.feature.crypto.withdraw.WithdrawalFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.create.CreateInvoiceFragment
import com.qualeto.android.feature.invoicing.ui.fragment.invoices.partner.PartnersInvoicesListFragment
import com.qualeto.android.feature.ors.fragment.meeting.date.AppointmentDateFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesFragment
import com.qualeto.android.feature.payment.requisites.ui.fragment.OnRestoreCoroutine
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.SumFragment
import com.qualeto.android.presentation.presenter.card_account.management.CardManagementPresenter
import com.qualeto.android.presentation.presenter.services.accounting.active.PaidPresenter
import com.qualeto.android.services.feature.peltaria.ui.main.MerchantDirections
import com.qualeto.android.services.feature.peltaria.ui.main.PeltariaMainFragment
import com.qualeto.android.ui.fragment.business_account.management.BusinessAccountManagementFragment
import com.qualeto.android.ui.fragment.business_account.statements.create_certificate.CreateCertificateFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.me2me.status.FpsRequestStatusFragment
import com.qualeto.android.ui.fragment.card_account.requisites.RequisitesFragment
import com.qualeto.android.ui.fragment.profile.change_phone_number.request.RequestOtpFragment
import com.qualeto.android.ui.fragment.profile.change_phone_number.status.PhoneNumberChangeStatusFragment
import com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.control.DirectBankControlFragment
import com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.status.DirectBankStatusFragment
import com.qualeto.core.data.entity.ui.enums.DocViewType
import com.qualeto.core.ui.widget.replenishment.ReplenishmentInputEditText
import app.ui.CopyDigitsActionCallback
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import moxy.presenterScope

/**
 * Handles one of several UI callbacks, chosen by [switching_field], for [target].
 */
class DispatchConsumer(
    val switching_field: Int,
    val target: Any?
) : Function1<Any?, Unit> {

    /**
     * Codes 0, 1, 2, 6, 7, 9, 10, 12, 13, 17, 18, 19 and 21 ignore obj. All other codes cast it to
     * the type their branch needs.
     */
    override fun invoke(obj: Any?) {
        when (switching_field) {
            0 -> {
                val createCertificateFragment = target as CreateCertificateFragment
                createCertificateFragment.navigateUp()
            }
            1 -> {
                val directBankControlFragment = target as DirectBankControlFragment
                directBankControlFragment.navigateUp()
            }
            2 -> {
                val directBankStatusFragment = target as DirectBankStatusFragment
                // presenter must be non-null, or the !! throws NullPointerException. The current
                // state is rendered again without using obj.
                directBankStatusFragment.presenter!!.renderState()
            }
            3 -> {
                val switchFunction1 = target as SwitchFunction1
                val delegateViewHolder = obj as DelegateViewHolder<*, *>
                // Nothing runs now. Instead, the holder gets a bind action: the invoke of a
                // UiActionFunction built with code 2, this holder and the SwitchFunction1. Code 22
                // and the last branch do the same with codes 8 and 9.
                delegateViewHolder.setBindAction(UiActionFunction(2, delegateViewHolder, switchFunction1)::invoke)
            }
            4 -> {
                val cardManagementPresenter = target as CardManagementPresenter
                // obj must be a Boolean, and it sets whether unblocking is shown.
                cardManagementPresenter.viewState.setUnblockVisible(obj as Boolean)
            }
            5 -> {
                val replenishmentInputEditText = target as ReplenishmentInputEditText
                // The StringBuilder from obj is re-applied to the field, together with the field's
                // own currency.
                replenishmentInputEditText.updateText(obj as StringBuilder, replenishmentInputEditText.currency)
            }
            6 -> {
                val exchangeCryptoFragment = target as ExchangeCryptoFragment
                exchangeCryptoFragment.navigateUp()
            }
            7 -> {
                val imexConfirmationWebFragment = target as ImexConfirmationWebFragment
                imexConfirmationWebFragment.navigateUp()
            }
            8 -> {
                val limitsFragment = target as LimitsFragment
                val hiceFile = obj as HiceFile
                val presenter = limitsFragment.presenter
                val context = presenter.context
                // Clicking a file uploads, downloads, shows or opens it depending on its status
                when (hiceFile.fileStatus) {
                    // ERROR files launch a new UploadFileAction in presenterScope. This is a
                    // different scope from the one the download branch below uses.
                    HiceFileStatus.ERROR -> {
                        presenter.presenterScope.launch(
                            block = UploadFileAction(hiceFile, presenter, null) as suspend CoroutineScope.() -> Unit
                        )
                    }
                    HiceFileStatus.NOT_DOWNLOADED -> {
                        val downloadJobs = presenter.downloadJobs
                        val fileId = hiceFile.fileId
                        // A null fileId, or a download job already stored under that id, skips
                        // downloading. Repeated clicks therefore start one download per file. The
                        // presenter's own list entry, found by id, is the one updated, not the
                        // clicked object. If no entry matches, nothing happens.
                        if (fileId != null && !downloadJobs.containsKey(fileId)) {
                            val hiceFile2 = presenter.files.firstOrNull { it.fileId == fileId }
                            if (hiceFile2 != null) {
                                val hiceFileStatus = HiceFileStatus.DOWNLOADING
                                hiceFile2.fileStatus = hiceFileStatus
                                // The status becomes DOWNLOADING in both the list entry and the
                                // item view before the job starts.
                                presenter.updateItemByFileId(hiceFileStatus, fileId)
                                // The launched Job is stored under fileId, which is what the
                                // containsKey check above tests.
                                downloadJobs.put(
                                    fileId,
                                    presenter.scope.launch(
                                        block = FileDownloadCoroutine(hiceFile2, presenter, fileId, null) as suspend CoroutineScope.() -> Unit
                                    )
                                )
                            }
                        }
                    }
                    // While a file is uploading, a click only shows its details.
                    HiceFileStatus.UPLOADING -> presenter.viewState.showFileDetails(hiceFile)
                    HiceFileStatus.DOWNLOADED, HiceFileStatus.UPLOADED -> {
                        // A file with no stored path is looked up by name in the cache directory.
                        // For example, name "a.pdf" gives the cache directory path followed by
                        // "/a.pdf".
                        var path = hiceFile.path
                        if (path == null) {
                            val cacheDir = context.cacheDir
                            val name = hiceFile.name
                            path = "$cacheDir/$name"
                        }
                        // FileProvider.getUriForFile throws IllegalArgumentException when the file
                        // lies outside the paths the provider is configured for. The authority
                        // must match a provider declared in the manifest. Statuses not listed,
                        // such as DOWNLOADING, do nothing.
                        val uriForFile = FileProvider.getUriForFile(context, "com.qualeto.android.common.provider.HiceFileProvider", File(path))
                        if (uriForFile != null) {
                            presenter.viewState?.showPickedFile(uriForFile)
                        }
                    }
                    else -> Unit
                }
            }
            9 -> {
                val withdrawalFragment = target as WithdrawalFragment
                withdrawalFragment.navigateUp()
            }
            10 -> {
                val createInvoiceFragment = target as CreateInvoiceFragment
                createInvoiceFragment.navigateUp()
            }
            11 -> {
                val partnersInvoicesListFragment = target as PartnersInvoicesListFragment
                val invoice = obj as Invoice
                val presenter = partnersInvoicesListFragment.presenter
                val viewState = presenter.viewState
                val invoiceFile = invoice.invoiceFile
                val docViewType = DocViewType.ACCOUNT_INVOICES
                // Only the invoice file and the ACCOUNT_INVOICES type are set on DocData. The
                // bottom sheet receives both that data and the invoice. The open is tracked with
                // the same invoice file.
                val docData = DocData(null, null, null, invoiceFile, null, docViewType, false)
                viewState.showBottomSheet(ToInvoiceFileViewer(docData, invoice))
                presenter.screenTracker.trackInvoiceOpen(invoice.invoiceFile)
            }
            12 -> {
                val appointmentDateFragment = target as AppointmentDateFragment
                appointmentDateFragment.navigateUp()
            }
            13 -> {
                val byRequisitesFragment = target as ByRequisitesFragment
                val presenter = byRequisitesFragment.presenter
                // OnRestoreCoroutine is launched in the presenter's scope, so this returns at
                // once. obj is not used.
                presenter.scope.launch(
                    block = OnRestoreCoroutine(presenter, null) as suspend CoroutineScope.() -> Unit
                )
            }
            14 -> {
                val sumFragment = target as SumFragment
                val incomeTypeCode = obj as ValidationData.Requisites.IncomeTypeCode
                val presenter = sumFragment.presenter
                val key = incomeTypeCode.key
                val stateFlow = presenter.stateSupplier.invoke()
                val sum = stateFlow.value.sum
                val incomeTypeCodes = stateFlow.value.sum.incomeTypeCodes
                // isSelected is set on each object returned by copy(), and only where its key
                // equals the chosen key. A null code list stays null.
                val list = incomeTypeCodes?.map { code ->
                    val copy = code.copy()
                    copy.isSelected = code.key == key
                    copy
                }
                // isChanged stays false only if the sum was not yet changed and the chosen key
                // equals the key already selected. For example, unchanged state with "01" selected
                // stays false when "01" is clicked, but becomes true when "02" is clicked. Once
                // true, it stays true.
                var changed = true
                if (!stateFlow.value.sum.isChanged) {
                    val selected = stateFlow.value.sum.incomeTypeCode
                    if (selected?.key == key) {
                        changed = false
                    }
                }
                // The same updated sum is written to presenter.inputState and into the state flow.
                // Both hold it before the view is refreshed.
                val updated = sum.copy(incomeTypeCode = incomeTypeCode, incomeTypeCodes = list, isChanged = changed)
                presenter.inputState = updated
                stateFlow.value = stateFlow.value.copy(sum = updated)
                presenter.viewState.showSelectedRequisite(incomeTypeCode)
                val incomeTypeCodes2 = updated.incomeTypeCodes
                // The code list is shown again only when it is non-null. After that, the form is
                // validated against the new state.
                if (incomeTypeCodes2 != null) {
                    presenter.viewState.showRequisites(incomeTypeCodes2)
                }
                presenter.validateForm()
            }
            15 -> {
                val paidPresenter = target as PaidPresenter
                val dataSourceState = obj as DataSourceState
                val mainLooper = Looper.getMainLooper()
                // The state is not applied here. It is posted to the main looper, so
                // PaidStateRunnable with code 6 runs later on the main thread, whatever thread
                // invokes this callback.
                Handler(mainLooper).post(PaidStateRunnable(6, dataSourceState, paidPresenter))
            }
            16 -> {
                val peltariaMainFragment = target as PeltariaMainFragment
                val merchant = obj as Merchant
                // Opens the chosen merchant's screen, with the slide-from-top navigation.
                peltariaMainFragment.navigateSlideTop(MerchantDirections(merchant))
            }
            17 -> {
                val requestOtpFragment = target as RequestOtpFragment
                // The keyboard is hidden before the fragment navigates up.
                requestOtpFragment.hideKeyboard()
                requestOtpFragment.navigateUp()
            }
            18 -> {
                val phoneNumberChangeStatusFragment = target as PhoneNumberChangeStatusFragment
                phoneNumberChangeStatusFragment.navigateUp()
            }
            19 -> {
                val fpsRequestStatusFragment = target as FpsRequestStatusFragment
                fpsRequestStatusFragment.navigateUp()
            }
            // Stores obj as the fragment's actionCallback. obj must be a CopyDigitsActionCallback.
            20 -> (target as RequisitesFragment).actionCallback = obj as CopyDigitsActionCallback
            21 -> {
                val businessAccountManagementFragment = target as BusinessAccountManagementFragment
                businessAccountManagementFragment.navigateUp()
            }
            22 -> {
                val actionDispatcher = target as ActionDispatcher
                val delegateViewHolder2 = obj as DelegateViewHolder<*, *>
                delegateViewHolder2.setBindAction(UiActionFunction(8, delegateViewHolder2, actionDispatcher)::invoke)
            }
            else -> {
                // Code 23 and any other unmatched code reach this branch. It expects target to be
                // a DispatchLambda and obj a view holder.
                val dispatchLambda = target as DispatchLambda
                val delegateViewHolder3 = obj as DelegateViewHolder<*, *>
                delegateViewHolder3.setBindAction(UiActionFunction(9, delegateViewHolder3, dispatchLambda)::invoke)
            }
        }
    }
}

/*
 * Drives a screen that confirms an incoming foreign-exchange payment for one event picked by
 * session.eventId. On first attach it subscribes to progress and contract-selection events, then
 * loads that event's details and the contract list and shows both. The details' files list is
 * shared, mutable state: an add-file placeholder sits at index 0, setFilesAndRefresh fills in
 * uris, and the notify methods react to file ids. Every change re-runs updateConfirmEnabled, which
 * gates the button from those files and from isNew. onConfirm submits the transfer, then reloads
 * events and reports analytics.
 */
package com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation

import app.analytics.events.InvoiceEventsListener
import android.content.Context
import android.net.Uri
import app.util.AppUtils
import com.qualeto.android.core.analytics.IncomeInvoiceDocType
import com.qualeto.android.core.analytics.IncomeInvoiceErrorReason
import app.contract2.Contract
import com.qualeto.android.data.network.response.elterel.contracts.ContractResponse
import com.qualeto.android.domain.entity.business.elterel.contracts.Contracts
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Ui
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import app.exchange.controls.ElteRelRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import app.ui.payment.PaymentConfirmationFragmentArgs
import app.crypto.result.Result

@InjectViewState
class PaymentConfirmationPresenter(
    val context: Context,
    private val session: PaymentConfirmationFragmentArgs,
    private val eventRepository: EventsInteractor,
    val contractInteractor: ElteRelRepository,
    val analytics: InvoiceEventsListener
) : BaseMvpPresenter<PaymentConfirmationView>() {

    /**
     * Details of the matched event. It stays null until the first lookup finishes, or for good if
     * no event matches. Its files list is changed in place.
     */
    var details: Event.CurrencyControlFiles.Details? = null

    private var contracts: Contracts? = null

    /**
     * Set only by onContractSelected. Its id is sent on confirm once isNew is false.
     */
    private var contractResponse: ContractResponse? = null

    /**
     * Stays true until a contract is picked. While true and no real files exist, the button gate
     * is false.
     */
    private var isNew = true

    /**
     * Jobs keyed by file id. An entry is dropped when that file's uri changes.
     */
    val cache = mutableMapOf<Any?, kotlinx.coroutines.Job>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Both subscriptions share one tag and run on Main. A Ui.Progress event shows progress
        // with no icon.
        EventBus.subscribe("PaymentConfirmationPresenter", Dispatchers.Main, Ui.Progress::class.java) { event: Ui.Progress ->
            viewState?.showProgress(iconResId = 0, isAlpha = false)
        }
        // The contract picked in the contract picker (TalvoRoPresenter.onContractSelect).
        EventBus.subscribe("PaymentConfirmationPresenter", Dispatchers.Main, Contract::class.java) { contract -> onContractSelected(contract) }

        isNew = true
        // Here details is still null, so actualFiles is null and isNew is true, giving false.
        updateConfirmEnabled()
        viewState?.showEmptyState()

        scope.launch {
            // first() takes only the current snapshot. Later emissions do not update details.
            val items = eventRepository.eventsState.first()
            val requestedId = session.eventId
            // Ищем паспорт и копируем его
            val passport = items
                ?.filterIsInstance<Event.CurrencyControlFiles>()
                ?.find { it.details?.issueId == requestedId }
                ?.details?.copy()
            details = passport
            scope.launch {
                loadContracts(details)
            }
        }
    }

    private suspend fun loadContracts(passport: Event.CurrencyControlFiles.Details?) {
        val result = contractInteractor.getContracts()
        // On failure contracts stays null, the placeholder is not added and the empty state stays
        // shown.
        if (result !is Result.Success) {
            handleError(result)
            AppUtils.withMainContext {
                viewState?.showEmptyState()
            }
            return
        }
        contracts = result.data
        AppUtils.withMainContext {
            updateConfirmEnabled()
        }
        // Кнопка добавления файла всегда стоит первой в списке
        details?.files?.let { files ->
            if (files.none { it.id == ADD_FILE_ID }) {
                // Index 0 is what setFilesAndRefresh and the status indexes count on.
                files.add(0, HiceFile(id = ADD_FILE_ID))
            }
        }
        AppUtils.withMainContext {
            // If no event matched, nothing is shown and the empty state remains.
            if (passport != null) {
                viewState?.showDetailsAndContracts(passport, result.data)
            }
        }
    }

    /**
     * An existing contract was picked: the task is confirmed under its id, with no documents
     * required, and its name shows on the contract row.
     */
    fun onContractSelected(contract: Contract) {
        contractResponse = ContractResponse(contract.contractNumber, contract.id, contract.name)
        isNew = false
        updateConfirmEnabled()
        // The title falls back to the contract number, then to an empty string.
        viewState?.showTitle(contract.name ?: contract.contractNumber.orEmpty())
    }

    fun getFileUris(): List<Uri> {
        // Files without a uri are skipped. The result is empty when details is null.
        return details?.files?.mapNotNull { it.uri }.orEmpty()
    }

    fun updateConfirmEnabled() {
        val actualFiles = details?.files?.filter { it.id != ADD_FILE_ID }
        // Example: files [+] with isNew true gives false, and true after a contract is picked.
        // Files [+, A(fileId "x"), B(fileId null)] give false until B gets a fileId.
        val result = if (actualFiles.isNullOrEmpty()) {
            !isNew // Если новый контракт, требуем файлы
        } else {
            actualFiles.all { it.fileId != null }
        }
        viewState?.setCancelEnabled(result)
    }

    fun notifyFileIdChanged(id: Long, item: Any?) {
        // The index counts the placeholder at 0. It is -1 when details is null or no file matches,
        // and then only the gate refreshes.
        val index = details?.files?.indexOfFirst { it.id == id } ?: -1
        if (index >= 0) {
            viewState?.showStatus(index, item)
        }
        updateConfirmEnabled()
    }

    fun notifyFileNameChanged(item: Any?, fileId: String?) {
        // Matches by server fileId. A null fileId matches the first file that still lacks one.
        val index = details?.files?.indexOfFirst { it.fileId == fileId } ?: -1
        if (index >= 0) {
            viewState?.showStatus(index, item)
        }
        updateConfirmEnabled()
    }

    /** Upload answer as RecipientAction (kind 1) hands it on: the server id of the file is known. */
    fun handleUploadSuccess(fileName: String, fileId: String?) = notifyFileNameChanged(fileName, fileId)

    /** A stopped upload goes to the common server-error handling, as in UploadFileCoroutine. */
    suspend fun handleUploadFailure(file: HiceFile, fileName: String, exception: Exception) =
        handleServerError(Result.Exclusion(exception), null)

    /**
     * File index i takes uriList[i-1]. Example: files [+, A, B] with uriList [u1] gives A.uri=u1
     * and B.uri=null. Extra uris are ignored.
     */
    private fun setFilesAndRefresh(uriList: List<Uri>) {
        presenterScope.launch {
            val clonedFiles = details?.files
            if (clonedFiles != null) {
                // Индекс 0 — это кнопка "+", поэтому индексы сдвинуты на единицу относительно uriList
                clonedFiles.forEachIndexed { index, file ->
                    if (index > 0) {
                        val imageFile = uriList.getOrNull(index - 1)
                        if (file.uri != imageFile) {
                            file.uri = imageFile
                            cache.remove(file.id)
                        }
                    }
                }
            }
            // Runs after the loop inside the same coroutine, so the gate sees the new uris.
            updateConfirmEnabled()
            viewState?.showFiles(details?.files.orEmpty())
        }
    }

    fun onConfirm(documentType: IncomeInvoiceDocType, amount: String) {
        // The placeholder is excluded, and the count is 0 when details is null.
        val filesCount = details?.files?.count { it.id != ADD_FILE_ID } ?: 0
        analytics.showSummary(details?.issueId.orEmpty(), documentType, null, amount, filesCount)

        // This is set true before the request and back to false on either outcome.
        viewState?.setConfirmEnabled(true)
        scope.launch {
            val result = contractInteractor.submitTransfer(
                details?.issueId.orEmpty(),
                amount,
                contractId = if (isNew) {
                    null
                } else {
                    contractResponse?.id
                },
                isNew = isNew,
            )

            // On failure, events are not reloaded and progress is not hidden here.
            if (result !is Result.Success) {
                analytics.showErrorReason(
                    details?.issueId.orEmpty(), null, IncomeInvoiceErrorReason.REQUEST_FAILED
                )
                handleServerError(result, null)
                AppUtils.withMainContext {
                    viewState?.setConfirmEnabled(false)
                }
                return@launch
            }

            // Reloads events for this issue so the event list reflects the submission.
            eventRepository.repository.loadEventsForAccount(details?.issueId.orEmpty())

            val filesSuccessCount = details?.files?.count { it.id != ADD_FILE_ID } ?: 0
            analytics.showFullDocument(
                details?.issueId.orEmpty(), documentType, null, amount, filesSuccessCount
            )

            AppUtils.withMainContext {
                viewState?.hideProgress()
                viewState?.setConfirmEnabled(false)
            }
        }
    }

    companion object {
        /**
         * Id reserved for the add-file placeholder. Any real file with this id would be filtered
         * out as the placeholder.
         */
        private const val ADD_FILE_ID = 101L

        /** Sends files to the view and refreshes the buttons that depend on them (SetItemsCoroutine). */
        @JvmStatic
        fun setFilesAndRefresh(presenter: PaymentConfirmationPresenter, files: List<HiceFile>?) {
            presenter.presenterScope.launch { SetItemsCoroutine(presenter, files).run() }
        }
    }
}

package com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.payment.ToTalvoRo
import androidx.viewbinding.ViewBindings
import app.ui.payment.PaymentConfirmationFragmentArgs
import app.ui.screen.BaseFragment
import bindings.PaymentConfirmationBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.core.analytics.IncomeInvoiceDocType
import com.qualeto.android.domain.entity.business.elterel.contracts.Contracts
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationPresenter
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationView
import com.qualeto.core.ui.widget.HiceToolbar
import moxy.ktx.moxyPresenter
import androidx.fragment.app.setFragmentResultListener
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.OnAddFilesCoroutine
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.UploadFileCoroutine
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import kotlin.reflect.KProperty

/**
 * Incoming foreign-currency transfer (currency control): the task's details, the documents attached
 * to it, a comment and the button that submits the task. The sources named this screen in 13
 * places (dispatchers, the presenter's view) but did not contain it; it holds only what those
 * callers use. The presenter is built as PaymentDispatchAction (kind 6) builds it.
 */
class PaymentConfirmationFragment : BaseFragment<PaymentConfirmationBinding>(), PaymentConfirmationView {

    val args: PaymentConfirmationFragmentArgs by navArgs()

    val presenter: PaymentConfirmationPresenter by moxyPresenter {
        PaymentConfirmationPresenter(get(), args, get(), get(), get())
    }

    /** Document choice sent with the confirmation; a task with files counts as a new document. */
    var docType: IncomeInvoiceDocType = IncomeInvoiceDocType.NEW

    /** The uris of the attached files, read by the file selector (ShowFileSelectorAction). */
    val fileStore = FileStore()

    inner class FileStore {
        val files: List<Uri>
            get() = presenter.getFileUris()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PaymentConfirmationBinding =
        PaymentConfirmationBinding.inflate(inflater, container, false)

    private fun text(id: Int): MaterialTextView? =
        binding?.root?.let { ViewBindings.findChildViewById<MaterialTextView>(it, id) }

    private val confirmButton: MaterialButton?
        get() = binding?.root?.let { ViewBindings.findChildViewById<MaterialButton>(it, R.id.btnAction) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The file selector's answer (FileSelectorSheet): the chosen documents join the task.
        setFragmentResultListener("FILE_SELECTOR_REQUEST_KEY") { _, result ->
            presenter.scope.launch { OnAddFilesCoroutine(result, presenter, docType)() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.root?.let { ViewBindings.findChildViewById<HiceToolbar>(it, R.id.toolbar) }?.setOnNavClickListener { navigateUp() }
        confirmButton?.setOnClickListener {
            presenter.onConfirm(docType, binding?.confirmationInput?.text?.toString().orEmpty())
        }
    }

    override fun setRefreshing(refreshing: Boolean) = Unit

    override fun setProgressVisible(isVisible: Boolean) {
        text(R.id.tvSubtitle)?.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    override fun setFilesEnabled(isEnabled: Boolean) {
        text(R.id.tvSubtitle)?.isEnabled = isEnabled
    }

    /** The presenter's "confirm allowed" state (updateConfirmEnabled). */
    override fun setCancelEnabled(isEnabled: Boolean) {
        confirmButton?.isEnabled = isEnabled
    }

    override fun setUploadEnabled(isEnabled: Boolean) = Unit

    /** True while the confirmation is being sent: the button waits. */
    override fun setConfirmEnabled(isEnabled: Boolean) {
        confirmButton?.isClickable = !isEnabled
    }

    override fun setSubmitEnabled(isEnabled: Boolean) = Unit

    override fun showErrorMessage(errorMessage: String) {
        text(R.id.tvSecondary)?.text = errorMessage
    }

    /** The picked contract's name on the contract row. */
    override fun showTitle(title: String) {
        text(R.id.tvPrimary)?.text = title
    }

    override fun showDetails(item: Event.CurrencyControlFiles.Details) {
        text(R.id.tvTitle)?.text = listOfNotNull(item.payer, item.amount?.let { app.format.AppHelper.formatWithCodes(it, item.currency, item.currencySign, 0, 60) }, item.purpose)
            .joinToString("\n")
    }

    override fun showFiles(files: List<HiceFile>?) {
        text(R.id.tvSubtitle)?.text = files.orEmpty().mapNotNull { it.name }.joinToString("\n")
        // A document just added (a local copy, no status yet) is sent to the bank.
        files.orEmpty().filter { it.path != null && it.fileId == null && it.fileStatus == null }
            .forEach { presenter.scope.launch { UploadFileCoroutine(it, presenter).run() } }
    }

    override fun showEmptyState() {
        text(R.id.tvTitle)?.setText(R.string.payment_confirmation_empty)
    }

    override fun showDetailsAndContracts(details: Event.CurrencyControlFiles.Details, contracts: Contracts) {
        showDetails(details)
        showFiles(details.files)
        // The contract row opens the contract picker with the bank's contracts.
        text(R.id.tvPrimary)?.setOnClickListener { findNavController().navigate(ToTalvoRo(details, contracts)) }
    }

    override fun hideProgress11() {
        confirmButton?.isClickable = true
    }

    override fun showStatus(message: Int, icon: Any?) {
        showFiles(presenter.details?.files)
    }

    override fun updateFile(file: HiceFile) {
        showFiles(presenter.details?.files)
    }

    override fun openDocument(fileUri: Uri, fallbackAction: () -> Unit) = fallbackAction()

    companion object {
        /** The delegated properties (args, presenter) in the order the dispatchers read them. */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val delegatedProperties: Array<KProperty<Any>> = arrayOf(
            PaymentConfirmationFragment::args, PaymentConfirmationFragment::presenter
        ) as Array<KProperty<Any>>
    }
}

/*
 * Shows one operation through OperationDetailsView: the presenter, built from the navigation args
 * and four injected dependencies, drives loading, the error page and the content. showOperation
 * fills every view through showOperationNote. The buttons hand control back to the presenter to
 * share the receipt, repeat the payment it holds or reload by the id in the args. Five value views
 * copy their text, with their label, on a long press through showCopyMessage. Every view update
 * returns early when there is no binding.
 */
package com.qualeto.android.ui.fragment.home.operation_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.flow.OperationDetailsBinding
import app.format.AppHelper
import app.nav.operation.OperationDetailsArgs
import app.packageinfo.AppUtils.Companion.formatDate
import app.ui.helpers.copyToClipboard
import app.ui.helpers.setPressLift
import app.ui.helpers.shareFile
import app.ui.screen.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.qualeto.android.R
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.operation.OperationStatus
import com.qualeto.android.presentation.presenter.home.operation_details.OperationDetailsPresenter
import com.qualeto.android.presentation.view.home.operation_details.OperationDetailsView
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import java.io.File

/**
 * One operation of the history: amount, date, status, the account and the partner, the purpose.
 * The receipt of a payment can be shared, a repeatable payment repeated, and every value is
 * copied by a long press.
 */
class OperationDetailsFragment : BaseFragment<OperationDetailsBinding>(), OperationDetailsView {

    /**
     * Read lazily from the fragment's arguments; the first read happens when the presenter factory
     * below runs.
     */
    private val args by navArgs<OperationDetailsArgs>()

    internal val presenter by moxyPresenter {
        // The factory runs only when Moxy holds no presenter for this fragment, so the args are
        // read once per presenter. Koin resolves each get() by the type of the constructor
        // parameter at that position.
        OperationDetailsPresenter(args, get(), get(), get(), get())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): OperationDetailsBinding =
        OperationDetailsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.toolbar.setPressLift()
        binding.toolbar.setOnNavClickListener { findNavController().popBackStack() }
        binding.shareButton.setText(R.string.share_receipt)
        binding.shareButton.setOnClickListener { presenter.shareReceipt() }
        binding.repeatButton.setText(R.string.repeat_payment)
        // Does nothing until the presenter holds a loaded operation.
        binding.repeatButton.setOnClickListener { presenter.operation?.let { presenter.repeatPayment(it) } }
        // Retrying needs an operation id in the args; without one the tap is ignored.
        binding.failedToLoad.setOnClickListener { args.operationId?.let { presenter.loadOperation(it) } }
        // Each label is paired with its value view; the value's text is read at press time, so it
        // reflects the latest showOperationNote.
        listOf(
            binding.primaryLabel to binding.primaryValue,
            binding.secondaryLabel to binding.secondaryValue,
            binding.titleView to binding.valueView,
            binding.copyTitleView to binding.copyValueView,
            binding.primaryText to binding.secondaryText,
        ).forEach { (label, value) ->
            value.setOnLongClickListener {
                showCopyMessage(value.text, label.text)
                // Returning true consumes the long press, so no click is delivered after it.
                true
            }
        }
    }

    /**
     * Copies the value and tells the user which field was copied.
     */
    fun showCopyMessage(text: CharSequence?, title: CharSequence?) {
        val value = text?.toString().orEmpty()
        // A null or empty value copies nothing and shows no snackbar.
        if (value.isEmpty()) return
        requireContext().copyToClipboard(value)
        // The message joins a non-empty label with the copied text, for example "Date" and
        // "Copied" give "Date: Copied"; with an empty or null label only "Copied" shows.
        Snackbar.make(requireView(), listOfNotNull(title?.toString()?.takeIf { it.isNotEmpty() }, getString(R.string.copied)).joinToString(": "), Snackbar.LENGTH_SHORT).show()
    }

    override fun showOperation(operation: Operation) {
        // Falls back to the operation's own currency as the code shown beside the amount.
        showOperationNote(operation, operation.currency)
    }

    /**
     * Fills the screen from the operation; currency is the code of the operation's account.
     */
    override fun showOperationNote(operation: Operation, api: String?) {
        val binding = binding ?: return
        // Only direction 1 counts as outgoing; it picks the recipient label over the payer label
        // and is required for the repeat button.
        val outgoing = operation.direction == 1
        // The title uses the first non-null of mainTitle, title and partnerName.
        binding.title.setTitle(operation.mainTitle ?: operation.title ?: operation.partnerName)
        // A formatted amountObject wins; otherwise amount and currency are joined, for example
        // 150.0 and "RUB" give "150.0 RUB". A null amount leaves only the code, and a null api
        // falls back to operation.currency.
        binding.title.setText(operation.amountObject?.let { AppHelper.formatAmountAuto(it) } ?: listOfNotNull(operation.amount?.toString(), api ?: operation.currency).joinToString(" "))
        binding.primaryLabel.setText(R.string.operation_date)
        // A null date shows as an empty value.
        binding.primaryValue.text = operation.dateTime?.formatDate("dd.MM.yyyy HH:mm").orEmpty()
        binding.secondaryLabel.setText(R.string.operation_status)
        binding.secondaryValue.text = getString(statusText(operation.status))
        binding.extraValue.text = operation.accountNumber.orEmpty()
        binding.titleView.setText(if (outgoing) R.string.operation_recipient else R.string.operation_payer)
        binding.valueView.text = operation.partnerName.orEmpty()
        binding.copyTitleView.setText(R.string.operation_partner_account)
        binding.copyValueView.text = operation.partnerAccNum.orEmpty()
        // A label stands only by a value: no partner account (an SBP or card operation), no "Account".
        binding.copyTitleView.isVisible = !operation.partnerAccNum.isNullOrEmpty()
        // These texts, like the account number above, must be set before the visibility loop
        // below, which hides each value and its label when the text is empty.
        binding.primaryText.text = operation.partnerBankName.orEmpty()
        binding.secondaryText.text = operation.partnerInn.orEmpty()
        // The own account, the bank and the INN show, each under its label, only with a value.
        mapOf(R.id.extraLabel to binding.extraValue, R.id.primaryTextLabel to binding.primaryText, R.id.secondaryTextLabel to binding.secondaryText)
            .forEach { (label, value) -> value.isVisible = value.text.isNotEmpty(); binding.root.findViewById<View>(label).isVisible = value.isVisible }
        binding.detailsItem.setTitle(getString(R.string.operation_purpose))
        binding.detailsItem.setText(operation.purpose)
        // The purpose row is hidden for a null or empty purpose.
        binding.detailsItem.isVisible = !operation.purpose.isNullOrEmpty()
        // Only an explicit true shows sharing; null counts as false.
        binding.shareButton.isVisible = operation.paymentOrderAvailable == true
        // Repeat needs both an outgoing operation and isRepeatable exactly true.
        binding.repeatButton.isVisible = outgoing && operation.isRepeatable == true
    }

    override fun setLoading(loading: Boolean) {
        // true shows the load error page with its retry button, false the details.
        binding?.failedToLoad?.setFadeVisible(loading)
    }

    override fun setEmptyStateVisible(visible: Boolean) {
        // The empty state is shown through the progress bar of the failedToLoad view.
        binding?.failedToLoad?.setVisibleProgressBar(visible)
    }

    override fun shareFile(file: File) {
        // The file is shared with the PDF MIME type.
        requireContext().shareFile("application/pdf", file)
    }

    override fun closeDetails() {
        findNavController().popBackStack()
    }

    /**
     * CREATED and PENDING share one text; null and any status not listed show the unknown text.
     */
    private fun statusText(status: OperationStatus?): Int = when (status) {
        OperationStatus.CREATED, OperationStatus.PENDING -> R.string.operation_status_pending
        OperationStatus.IN_PROCESS -> R.string.operation_status_in_process
        OperationStatus.ACCEPTED -> R.string.operation_status_accepted
        OperationStatus.CANCELED -> R.string.operation_status_canceled
        OperationStatus.DECLINED -> R.string.operation_status_declined
        else -> R.string.operation_status_unknown
    }
}

/*
 * Keeps the transfer screen's state: the recipient banks, the chosen bank, a pending amount and a
 * flag for a content switch in progress. On first attach it either opens the form for a preset
 * bank or fills and shows the list. processPayment then toggles between the list and the form.
 * isSending blocks new toggles until the view's callback or detachView clears it.
 * updateRecipientView decides whether one shared recipient name can be shown above the list.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp.payment

import android.content.Context
import app.bankdetails.BankDetails
import app.crypto.result.Result
import app.events.model.Commission
import app.sbp.facade.SbpPaymentFacade
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.domain.entity.payment.common.RepeatOperation
import com.qualeto.android.domain.entity.sbp.Detail
import com.qualeto.android.feature.common.payment.BasePaymentPresenter
import kotlinx.coroutines.launch
import moxy.InjectViewState

@InjectViewState
class SbpPaymentPresenter(
    val facade: SbpPaymentFacade,
    private val context: Context,
    val args: SbpPaymentFragmentArgs,
    private val initialDetails: List<Detail>?,
    private val initialDetail: Detail?
) : BasePaymentPresenter<SbpPaymentView>() {

    var isInitialized = false
    /**
     * Set when processPayment starts a switch and cleared by the view's onAnimationEnd or by
     * detachView. While it is true, processPayment does nothing.
     */
    private var isSending: Boolean = false
    var selectedDetail: Detail? = null
    var recipients: ArrayList<Detail> = arrayListOf()
    var pendingAmount: Double? = null

    /** The commission token of the last commission answer (the base presenter keeps it in currency). */
    val commissionToken: String?
        get() = currency

    /**
     * Works on a copy of the list, so the view receives a new list object. Only the first entry
     * with a matching bankId is removed. If nothing matches, the list is left unchanged.
     */
    fun removeRecipient(detail: BankDetails) {
        val list = ArrayList(recipients)
        val targetRecipient = list.firstOrNull {
            it.bankDetails?.bankId == detail.bankId
        }
        list.remove(targetRecipient)
        viewState.showRecipients(list)
        this.recipients = list
        updateRecipientView()
    }

    override fun updateSelectionState() {
        // The continue button is enabled only once a bank is selected.
        viewState.setButtonEnabled(selectedDetail != null)

        if (selectedAccount != null) {
            scope.launch {
                // The commission result is not used here. requestCommission returns null while no
                // bank is selected.
                requestCommission(null)
            }
        }
    }

    override fun closeRestrictions() = Unit

    fun processPayment(
        send: Boolean,
        silent: Boolean = true,
        comment: String? = null
    ) {
        // Ignores the call while an earlier switch is still running.
        if (isSending) return

        when {
            send -> {
                isSending = true
                // A stored amount is shown as the balance once, and then dropped.
                pendingAmount?.let(viewState::showBalance)
                pendingAmount = null

                // silent is passed as the animated flag, and comment carries the chosen bank's icon.
                viewState.setContentState(true, comment, silent) { isSending = false }
            }

            else -> {
                isSending = true
                // Going back to the list clears the selection, so the recipient name is worked out
                // again from the whole list.
                selectedDetail = null

                updateRecipientView()

                viewState.setContentState(false, null, false) { isSending = false }
            }
        }
    }

    override suspend fun requestCommission(value: Double?): Result<Commission>? {
        // Without a selected bank there is no commission request, and the result is null.
        val bankId = selectedDetail?.bankDetails?.bankId ?: return null
        return facade.calculateCommission(
            receiverSum = value,
            bankId = bankId,
            currencyCode = selectedAccount?.currencyCode,
            receiverPhone = args.operation.phoneNumber,
            senderAccount = selectedAccount?.accNumber
        )
    }

    fun initRecipients(newRecipients: List<Detail>?) {
        this.recipients = if (newRecipients != null) ArrayList(newRecipients) else ArrayList()
        // The recipient view is updated before the three-null Detail is appended, so that entry
        // plays no part in the name it computes.
        updateRecipientView()
        recipients.add(Detail(null, null, null))
    }

    override val repeatOperation: RepeatOperation get() = args.operation

    override val paymentFormType get() = PaymentForms.Type.PHONE2PHONE

    /**
     * Picks the name to show: the selected bank's pam if there is one, otherwise the list's shared
     * pam. Example: pams "K. M." and "k. m." on two banks match ignoring case, so others is empty
     * and "K. M." is shown. With "K. M." and "L. N.", others holds the second entry, the pam is
     * null, and the view shows the phone number instead.
     */
    fun updateRecipientView() {
        val view = viewState
        val selected = selectedDetail
        val recipientPam: String?
        if (selected != null) {
            recipientPam = selected.recipientPam
        } else {
            val firstPam = recipients.firstOrNull()?.recipientPam
            // Recipients with a bank whose name differs from the first one
            val others = recipients.mapNotNull {
                if (it.recipientPam.equals(firstPam, true) || it.bankDetails == null) null else it
            }
            val needShowRecipientPam = recipients.firstOrNull()?.isNeedShowRecipientPam
            // Sets every entry's per-row pam flag to the opposite of "one shared name", and
            // resends the list only when the first entry's flag actually changes.
            if (others.isEmpty() && needShowRecipientPam == true) {
                recipients.map { it.isNeedShowRecipientPam = false }
                viewState.showRecipients(recipients)
            } else if (others.isNotEmpty() && needShowRecipientPam == false) {
                recipients.map { it.isNeedShowRecipientPam = true }
                viewState.showRecipients(recipients)
            }
            recipientPam = if (others.isEmpty()) recipients.firstOrNull()?.recipientPam else null
        }

        view.initRecipientName(recipientPam, args.operation.phoneNumber)
    }

    override fun detachView(view: SbpPaymentView?) {
        // Reset so a switch cut short by detaching the view does not block later processPayment
        // calls.
        isSending = false
        super.detachView(view)
    }

    override fun onFirstViewAttach() {
        trackPaymentEvent(context.getString(2132018109))
        super.onFirstViewAttach()

        val detail = initialDetail
        // A preset bank goes straight to the form without a cross-fade, and the list is never
        // filled.
        if (detail != null) {
            selectedDetail = detail
            updateRecipientView()
            processPayment(
                send = true,
                silent = false,
                comment = detail.bankDetails?.bankName
            )
            return
        }
        initRecipients(initialDetails)
        // viewState is read null-safely here, unlike the other calls.
        viewState?.showRecipients(recipients)
    }

}

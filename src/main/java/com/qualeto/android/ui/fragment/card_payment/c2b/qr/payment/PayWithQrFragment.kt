/*
 * SBP QR payment screen. moxyPresenter builds the presenter from three Koin objects and the
 * screen's navigation arguments, and the shared payment form (ReplenishmentView) takes the amount
 * and the pay tap. A pay tap goes through onPay, which chooses binding or payment by the QR's
 * type. The presenter answers through the view methods: these fill the merchant, purpose and
 * account, switch the form's progress and button, and end with a dialog whose OK goes back. Views
 * are looked up by id on each access, so those lookups give null, and the writes are skipped, once
 * the view is destroyed.
 */
package com.qualeto.android.ui.fragment.card_payment.c2b.qr.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.flow.PayWithQrBinding
import app.payment.presenter.BasePaymentFragment
import app.qrpay.PayWithQrFragmentArgs
import app.ui.helpers.navigateUp
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.sbp.c2b.Qr
import com.qualeto.android.domain.entity.sbp.c2b.QrType
import com.qualeto.android.presentation.presenter.card_payment.c2b.qr.payment.PayWithQrPresenter
import com.qualeto.android.presentation.presenter.card_payment.c2b.qr.payment.pay
import com.qualeto.android.presentation.view.card_payment.c2b.qr.payment.C2bQrPaymentView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.account.AccountItem
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

/**
 * The payment of a scanned or linked SBP (C2B) QR code: the merchant, the purpose and the sum the
 * QR carries, and the pay button; a binding QR binds the account to the merchant instead.
 */
class PayWithQrFragment : BasePaymentFragment<PayWithQrBinding>(), C2bQrPaymentView {

    val presenter by moxyPresenter {
        // The factory runs when Moxy needs a new presenter; requireArguments throws if the
        // fragment has no arguments.
        PayWithQrPresenter(get(), get(), get(), PayWithQrFragmentArgs.fromBundle(requireArguments()))
    }

    /**
     * The base payment screen reaches this same presenter through this property.
     */
    override val paymentPresenter get() = presenter

    /**
     * This screen has no account item; the paying account goes to the form's srcAccount in showQr.
     */
    override val accountItem: AccountItem? get() = null

    /**
     * Looked up on each access, so it is null before the view exists and after it is destroyed.
     */
    override val replenishmentView: ReplenishmentView? get() = view?.findViewById(R.id.replenishmentView)

    /**
     * A missing id or a destroyed view gives null, and callers then skip the write.
     */
    private fun text(id: Int): TextView? = view?.findViewById(id)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PayWithQrBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<HiceToolbar>(R.id.toolbar)?.setOnNavClickListener { navigateUp() }
        // Only a binding-and-payment QR asks whether to bind the account as well.
        binding?.checkBox?.isVisible = presenter.getCurrentQr()?.type == QrType.BINDING_AND_PAYMENT
        // The typed amount asks the presenter for the fee, with false where the me2me request form
        // passes true.
        replenishmentView?.onCalcCommission = { presenter.calcCommission(it, false) }
        // The form hands over the typed sum; onPay decides whether that sum is used.
        replenishmentView?.onReplenishment = { typed -> onPay(typed) }
    }

    /** A QR with its own sum pays that sum; otherwise the sum typed in. */
    private fun onPay(typed: Double) {
        // The QR is read at tap time rather than kept from onViewCreated.
        val qr = presenter.getCurrentQr()
        when (qr?.type) {
            // A binding-only QR ignores the typed sum.
            QrType.BINDING -> presenter.onBinding(true)
            // Example: a QR with amount 500.0 pays 500.0 whatever was typed; with amount null and
            // 320 typed, it pays 320. The checkbox says whether to bind as well, and is null if
            // the view is gone.
            QrType.BINDING_AND_PAYMENT -> presenter.pay(qr.amount ?: typed, binding?.checkBox?.isChecked)
            // These types pay with null for binding; any other type, or no QR at all, only hides
            // the progress.
            QrType.PAYMENT_STATIC, QrType.PAYMENT_DYNAMIC -> presenter.pay(qr.amount ?: typed, null)
            else -> hideProgress()
        }
    }

    /** The merchant and purpose; the account paid from, whose balance is the form's limit. */
    private fun showQr(merchant: String?, purpose: String?, account: BankAccount?) {
        // The account is set on the form before its balance is shown as the limit.
        replenishmentView?.srcAccount = account
        // With no account, the limit shown is 0.0.
        showLimit(account?.saldo ?: 0.0)
        text(R.id.recipientName)?.text = merchant
        text(R.id.listTitle)?.text = purpose
        // A QR with its own sum fills the form's amount; without one, the typed amount stays.
        presenter.getCurrentQr()?.amount?.let { replenishmentView?.amount = it }
    }

    override fun showQrMerchantInfo(payer: String?, amount: String?, purpose: String?) {
        text(R.id.recipientName)?.text = payer
        text(R.id.listTitle)?.text = purpose
    }

    override fun showPayerAccount(name: String?, previewAccount: String?, bankAccount: BankAccount?) =
        showQr(name, previewAccount, bankAccount)

    override fun showPaymentDetails(amount: String?, currency: String?, fee: String?, bankAccount: BankAccount?) =
        showQr(currency, fee, bankAccount)

    /**
     * available turns the pay button on or off; the QR itself is not used here.
     */
    override fun showQrStatus(available: Boolean, qr: Qr?) = setSubmitEnabled(available)

    override fun showQrPaymentResult(success: Boolean, qr: Qr?) = if (success) showPaymentCompleted() else showFailure()

    override fun showQrPaymentError(message: String) = showMessage(message, true)

    override fun setQrProgressVisible(visible: Boolean) = if (visible) showProgress() else hideProgress()

    /**
     * first and second are string resources for the dialog's title and message; OK goes back.
     */
    override fun setProgressSteps(first: Int, second: Int) =
        showInfoDialog(titleRes = first, messageRes = second, positiveButtonText = R.string.ok, positiveButtonAction = { navigateUp() })

    override fun setDetailsVisible(visible: Boolean) {
        replenishmentView?.isVisible = visible
    }

    override fun setConfirmVisible(visible: Boolean) {
        // true shows the form's loading state; false resets it.
        if (visible) replenishmentView?.showLoading() else replenishmentView?.resetLoadingState()
    }

    override fun setSubmitEnabled(enabled: Boolean) = setButtonEnabled(enabled)

    /** The payment went through: the form gives way to the bank's answer. */
    override fun showPaymentCompleted() {
        // The form's loading is reset before the dialog opens, so it is not left spinning behind
        // it.
        replenishmentView?.resetLoadingState()
        showInfoDialog(titleRes = R.string.payment_success_message, positiveButtonText = R.string.ok, positiveButtonAction = { navigateUp() })
    }

    /**
     * Ends the same way as a completed payment.
     */
    override fun onSuccess() = showPaymentCompleted()
}

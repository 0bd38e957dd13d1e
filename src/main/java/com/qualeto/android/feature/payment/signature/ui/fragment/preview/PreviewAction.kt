/*
 * Runs one of thirteen actions against a single untyped target, picked by an integer opcode: 0 to
 * 11 each have a branch, and every other value falls to the last one. Each branch casts the target
 * to the type it needs. It then either acts on an existing presenter or view and returns Unit, or
 * builds and returns a new object: a presenter wired from the fragment's Koin scope, a parsed
 * CacheControl or a list. Nothing checks that the opcode and target match before invoke.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment.preview

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.qualeto.android.core.analytics.IncomeInvoiceDocType
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationPresenter
import com.qualeto.android.presentation.presenter.card_payment.by_card_number.PaymentByCardNumberPresenter
import com.qualeto.android.presentation.presenter.card_payment.by_card_number.last_recipients.A2CLastRecipientsPresenter
import com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner.QrScannerPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentPresenter
import com.qualeto.android.presentation.presenter.services.accounting.payment.PaymentOfTaxesPresenter
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.EmployeeFragment
import com.qualeto.android.services.feature.peltaria.ui.employees.employee.EmployeePresenter
import com.qualeto.android.services.feature.peltaria.ui.main.PeltariaMainFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.address.AddressSelectionFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.creation.address.AddressSelectionPresenter
import com.qualeto.android.services.feature.peltaria.ui.payments.accepting.AcceptingFragment
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationFragment
import com.qualeto.android.ui.fragment.card_payment.by_card_number.recent_recipients.A2CLastRecipientFragment
import com.qualeto.core.ui.common.presentation.BaseMvpView
import fileselector.FileSelectorBottomSheetDialogFragment
import navigation.MessageData
import network.CachedResponse
import org.koin.android.ext.android.get

/** Runs one of several small actions, chosen by [opcode], on [target]. */
class PreviewAction(
    private val opcode: Int,
    private val target: Any,
) : Function0<Any?> {

    /**
     * The casts are unchecked, so an opcode paired with the wrong target type throws
     * ClassCastException when invoked, not when the action is built.
     */
    override fun invoke(): Any? = when (opcode) {

        0 -> {
            (target as ForeignCurrencyPaymentPresenter).setLoading(false)
            Unit
        }

        // If viewState is null the tab switch is skipped, but showPartnerCountry still runs on the
        // presenter.
        1 -> (target as PaymentPresenter).let { presenter ->
            presenter.viewState?.showTab(0, false)
            PaymentPresenter.showPartnerCountry(presenter)
            Unit
        }

        2 -> {
            (target as PaymentOfTaxesPresenter).viewState?.let {
                // the last argument is the default-arguments mask
                BaseMvpView.DefaultImpls.updateView(it, 2131363482, false, 4)
            }
            Unit
        }

        3 -> {
            val fragment = target as EmployeeFragment
            // The presenter gets the result of copy() rather than the navigation argument's own
            // employee object.
            val employee = fragment.args.value.employee.copy()
            // The two untyped get() calls resolve from Koin on the fragment, their types inferred
            // from the constructor's parameter positions.
            EmployeePresenter(
                employee,
                fragment.requireContext().contentResolver,
                fragment.get(),
                fragment.get(),
            )
        }

        4 -> {
            (target as PeltariaMainFragment).presenter.refresh()
            Unit
        }

        5 -> {
            val fragment = target as AddressSelectionFragment
            AddressSelectionPresenter(
                fragment.args.value,
                fragment.get(),
                fragment.get(),
            )
        }

        6 -> {
            (target as AcceptingFragment).presenter.run {
                // The list is cleared before the reload, so loadLinks starts from an empty links
                // collection.
                links.clear()
                loadLinks(false)
            }
            Unit
        }

        // Reading value initializes the lazy pair if needed; a null value or a null first element
        // yields a new empty ArrayList instead.
        7 -> (target as MessageData).lazyPair.value?.first ?: ArrayList<Any?>()

        8 -> {
            (target as PaymentByCardNumberPresenter).viewState.clearCardNumber()
            Unit
        }

        9 -> {
            val response = target as CachedResponse
            // Returns the CacheControl parsed from the cached response's headers rather than Unit.
            okhttp3.CacheControl.parse(response.headers)
        }

        10 -> {
            (target as QrScannerPresenter).viewState?.onScanFinished()
            Unit
        }

        11 -> (target as PaymentConfirmationFragment).let { fragment ->
            val presenter: PaymentConfirmationPresenter = fragment.presenter
            val type: IncomeInvoiceDocType = fragment.docType
            // The analytics event is sent before the selector opens, and a missing details object
            // sends a null issue id.
            presenter.analytics.showDocumentDetails(type, presenter.details?.issueId)
            val parentFragmentManager: FragmentManager = fragment.parentFragmentManager
            // The sheet is shown on the parent's fragment manager under its class name as the tag,
            // with REQUEST_TYPE as the second argument.
            FileSelectorBottomSheetDialogFragment
                .newInstance(false, REQUEST_TYPE, fragment.presenter.filePaths())
                .show(parentFragmentManager, "FileSelectorBottomSheetDialogFragment")
            Unit
        }

        else -> {
            // Reached by every opcode outside 0 to 11, negatives included.
            val fragment = target as A2CLastRecipientFragment
            A2CLastRecipientsPresenter(
                fragment.get(),
                fragment.get<Context>(),
                fragment.get(),
            )
        }
    }

    private companion object {
        const val REQUEST_TYPE: Int = 10
    }
}

/*
 * Runs one of many unrelated UI and serialization actions through a single callback type. Each
 * instance keeps an integer kind and an untyped target, and invoke casts both the target and its
 * argument to the types that kind expects, so a mismatched pair fails at the cast with a
 * ClassCastException. Kinds 0, 1, 2, 6, 12, 13 and 15 only navigate the target fragment up. The
 * other kinds bind list rows, report integration analytics, open payment forms, launch presenter
 * coroutines, pick a bank or country, or describe a triple serializer. Every kind returns Unit
 * except 8, which returns a Boolean.
 */
package app.dispatch2

import account.integration.IntegrationEntry
import analytics.AnalyticsEvent
import androidx.core.content.res.ResourcesCompat
import app.bank.Bank
import app.binding.item.LinearTextBinding
import app.calendar.list.YearListDelegate
import app.calendar.model.YearItem
import app.click.UiEventHandler
import app.crypto.result.Result
import app.search.ui.BaseSearchFragment
import app.ui.binding.RowBinder
import app.ui.helpers.navigateUp
import app.ui.levels.ItemModel
import app.wallet.parcel.AddressInfo
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.qualeto.android.core.analytics.IntegrationScenario
import com.qualeto.android.domain.entity.args.payment.BetweenAccountsArgs
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.sbp.global.Country
import com.qualeto.android.domain.entity.services.integration.IntegrationCode
import com.qualeto.android.domain.entity.services.integration.IntegrationStatus
import com.qualeto.android.feature.crypto.wallet.list.WalletListFragment
import com.qualeto.android.feature.crypto.wallet.main.operations.CryptoOperationsPresenter
import com.qualeto.android.payments.ui.PaymentsFragment
import com.qualeto.android.payments.ui.enums.Forms
import com.qualeto.android.presentation.presenter.common.wallet.WalletBaseMvpPresenter
import com.qualeto.android.services.feature.peltaria.ui.employees.adding.AddingEmployeeFragment
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantFragment
import com.qualeto.android.ui.fragment.business_account.requisites.RequisitesFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.new_recipient.bank.BankSelectionFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_global.new_recipient.country.CountriesFragment
import com.qualeto.android.ui.fragment.card_payment.sbp_pay.SbpPayActivationFragment
import com.qualeto.android.ui.fragment.services.accounting.activation.application.confirmation.AccountingActivationOtpFragment
import com.qualeto.android.ui.fragment.services.accounting_integrations.AccountingIntegrationsFragment
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.TripleSerializer
import moxy.presenterScope
import phonebook.PhonebookFragment2
import qrscanner.QrScanFragment
import com.qualeto.android.core.analytics.IntegrationStatus as AnalyticsIntegrationStatus

/**
 * Callback that runs one of several UI actions, chosen by [kind], against [target].
 */
class ActionDispatcher(val kind: Int, val target: Any?) : Function1<Any?, Any?> {

    /**
     * Fixes the kind at 5 for year rows and makes the holder the target; the delegate argument is
     * not stored.
     */
    constructor(delegate: YearListDelegate, holder: AdapterDelegateViewBindingViewHolder<*, *>) : this(5, holder)

    override fun invoke(item: Any?): Any? {
        // Any kind not listed here, including negative values or values above 17, falls through to
        // the final branch and treats the target as a CountriesFragment.
        when (kind) {
            0 -> {
                (target as RequisitesFragment).navigateUp()
            }

            1 -> {
                (target as PhonebookFragment2).navigateUp()
            }

            2 -> {
                (target as SbpPayActivationFragment).navigateUp()
            }

            3 -> {
                val holder = item as AdapterDelegateViewBindingViewHolder<*, *>
                // The font is loaded by resource id from the holder's context and handed to the
                // row binder together with the target as its event handler.
                val typeface = ResourcesCompat.getFont(holder.context, 2131296271)
                holder.bind(
                    RowBinder(holder, typeface, target as UiEventHandler, 0)
                )
            }

            4 -> {
                val presenter = (target as AccountingIntegrationsFragment).presenter
                val entry = item as IntegrationEntry
                val code = entry.code
                val status = entry.status
                // Analytics are sent only for a non-null status that lies in the inclusive range
                // from ENABLED to DISABLED, using IntegrationStatus ordering; a null status skips
                // them. Example: code ONE_C with status ENABLED sends scenario ONE_C and status
                // ACTIVATE.
                if (status != null && status in IntegrationStatus.ENABLED..IntegrationStatus.DISABLED) {
                    val analytics = presenter.analytics
                    // Any code other than ONE_C and CONTUR_ELBA is reported as MOE_DELO.
                    val scenario = when (code) {
                        IntegrationCode.ONE_C -> IntegrationScenario.ONE_C
                        IntegrationCode.CONTUR_ELBA -> IntegrationScenario.CONTUR_ELBA
                        else -> IntegrationScenario.MOE_DELO
                    }
                    // Every status other than ENABLED is reported as DISABLED.
                    val analyticsStatus = when (entry.status) {
                        IntegrationStatus.ENABLED -> AnalyticsIntegrationStatus.ACTIVATE
                        else -> AnalyticsIntegrationStatus.DISABLED
                    }
                    val tracker = analytics.tracker
                    val event = AnalyticsEvent.Screen.Named("Services.integrations.view")
                    // params must be set before track is called so that the event carries the
                    // scenario and status values.
                    event.params = mapOf(
                        "scenario" to scenario.value,
                        "status" to analyticsStatus.value
                    )
                    tracker.track(event)
                }
                // Only the 1C integration opens a follow-up screen
                if (code == IntegrationCode.ONE_C) {
                    // Runs whether or not analytics were sent. A 1C entry whose status is neither
                    // ENABLED nor DISABLED opens nothing.
                    when (entry.status) {
                        IntegrationStatus.ENABLED -> presenter.viewState?.showOneCEnabled()
                        IntegrationStatus.DISABLED -> presenter.viewState?.showOneCDisabled()
                        else -> {}
                    }
                }
            }

            // The argument is cast to a list. When it is non-empty, only the text color is
            // refreshed. When it is empty, the year text is written first and then the color is
            // set.
            5 ->

                if ((item as MutableList<*>).isNotEmpty()) {
                    ((target as AdapterDelegateViewBindingViewHolder<*, *>).item as YearItem).selected.let {
                        val binding = (target as AdapterDelegateViewBindingViewHolder<*, *>).binding as LinearTextBinding

                        val context = (target as AdapterDelegateViewBindingViewHolder<*, *>).context

                        // A selected year takes the first color resource and an unselected one the
                        // second, so the color follows the item's selected flag on every bind.
                        binding.textView.setTextColor(
                            if (it) context.getColor(2131100614)
                            else context.getColor(2131099689)
                        )
                    }

                } else {
                    ((target as AdapterDelegateViewBindingViewHolder<*, *>).binding as LinearTextBinding).textView.text =
                        ((target as AdapterDelegateViewBindingViewHolder<*, *>).item as YearItem).year.toString()

                    ((target as AdapterDelegateViewBindingViewHolder<*, *>).item as YearItem).selected.let {
                        val binding = (target as AdapterDelegateViewBindingViewHolder<*, *>).binding as LinearTextBinding

                        val context = (target as AdapterDelegateViewBindingViewHolder<*, *>).context

                        binding.textView.setTextColor(
                            if (it) context.getColor(2131100614)
                            else context.getColor(2131099689)
                        )
                    }
                }

            6 -> {
                (target as QrScanFragment).navigateUp()
            }

            7 -> {
                (target as BaseSearchFragment<*, *, *>).setButtonVisible(
                    item as Boolean
                )
            }

            8 -> {
                // This is the only kind whose result is used. It is true when both files have
                // equal uris under Kotlin ==, so two null uris also count as equal.
                return (item as HiceFile).uri == (target as HiceFile).uri
            }

            9 -> {
                val presenter = (target as WalletListFragment).presenter
                val currency = item as ItemModel
                // changeCurrency runs inside the presenter's coroutine scope, so invoke returns
                // before it finishes and the work ends if that scope is cancelled.
                presenter.presenterScope.launch {
                    presenter.changeCurrency(currency)
                }
            }

            10 -> {
                val presenter = target as CryptoOperationsPresenter
                val result = item as Result<*>
                // As with kind 9, the operations load runs asynchronously in the presenter scope,
                // and invoke returns immediately.
                presenter.presenterScope.launch {
                    presenter.getNewOperations(result)
                }
            }

            11 -> {
                val presenter = (target as PaymentsFragment).presenter
                val forms = item as Forms
                val screens = presenter.screens
                // The form is tracked by its enum name before the switch. Forms that fall to the
                // empty else branch are still recorded even though no screen opens.
                presenter.paymentsAnalytics.trackForm(forms.name)
                val viewState = presenter.viewState
                when (forms) {
                    Forms.PHONE2PHONE -> viewState.openScreen(screens.phoneToPhone())
                    // BETWEEN_ACCOUNTS always gets a new default args object and ENS gets a null
                    // argument; every other form uses a no-argument screen factory.
                    Forms.BETWEEN_ACCOUNTS -> viewState.openScreen(screens.betweenAccounts(BetweenAccountsArgs()))
                    Forms.SBP_QR -> viewState.openScreen(screens.sbpQr())
                    Forms.CARD_NUMBER -> viewState.openScreen(screens.cardNumber())
                    Forms.ENS -> viewState.openScreen(screens.ens(null))
                    Forms.UIN -> viewState.openScreen(screens.uin())
                    Forms.FROM_FILE_1C -> viewState.openScreen(screens.fromFile1C())
                    Forms.SBP_TG -> viewState.openScreen(screens.sbpTg())
                    Forms.REQUISITES -> viewState.openScreen(screens.requisites())
                    Forms.TO_BUDGET -> viewState.openScreen(screens.toBudget())
                    else -> {}
                }
            }

            12 -> {
                (target as AddingEmployeeFragment).navigateUp()
            }

            13 -> {
                (target as MerchantFragment).navigateUp()
            }

            14 -> {
                item as ClassSerialDescriptorBuilder

                // Elements are added in the order first, second, third, which gives them indices
                // 0, 1 and 2 in the built descriptor. Reordering these calls changes the
                // descriptor's element indices.
                item.element("first", (target as TripleSerializer<*, *, *>).aSerializer.descriptor)
                item.element("second", (target as TripleSerializer<*, *, *>).bSerializer.descriptor)
                item.element("third", (target as TripleSerializer<*, *, *>).cSerializer.descriptor)
            }
            15 -> {
                (target as AccountingActivationOtpFragment).navigateUp()
            }
            16 -> {
                val fragment = target as WalletBaseMvpPresenter<*>
                val walletAddress = item as AddressInfo
                // viewState is nullable, and when it is null both calls are skipped. Otherwise the
                // dialog opens with the fixed code 1001 before the button is re-enabled.
                fragment.viewState?.showDialog(walletAddress, 1001)
                fragment.viewState?.setButtonEnabled(true)
            }
            17 -> {
                (target as BankSelectionFragment).run {
                    val arg = presenter.countryArgs
                    // A null or non-Bank item leaves run early, and invoke still returns Unit
                    // without touching the receiver.
                    val bank = item as? Bank ?: return@run
                    val partnerBankId = bank.id
                    val selectionMode = arg.isSelectionMode
                    val receiver = arg.receiver

                    // In selection mode only the bank id is passed to the view, and the receiver
                    // keeps its previous partner bank id.
                    if (selectionMode) presenter.viewState.showErrorMessage(partnerBankId)
                    else {
                        // The id is written to the receiver taken from the presenter's arguments
                        // before navigation, so the next screen receives it with the receiver.
                        receiver.partnerBankId = partnerBankId
                        val phone = receiver.partnerPhone

                        // A null or empty partner phone leads to the confirmation screen; any
                        // other value leads to the amount screen.
                        if (phone.isNullOrEmpty()) presenter.viewState.navigateToConfirmation(receiver)
                        else presenter.viewState.navigateToAmount(receiver)
                    }
                }
            }
            else -> {
                (target as CountriesFragment).run {
                    // A null or non-Country item leaves run early without any view call.
                    val country = item as? Country ?: return@run
                    presenter.apply {
                        // The repository's selection mode decides between showing the chosen
                        // country and opening the payment screen with default PaymentArgs.
                        if (countryRepository.isSelectionMode) viewState.showCountry(country)
                        else viewState.openPaymentScreen(country, PaymentArgs())
                    }
                }
            }
        }
        // Reached by every branch except kind 8, including early exits from the run blocks, so
        // callers receive Unit.
        return Unit
    }

}

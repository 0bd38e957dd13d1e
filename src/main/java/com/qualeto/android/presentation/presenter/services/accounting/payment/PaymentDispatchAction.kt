/*
 * Packs several unrelated deferred actions into one Function0. The selector fixed at construction
 * picks a branch in invoke, which casts target to the type that branch expects and acts on it.
 * Most branches return Unit, selector 2 returns a Regex or null, and selector 6 returns a new
 * PaymentConfirmationPresenter. No state is kept beyond the two constructor values, so each invoke
 * repeats its branch against target's current state.
 */
package com.qualeto.android.presentation.presenter.services.accounting.payment

import android.content.Context
import analytics.AnalyticsEvent
import actions.ClassInitAction
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationPresenter
import com.qualeto.android.presentation.presenter.card_payment.by_card_number.PaymentByCardNumberPresenter
import com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.MerchantFragment
import com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation.PaymentConfirmationFragment
import com.qualeto.android.ui.fragment.card_account.replenishment.c2c.CardToCardFragment
import com.qualeto.android.ui.fragment.services.ServicesFragment
import com.qualeto.core.ui.widget.HicePinView
import app.exchange.controls.ElteRelRepository
import app.ui.helpers.setVisible
import app.ui.helpers.ViewHelper.setVisible
import holder.MerchantHolder
import events.EventsInteractor
import app.analytics.events.InvoiceEventsListener
import kotlinx.coroutines.launch
import list.ListController
import navigation.MessageData
import org.koin.core.component.get
import java.util.Locale
import kotlin.text.RegexOption

/**
 * Runs one of several deferred actions on [target], chosen by [selector].
 */
class PaymentDispatchAction(
    private val selector: Int,
    private val target: Any?,
) : Function0<Any?> {
    /**
     * Target must match the type the chosen branch casts to, or the cast throws
     * ClassCastException; a selector outside 0 to 9 does nothing and returns Unit.
     */
    override fun invoke(): Any? {
        when(selector) {
            0 -> {
                (target as PaymentOfTaxesPresenter).clearAccount()
                return Unit
            }
            1 -> {
                val presenter = (target as MerchantFragment).presenter
                val analyticsTracker = presenter.analyticsTracker
                val status = presenter.merchant.status
                val peltariaAnalytics = analyticsTracker.peltariaAnalytics
                val event = AnalyticsEvent.Services.QrMerchantEvent("Services.qr.merchant.payments")
                val scenarioState = peltariaAnalytics.scenarioState
                // A null status or scenario puts a null value in the map, and Locale.ROOT keeps
                // the lowercasing the same whatever the device locale.
                event.properties = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "scenario" to scenarioState.merchantScenario?.value,
                    "scenario_id" to scenarioState.scenarioId,
                    "merchant_status" to status?.name?.lowercase(Locale.ROOT),
                )
                // The event is tracked before the payments screen opens; with no view attached,
                // viewState is null and only the event goes out.
                peltariaAnalytics.client.track(event)
                presenter.viewState?.openPayments(presenter.merchant)
                return Unit
            }
            2 -> {
                val value = (target as MessageData).headerSize
                // headerSize is used as a case-insensitive pattern; a null headerSize gives null
                // instead of a Regex.
                return value?.let { Regex(it, RegexOption.IGNORE_CASE) }
            }
            3 -> {
                val fragment = target as CardToCardFragment
                // The flag is set right after adjusting, so the padding is adjusted once and later
                // calls skip it.
                if (fragment.isScrollPaddingAdjusted == false) {
                    fragment.adjustScrollPadding()
                    fragment.isScrollPaddingAdjusted = true
                }
                return Unit
            }
            4 -> {
                (target as PaymentByCardNumberPresenter).viewState.disablePanComponent()
                return Unit
            }
            5 -> {
                (target as ListController).content.scrollTo(0)
                return Unit
            }
            6 -> {
                val fragment = target as PaymentConfirmationFragment
                // Each call builds a fresh presenter whose dependencies come from the fragment's
                // Koin get.
                return PaymentConfirmationPresenter(
                    fragment.get<Context>(),
                    fragment.args,
                    fragment.get<EventsInteractor>(),
                    fragment.get<ElteRelRepository>(),
                    fragment.get<InvoiceEventsListener>(),
                )
            }
            7 -> {
                val pinView = target as HicePinView
                // The call and the swap happen under one lock on the view. After the first call
                // the stored listener is replaced, so a later call runs the replacement and not
                // the listener set before.
                synchronized(pinView) {
                    pinView.onBackListener.invoke()
                    pinView.onBackListener = { ClassInitAction(1).invoke() }
                }
                return Unit
            }
            8 -> {
                val holder = target as MerchantHolder
                holder.iconState.setRightIconActive(true)
                // The icon is marked active first, so isRightIconVisible is read from the updated
                // state.
                setVisible(holder.inputView.rightIcon, holder.iconState.isRightIconVisible(), true)
                return Unit
            }
            9 -> {
                val showcasePresenter = (target as ServicesFragment).showcasePresenter
                // Loading runs in the showcase presenter's scope and is cancelled with it; invoke
                // returns without waiting.
                showcasePresenter.scope.launch { showcasePresenter.loadShowcase() }
                return Unit
            }
            else -> return Unit
        }
    }
}

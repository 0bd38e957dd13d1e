/*
 * Submits the presenter's current merchant draft through servicesRepository and routes the outcome
 * to the view. A confirm analytics event is sent before the request. On success the merchant is
 * shown, a success event with the same parameters is sent, and the session's merchant scenario is
 * set to AFTER_OPEN. Restriction and already-exists failures show info dialogs, and any other
 * result goes to handleServerError. View calls run inside AppUtils.withMainContext, and loading is
 * switched off last unless there was no draft.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.creation

import com.qualeto.android.R
import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.PeltariaPaymentMethods
import com.qualeto.android.core.analytics.PeltariaScenarioMerchant
import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.Result

suspend fun NewMerchantPresenter.createMerchant() {
    // With no draft this returns before any event or request, so setLoading(false) at the end is
    // not reached either.
    val lastDraft = draft ?: return

    val peltariaSession = servicesHolder.peltariaSession
    val sender = peltariaSession.sender
    val signals = peltariaSession.state
    // This is computed once and reused by both events: isOnline true gives ONLINE, and false gives
    // OFFLINE.
    val paymentMethods = if (lastDraft.isOnline) PeltariaPaymentMethods.ONLINE else PeltariaPaymentMethods.OFFLINE

    // services.qr.new_merchant.confirm
    sender.trackEvent(
        AnalyticsEvent.Services.ServicesEvent45("Services.qr.new_merchant.confirm").apply {
            // Values are read from the shared session state when the event is built. The safe
            // calls leave null values when newMerchant or code is absent.
            params = mapOf(
                "\$event_trigger" to EventTrigger.INTERACTION.value,
                "scenario" to signals.newMerchant?.value,
                "scenario_id" to signals.merchantName,
                "mcc" to signals.code?.code,
                "mcc_category" to signals.comment,
                "mcc_name" to signals.code?.title,
                "merchant_id" to signals.position,
                "payment_methods" to paymentMethods,
                "site" to lastDraft.link,
            )
        },
    )

    // This suspends until the repository returns a Result. The confirm event has already been
    // sent, whatever the outcome.
    servicesRepository.createMerchant(lastDraft).let { result ->

        when (result) {
            is Result.Success -> AppUtils.withMainContext {

                // The merchant is shown before the success event is tracked and before the
                // scenario state changes.
                viewState.showMerchant(result.data)

                // services.qr.new_merchant.success
                sender.trackEvent(
                    AnalyticsEvent.Services.ServicesEvent49("Services.qr.new_merchant.success").apply {
                        params = mapOf(
                            "\$event_trigger" to EventTrigger.SUCCESS_REQUEST.value,
                            "scenario" to signals.newMerchant?.value,
                            "scenario_id" to signals.merchantName,
                            "mcc" to signals.code?.code,
                            "mcc_category" to signals.comment,
                            "mcc_name" to signals.code?.title,
                            "merchant_id" to signals.position,
                            "payment_methods" to paymentMethods,
                            "site" to lastDraft.link,
                        )
                    },
                )
                // This writes to session state that is shared through peltariaSession, so other
                // code holding the same session sees AFTER_OPEN.
                signals.merchant = PeltariaScenarioMerchant.AFTER_OPEN

            }
            is Result.Failure -> {
                // Only Restrictions and AlreadyExists get their own dialogs with an OK button.
                // Every other error type is passed to handleServerError together with the whole
                // result.
                when (result.error) {
                    is Error.Restrictions -> AppUtils.withMainContext {
                        viewState?.showInfoDialog(
                            titleRes = R.string.merchants_new_restriction_title,
                            messageRes = R.string.merchants_new_restriction_message,
                            positiveButtonText = R.string.merchants_ok,
                        )
                    }
                    is Error.AlreadyExists -> AppUtils.withMainContext {
                        viewState.showInfoDialog(
                            titleRes = R.string.merchants_new_exists_title,
                            messageRes = R.string.merchants_new_exists_message,
                            positiveButtonText = R.string.merchants_ok,
                        )
                    }
                    else -> handleServerError(result, null)
                }
            }
            else -> handleServerError(result, null)
        }

    }
    // This runs after every branch, including the handleServerError paths, so the loading
    // indicator is cleared once the request has finished.
    AppUtils.withMainContext {
        viewState?.setLoading(false)
    }

}

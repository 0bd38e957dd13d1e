/*
 * Sends each crypto flow step as a named event to the tracker held by the StateHolder, with a map
 * of string attributes. Every event is tagged with a trigger: a screen that opened, a user
 * interaction or a successful request. Several events also attach a scenario read from the shared
 * state. trackOperation writes the chosen action into that state, and later operation events read
 * it back. If trackOperation has not run first, those later events report whatever action the
 * state last held. The wallet add events send nothing when they are given a null wallet.
 */
package app.analytics

import analytics.AnalyticsEvent
import analytics3.StateHolder
import app.analytics.data.CryptoAnalyticsData
import app.crypto.model.WalletInfo
import com.qualeto.android.core.analytics.CryptoKycStatus
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.KycAction

/**
 * Keeps no state of its own: everything shared lives in context, so every tracker built on the
 * same StateHolder sees the same action and scenarios.
 */
class CryptoAnalyticsTracker(
    val context: StateHolder,
) : CryptoAnalytics {

    /**
     * Reads context.state again on each call instead of caching it, so a state change on the
     * holder shows up in the next event.
     */
    override fun getState(): CryptoAnalyticsData {
        return context.state
    }

    override fun trackCryptoView(currencyView: String) {
        val state = getState()
        context.tracker.trackEvent(
            AnalyticsEvent.Crypto.CryptoView("Crypto.view").apply {
                // When the state has no scenario set, the scenario key is still present in the
                // map, with a null value.
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                    "currency_view" to currencyView,
                    "scenario" to state.cryptoScenario?.value
                )
            }
        )
    }

    override fun trackClosed() {
        context.tracker.trackEvent(
            AnalyticsEvent.Crypto.FriendClosed("Crypto.closed").apply {
                attributes = mapOf("\$event_trigger" to EventTrigger.INTERACTION.value)
            }
        )
    }

    // REGISTRATION

    override fun trackRegistration() {
        val state = getState()
        context.tracker.trackEvent(
            AnalyticsEvent.Crypto.Registration("Crypto.registration").apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                    "scenario" to state.cryptoScenario?.value
                )
            }
        )
    }

    override fun trackRegistrationSuccess() {
        val state = getState()
        context.tracker.trackEvent(
            AnalyticsEvent.Crypto.RegistrationSuccess("Crypto.registration.success").apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "scenario" to state.cryptoScenario?.value
                )
            }
        )
    }

    // KYC

    override fun trackKycOperation(status: CryptoKycStatus) {
        // The value of status is sent as given, under the status key, with the screen-open
        // trigger.
        context.tracker.trackEvent(
            AnalyticsEvent.Crypto.KycOperation("Crypto.operation.kyc").apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                    "status" to status.value
                )
            }
        )
    }

    override fun trackKycConfirm(status: KycAction) {
        context.tracker.trackEvent(
            AnalyticsEvent.Crypto.KycConfirm("Crypto.operation.kyc.confirm").apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "status" to status.value
                )
            }
        )
    }

    // WALLET ADD

    override fun trackWalletAdd() {
        context.tracker.trackEvent(
            AnalyticsEvent.Crypto.WalletAdd("Crypto.wallets.add").apply {
                attributes = mapOf("\$event_trigger" to EventTrigger.INTERACTION.value)
            }
        )
    }

    override fun trackWalletAddConfirm(wallet: WalletInfo?) {
        // A null wallet produces no event at all, so no confirm event is sent without wallet
        // details.
        wallet?.let {
            context.tracker.trackEvent(
                AnalyticsEvent.Crypto.WalletAddConfirm("Crypto.wallets.add.confirm").apply {
                    // Balance goes through toString because every attribute value in these maps is
                    // a string.
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.INTERACTION.value,
                        "currency" to it.currency,
                        "BALANCE" to it.balance.toString(),
                        "network" to it.network,
                    )
                }
            )
        }
    }

    override fun trackWalletAddSuccess(wallet: WalletInfo?) {
        // Sends the same payload as the confirm event but with the successful-request trigger, and
        // is likewise skipped for a null wallet.
        wallet?.let {
            context.tracker.trackEvent(
                AnalyticsEvent.Crypto.WalletAddSuccess("Crypto.wallets.add.success").apply {
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.SUCCESS_REQUEST.value,
                        "currency" to it.currency,
                        "BALANCE" to it.balance.toString(),
                        "network" to it.network,
                    )
                }
            )
        }
    }

    // WALLET LIST

    override fun trackWalletsView(currencyView: String) {
        val state = getState()
        context.tracker.trackEvent(
            AnalyticsEvent.Crypto.WalletsView("Crypto.wallets.view").apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                    "currency_view" to currencyView,
                    "scenario" to state.cryptoScenario?.value
                )
            }
        )
    }

    /**
     * Unlike trackWalletsView, this event is tagged as an interaction and carries no scenario.
     */
    override fun trackWalletSelect(currencyView: String) {
        context.tracker.trackEvent(
            AnalyticsEvent.Crypto.WalletSelect("Crypto.wallets.select").apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "currency_view" to currencyView
                )
            }
        )
    }

    /**
     * Sends only the interaction trigger and no other attributes.
     */
    override fun trackWalletsList() {
        context.tracker.trackEvent(
            AnalyticsEvent.Crypto.WalletsList("Crypto.wallets_list").apply {
                attributes = mapOf("\$event_trigger" to EventTrigger.INTERACTION.value)
            }
        )
    }

    override fun trackWalletAddView() {
        context.tracker.trackEvent(
            AnalyticsEvent.Crypto.WalletAddView("Crypto.wallets.add.view").apply {
                attributes = mapOf("\$event_trigger" to EventTrigger.SUCCESS_OPEN.value)
            }
        )
    }

    // OPERATION PARAMETERS

    override fun trackOperation(action: String) {
        // The action is stored before the event is sent. trackOperationView,
        // trackParametersConfirm, trackAmountConfirm and trackAmountSuccess then report it without
        // taking it as a parameter.
        getState().action = action
        context.tracker.trackEvent(
            AnalyticsEvent.Crypto.Operation("Crypto.operation").apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "action" to action
                )
            }
        )
    }

    override fun trackOperationView() {
        // The value comes from the last trackOperation call and can be null if none has set it
        // yet.
        val action = getState().action
        context.tracker.trackEvent(
            AnalyticsEvent.Crypto.OperationView("Crypto.operation.view").apply {
                // The stored action is sent under the status key here, not under action as in the
                // other operation events.
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                    "status" to action,
                )
            }
        )
    }

    override fun trackParametersConfirm(currency: String, network: String, isLocalWallet: Boolean) {
        val state = getState()
        context.tracker.trackEvent(
            AnalyticsEvent.Crypto.ParametersConfirm("Crypto.operation.parameters.confirm").apply {
                // isLocalWallet is sent as text: true becomes "true".
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "action" to state.action,
                    "is_local_wallet" to isLocalWallet.toString(),
                    "currency" to currency,
                    "network" to network
                )
            }
        )
    }

    override fun trackAmountConfirm(
        currency: String,
        amount: Double,
        network: String,
        isLocalWallet: Boolean
    ) {
        val state = getState()
        context.tracker.trackEvent(
            AnalyticsEvent.Crypto.AmountConfirm("Crypto.operation.parameters.amount.confirm").apply {
                // The amount goes through Double.toString, so 12.5 is sent as "12.5", while
                // 10000000.0 is sent as "1.0E7".
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "action" to state.action,
                    "is_local_wallet" to isLocalWallet.toString(),
                    "currency" to currency,
                    "amount" to amount.toString(),
                    "network" to network
                )
            }
        )
    }

    override fun trackAmountSuccess(
        currency: String,
        amount: Double,
        network: String,
        isLocalWallet: Boolean
    ) {
        val state = getState()
        // Carries the same attributes as trackAmountConfirm, but with the successful-request
        // trigger.
        context.tracker.trackEvent(
            AnalyticsEvent.Crypto.AmountSuccess("Crypto.operation.parameters.amount.success").apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.SUCCESS_REQUEST.value,
                    "action" to state.action,
                    "is_local_wallet" to isLocalWallet.toString(),
                    "currency" to currency,
                    "amount" to amount.toString(),
                    "network" to network
                )
            }
        )
    }

    override fun trackIntentView() {
        // Reads cryptoIntentScenario, a different field from the cryptoScenario used by the other
        // events.
        val state = getState()
        context.tracker.trackEvent(
            AnalyticsEvent.Crypto.IntentView("Crypto.intent.view").apply {
                attributes = mapOf(
                    "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                    "scenario" to state.cryptoIntentScenario?.value
                )
            }
        )
    }
}

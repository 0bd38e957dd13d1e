/*
 * Turns payment-screen callbacks into analytics events. It keeps scenario data in the shared
 * record `state.state` and sends each event through `state.analytics.trackEvent`. Some handlers
 * only store a value, such as tab position, toggles or a flag, and later handlers copy those
 * values into an event's params map. Handlers that need the populars count read the first value of
 * the flow returned by invoking `event` inside a coroutine on `scope`, so they send later than the
 * synchronous handlers. Call order matters. `onCancel` creates the scenario_id that later events
 * report. `onAction` stores type, name and state for the payment events after it, and
 * `onLocationSelected` stores action, amount and commission for `onContinue`.
 */
package analytics.payments

import analytics.AnalyticsEvent
import com.qualeto.android.core.analytics.Directing
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.PaymentAction
import com.qualeto.android.core.analytics.PaymentDirection
import com.qualeto.android.core.analytics.PaymentScenario
import com.qualeto.android.core.analytics.PaymentState
import com.qualeto.android.core.analytics.PaymentsScenario
import com.qualeto.android.core.analytics.PopularClassificator
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.operation.PaymentType
import contractors.ContractorsInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import analytics3.PaymentsTracker
import java.util.UUID
import com.qualeto.android.data.network.response.operation.PaymentType as NetworkPaymentType

/**
 * `state` supplies both the mutable record and the analytics sender. `event` is invoked as a
 * function, and its flow's first list sizes the populars and locates a chosen operation.
 */
class PaymentsAnalyticsInteractorImpl(
    val state: PaymentsTracker,
    val event: ContractorsInteractor
): PaymentsAnalyticsEvents {

    /**
     * The SupervisorJob keeps one failed launch from cancelling the scope, so later events still
     * run. Launched work runs on the main thread, like the synchronous handlers, so both read and
     * write the same state.state from one thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Only records the scenario and sends nothing. Any handler that later reads `paymentScenario`
     * sees CHECK_PARTNER until `onFilterChanged` or `onOperationSelected` replaces it.
     */
    override fun onScreenOpened() {
        state.state.apply {
            paymentScenario = PaymentScenario.CHECK_PARTNER
        }
    }

    override fun onSearch(partner: String) {
        // Hands the work to NavbarPaymentTracking inside a coroutine, passing this instance and
        // the partner text.
        scope.launch {
            NavbarPaymentTracking(this@PaymentsAnalyticsInteractorImpl, partner).track()
        }
    }

    override fun onBack() {
        scope.launch {
            // Suspends until the flow emits once. If the flow completes without emitting, or emits
            // null, the count falls back to 0.
            val popularsCount = event().firstOrNull()?.size ?: 0
            state.state.apply {
                // Setting FORWARD here makes the next view event (`onConfirm`, `onRetry` or
                // `view`) report FORWARD as its previous directing.
                directing = Directing.FORWARD
                val analyticsEvent = AnalyticsEvent.PaymentsEvents.PaymentsPopulars("Payments.populars")
                // "page" comes from `maxAmount`, which `onItemToggled` sets to the one-based
                // position of the last enabled item.
                analyticsEvent.params = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "scenario" to paymentsScenario?.value,
                    "populars_count" to popularsCount,
                    "page" to maxAmount,
                    "scenario_id" to paymentId,
                )
                state.analytics.trackEvent(analyticsEvent)
            }
        }
    }

    /**
     * Synchronous, so it reports whatever `onAction` and `onLocationSelected` last stored. If they
     * were not called, the fields keep values from an earlier flow.
     */
    override fun onContinue() {
        state.state.apply {
            val analyticsEvent = AnalyticsEvent.PaymentsEvents.PaymentsPaymentSuccess("Payments.payment.success")
            // The popular position and classificator are only reported for popular scenarios
            val isPopular = paymentScenario == PaymentScenario.NAVBAR_POPULAR || paymentScenario == PaymentScenario.NAVBAR_POPULAR_ALL
            analyticsEvent.params = mapOf(
                "\$event_trigger" to EventTrigger.SUCCESS_REQUEST.value,
                "scenario" to repeatScenario,
                "payment_scenario" to paymentScenarioValue,
                "action" to actionValue,
                "popular_position" to (if (isPopular) minAmount else null),
                "state" to paymentState?.value,
                "payment_type" to name,
                "payment_name" to description,
                "scenario_id" to paymentId,
                "amount" to amount,
                "commision" to limit,
                "popular_classificator" to (if (isPopular) PopularClassificator.NOT_SET.value else null),
            )
            state.analytics.trackEvent(analyticsEvent)
        }
    }

    override fun onCancel() {
        state.state.apply {
            // Fires only when directing is not FORWARD, including when it is null. After one
            // cancel, repeated cancels send nothing until a view handler sets BACKWARD again.
            if (directing != Directing.FORWARD) {
                paymentsScenario = PaymentsScenario.NAVBAR
                directing = Directing.FORWARD
                val analyticsEvent = AnalyticsEvent.PaymentsEvents.Payments("Payments")
                // Builds a new scenario_id for this scenario: the UUID's 32 hex characters with
                // dashes removed, cut to the first 8.
                paymentId = UUID.randomUUID().toString().replace("-", "").take(8)
                analyticsEvent.params = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "scenario" to paymentsScenario?.value,
                    "currency" to "rub",
                    "scenario_id" to paymentId,
                )
                state.analytics.trackEvent(analyticsEvent)
            }
        }
    }

    /**
     * `minAmount` is reused as popular_position by the payment events that follow, and
     * `onOperationSelected` overwrites it.
     */
    override fun onTabSelected(pos: Int) {
        state.state.apply {
            minAmount = pos
        }
    }

    override fun onPaymentTypeSelected(paymentType: PaymentType) {
        // Hands the work to PopularPaymentTracking inside a coroutine, passing this instance and
        // the chosen type.
        scope.launch {
            PopularPaymentTracking(this@PaymentsAnalyticsInteractorImpl, paymentType).track()
        }
    }

    /**
     * Enabled items update `maxAmount`, which `onBack` reports as page. Disabled items update
     * `repeatCount`, which `list` reports as page. Positions are stored one-based, so pos 0
     * becomes 1.
     */
    override fun onItemToggled(pos: Int, enabled: Boolean) {
        scope.launch {
            if (enabled) {
                // Calling again with the same position changes nothing and sends no swipe, so only
                // real changes are tracked. The new value is stored before the populars count is
                // awaited.
                if (state.state.maxAmount != pos + 1) {
                    state.state.maxAmount = pos + 1
                    val popularsCount = event().firstOrNull()?.size ?: 0
                    // The boolean tells `trackSwipe` which of the two counters changed.
                    state.trackSwipe(popularsCount, true)
                }
            } else {
                if (state.state.repeatCount != pos + 1) {
                    state.state.repeatCount = pos + 1
                    val popularsCount = event().firstOrNull()?.size ?: 0
                    state.trackSwipe(popularsCount, false)
                }
            }
        }
    }

    /**
     * Saves the old directing before switching to BACKWARD, so the event reports how the screen
     * was entered. BACKWARD also lets `onCancel` fire again.
     */
    override fun onConfirm() {
        state.state.apply {
            val analyticsEvent = AnalyticsEvent.PaymentsEvents.PaymentsPopularsView()
            val previousDirecting = directing
            directing = Directing.BACKWARD
            analyticsEvent.params = mapOf(
                "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                "\$directing" to previousDirecting?.value,
                "scenario" to paymentsScenario?.value,
                "scenario_id" to paymentId,
            )
            state.analytics.trackEvent(analyticsEvent)
        }
    }

    override fun onRetry() {
        state.state.apply {
            // Same directing handling as `onConfirm`. payment_direction is OUTGOING_PAYMENTS only
            // when `cardEnabled` is true; false or null gives CARD_REFILLING.
            val analyticsEvent = AnalyticsEvent.PaymentsEvents.PaymentsListView("Payments.list.view")
            val previousDirecting = directing
            directing = Directing.BACKWARD
            analyticsEvent.params = mapOf(
                "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                "\$directing" to previousDirecting?.value,
                "scenario" to paymentsScenarioValue,
                "payment_direction" to (if (cardEnabled == true) PaymentDirection.OUTGOING_PAYMENTS else PaymentDirection.CARD_REFILLING).value,
                "scenario_id" to paymentId,
            )
            state.analytics.trackEvent(analyticsEvent)
        }
    }

    /**
     * `onAction` later reads this flag to choose between NEW and FILLED, and `view` resets it to
     * false.
     */
    override fun onToggleChanged(checked: Boolean) {
        state.state.apply {
            enabled = checked
        }
    }

    /**
     * NAVBAR_ALL is not a popular scenario, so payment events after this one send popular_position
     * and popular_classificator as null. The filter name is sent in lowercase.
     */
    override fun onFilterChanged(name: String) {
        state.state.apply {
            paymentScenario = PaymentScenario.NAVBAR_ALL
            val analyticsEvent = AnalyticsEvent.PaymentsEvents.PaymentsListPayment("Payments.list.payment")
            analyticsEvent.params = mapOf(
                "\$event_trigger" to EventTrigger.INTERACTION.value,
                "scenario" to paymentsScenarioValue,
                "payment_type" to name.lowercase(),
                "payment_direction" to (if (cardEnabled == true) PaymentDirection.OUTGOING_PAYMENTS else PaymentDirection.CARD_REFILLING).value,
                "scenario_id" to paymentId,
            )
            state.analytics.trackEvent(analyticsEvent)
        }
    }

    /**
     * Only stores the flag; `view` clears it back to false.
     */
    override fun onRefresh() {
        state.state.apply {
            findOnly = true
        }
    }

    /**
     * Like `onBack`, but page comes from `repeatCount` rather than `maxAmount`.
     */
    override fun list() {
        scope.launch {
            val popularsCount = event().firstOrNull()?.size ?: 0
            state.state.apply {
                directing = Directing.FORWARD
                val analyticsEvent = AnalyticsEvent.PaymentsEvents.PaymentsList("Payments.list")
                analyticsEvent.params = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "scenario" to paymentsScenario?.value,
                    "populars_count" to popularsCount,
                    "page" to repeatCount,
                    "scenario_id" to paymentId,
                )
                state.analytics.trackEvent(analyticsEvent)
            }
        }
    }

    /**
     * The per-screen fields are reset only after the populars count arrives. Any value stored in
     * the meantime by a synchronous handler is overwritten.
     */
    override fun view() {
        scope.launch {
            val popularsCount = event().firstOrNull()?.size ?: 0
            state.state.apply {
                counter = 0
                findOnly = false
                enabled = false
                paymentType = null
                cardEnabled = null
                val analyticsEvent = AnalyticsEvent.PaymentsEvents.PaymentsView()
                // Saves the directing before switching to BACKWARD, so the event reports how the
                // screen was entered, as in `onConfirm`.
                val previousDirecting = directing
                directing = Directing.BACKWARD
                analyticsEvent.params = mapOf(
                    "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                    "\$directing" to previousDirecting?.value,
                    "scenario" to paymentsScenario?.value,
                    "populars_count" to popularsCount,
                    "scenario_id" to paymentId,
                )
                state.analytics.trackEvent(analyticsEvent)
            }
        }
    }

    override fun onOperationSelected(operation: Operation) {
        scope.launch {
            // Set before the suspension, so synchronous handlers that run while the list is
            // awaited already see NAVBAR_POPULAR_ALL.
            state.state.paymentScenario = PaymentScenario.NAVBAR_POPULAR_ALL
            val type = operation.paymentType
            // `indexOf` gives a zero-based index, and the next step adds one. An operation at
            // index 0 is reported as popular_position 1.
            val position = event().firstOrNull()?.indexOf(operation)
            state.state.apply {
                minAmount = (position ?: 1) + 1
                val analyticsEvent = AnalyticsEvent.PaymentsEvents.PaymentsPopularsPayment("Payments.populars.payment")
                // payment_type maps the domain enum to the network enum by constant name.
                // `valueOf` throws IllegalArgumentException if the network enum has no constant of
                // that name.
                analyticsEvent.params = mapOf(
                    "\$event_trigger" to EventTrigger.INTERACTION.value,
                    "scenario" to paymentsScenario?.value,
                    "popular_position" to minAmount,
                    "payment_type" to type?.let { NetworkPaymentType.valueOf(it.name).value.lowercase() },
                    "scenario_id" to paymentId,
                )
                state.analytics.trackEvent(analyticsEvent)
            }
        }
    }

    /**
     * The old event state is read before anything else changes. The listed events are cleared from
     * the analytics sender before the payment view is sent.
     */
    override fun onAction(paymentTypeValue: String, paymentName: String) {
        state.state.apply {
            val isEnabled = enabled
            state.analytics.clear(AnalyticsEvent.PaymentsEvents.PaymentsView())
            state.analytics.clear(AnalyticsEvent.PaymentsEvents.PaymentsPopularsView())
            state.analytics.clear(AnalyticsEvent.MainEvents.MainTransactionRepeat())
            state.analytics.clear(AnalyticsEvent.MainEvents.MainPayments())
            state.analytics.clear(AnalyticsEvent.IncomeInvoiceEvents.PaymentsSelect())
            // Maps the toggle set by `onToggleChanged`: true gives NEW, false gives FILLED.
            paymentState = when (isEnabled) {
                true -> PaymentState.NEW
                false -> PaymentState.FILLED
            }
            // Stored so that the confirm, success and delete events send the same payment_type and
            // payment_name as this view event.
            name = paymentTypeValue
            description = paymentName
            val analyticsEvent = AnalyticsEvent.PaymentsEvents.PaymentsPaymentView("Payments.payment.view")
            val isPopular = paymentScenario == PaymentScenario.NAVBAR_POPULAR || paymentScenario == PaymentScenario.NAVBAR_POPULAR_ALL
            analyticsEvent.params = mapOf(
                "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                "scenario" to repeatScenario,
                "payment_scenario" to paymentScenarioValue,
                "popular_position" to (if (isPopular) minAmount else null),
                "state" to paymentState?.value,
                "payment_type" to name,
                "payment_name" to description,
                "scenario_id" to paymentId,
            )
            state.analytics.trackEvent(analyticsEvent)
        }
    }

    override fun onLocationSelected(isPay: Boolean?, paymentAmount: Double?, paymentCommission: Double?) {
        state.state.apply {
            // A null `isPay` throws NoWhenBranchMatchedException, so callers must pass true or
            // false.
            action = when (isPay) {
                true -> PaymentAction.PAY
                false -> PaymentAction.SAVE
                else -> throw NoWhenBranchMatchedException()
            }
            // `amount` and `limit` are sent here and again by `onContinue` and `onClose`, as
            // "amount" and "commision".
            amount = paymentAmount
            limit = paymentCommission
            val analyticsEvent = AnalyticsEvent.PaymentsEvents.PaymentsPaymentConfirm("Payments.payment.confirm")
            val isPopular = paymentScenario == PaymentScenario.NAVBAR_POPULAR || paymentScenario == PaymentScenario.NAVBAR_POPULAR_ALL
            analyticsEvent.params = mapOf(
                "\$event_trigger" to EventTrigger.INTERACTION.value,
                "scenario" to repeatScenario,
                "payment_scenario" to paymentScenarioValue,
                "action" to actionValue,
                "popular_position" to (if (isPopular) minAmount else null),
                "state" to paymentState?.value,
                "payment_type" to name,
                "payment_name" to description,
                "scenario_id" to paymentId,
                "amount" to amount,
                "commision" to limit,
                "popular_classificator" to (if (isPopular) PopularClassificator.NOT_SET.value else null),
            )
            state.analytics.trackEvent(analyticsEvent)
        }
    }

    /**
     * Sends the same fields as the confirm event except "action".
     */
    override fun onClose() {
        state.state.apply {
            val analyticsEvent = AnalyticsEvent.PaymentsEvents.PaymentsPaymentDelete("Payments.payment.delete")
            val isPopular = paymentScenario == PaymentScenario.NAVBAR_POPULAR || paymentScenario == PaymentScenario.NAVBAR_POPULAR_ALL
            analyticsEvent.params = mapOf(
                "\$event_trigger" to EventTrigger.INTERACTION.value,
                "scenario" to repeatScenario,
                "payment_scenario" to paymentScenarioValue,
                "popular_position" to (if (isPopular) minAmount else null),
                "state" to paymentState?.value,
                "payment_type" to name,
                "payment_name" to description,
                "scenario_id" to paymentId,
                "amount" to amount,
                "commision" to limit,
                "popular_classificator" to (if (isPopular) PopularClassificator.NOT_SET.value else null),
            )
            state.analytics.trackEvent(analyticsEvent)
        }
    }
}

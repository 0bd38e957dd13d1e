/*
 * Turns callbacks from a payments flow and an income-invoice flow into analytics events, each
 * carrying an attribute map. The payment callbacks share state through holder.payments:
 * showAccount or openUrl store the account number in endFrame and the name in startFrame,
 * trackScenario stores the scenario in startValue, and showMessage stores a fresh scenario id in
 * endValue. Later payment events read these values back and count that account's payments through
 * repository.findOperations, inside coroutines on the IO dispatcher. The invoice callbacks run on
 * the caller's thread and read action and currency from holder.state.
 */
package app.analytics.events

import analytics.AnalyticsEvent.IncomeInvoiceEvents.EventSelect
import analytics.AnalyticsEvent.IncomeInvoiceEvents.IncomeInvoice
import analytics.AnalyticsEvent.IncomeInvoiceEvents.IncomeInvoiceComment
import analytics.AnalyticsEvent.IncomeInvoiceEvents.IncomeInvoiceConfirm
import analytics.AnalyticsEvent.IncomeInvoiceEvents.IncomeInvoiceDoc
import analytics.AnalyticsEvent.IncomeInvoiceEvents.IncomeInvoiceDocAdd
import analytics.AnalyticsEvent.IncomeInvoiceEvents.IncomeInvoiceDocSearch
import analytics.AnalyticsEvent.IncomeInvoiceEvents.IncomeInvoiceDocSelect
import analytics.AnalyticsEvent.IncomeInvoiceEvents.IncomeInvoiceDocUpload
import analytics.AnalyticsEvent.IncomeInvoiceEvents.IncomeInvoiceError
import analytics.AnalyticsEvent.IncomeInvoiceEvents.IncomeInvoiceNotice
import analytics.AnalyticsEvent.IncomeInvoiceEvents.IncomeInvoiceNoticeView
import analytics.AnalyticsEvent.IncomeInvoiceEvents.IncomeInvoiceSuccess
import analytics.AnalyticsEvent.IncomeInvoiceEvents.PaymentsConfirm
import analytics.AnalyticsEvent.IncomeInvoiceEvents.PaymentsDelete
import analytics.AnalyticsEvent.IncomeInvoiceEvents.PaymentsDeleted
import analytics.AnalyticsEvent.IncomeInvoiceEvents.PaymentsRestored
import analytics.AnalyticsEvent.IncomeInvoiceEvents.PaymentsSelect
import analytics.AnalyticsEvent.IncomeInvoiceEvents.PaymentsSwiped
import analytics.AnalyticsEvent.IncomeInvoiceEvents.PaymentsView
import analytics.AnalyticsRouter
import analytics3.DeeplinkHolder
import analytics3.PaymentsTracker
import app.analytics.data.IncomeInvoiceData
import com.qualeto.android.core.analytics.EventPaymentsScenario
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.IncomeInvoiceDocType
import com.qualeto.android.core.analytics.IncomeInvoiceErrorReason
import com.qualeto.android.core.analytics.IncomeInvoiceNoticeType
import com.qualeto.android.core.analytics.PaymentScenario
import com.qualeto.android.core.analytics.PaymentsScenario
import com.qualeto.android.domain.entity.organization.BankAccount
import events.EventsInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Implements InvoiceEventsListener. Payment events go through holder.analytics, while invoice
 * events and screens go through the injected analytics router. Both holder and repository are
 * public properties, so other code can reach the shared state and the operations source.
 */
class EventAnalyticsInteractorImpl(
    private val analytics: AnalyticsRouter,
    val holder: DeeplinkHolder,
    val repository: EventsInteractor,
    private val tracker: PaymentsTracker,
) : InvoiceEventsListener {

    /**
     * Has no backing field, so every read returns holder's current state rather than a snapshot.
     */
    override val state: IncomeInvoiceData
        get() = holder.state

    /**
     * Because of the SupervisorJob, a coroutine that fails with an exception does not cancel the
     * scope's other coroutines, so later tracking calls can still launch.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Sets the account key used by the payment lookups. A null account sets both endFrame and
     * startFrame to null, and later events then send a null account_name.
     */
    override fun showAccount(account: BankAccount?) {
        holder.payments.endFrame = account?.accNumber
        holder.payments.startFrame = account?.accName
    }

    /**
     * Every payment event reads startValue with a non-null cast to EventPaymentsScenario, so this
     * must run before any of them, or their coroutine throws when it builds the map.
     */
    override fun trackScenario(type: EventPaymentsScenario) {
        holder.payments.startValue = type
    }

    /**
     * Marks both tracker scenarios as SIGN_EVENT, then reports a selection for the account stored
     * in endFrame.
     */
    override fun showEmpty() {
        scope.launch {
            tracker.state.paymentScenario = PaymentScenario.SIGN_EVENT
            tracker.state.paymentsScenario = PaymentsScenario.SIGN_EVENT
            val operations = repository.findOperations()
            // Takes the first operation whose accountNumber equals endFrame. If findOperations
            // returns null or nothing matches, payment is null.
            val payment = operations?.find {
                it.accountNumber == holder.payments.endFrame
            }

            // Counts the matched account's payments, falling back to 0. An account with 3 payments
            // gives 3, and no match or a null list gives 0.
            val paymentsSize = payment?.payments?.size ?: 0
            holder.analytics.trackEvent(
                PaymentsSelect().apply {
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.INTERACTION.value,
                        "scenario" to (holder.payments.startValue as EventPaymentsScenario).value,
                        "account_name" to (holder.payments.startFrame as String?)?.lowercase(),
                        "total_payments" to paymentsSize,
                        "scenario_id" to holder.payments.endValue,
                    )
                }
            )
        }
    }

    /**
     * Starts a new scenario: every payment event after this call reports the same scenario_id
     * until showMessage runs again. The lookup uses operationCode directly and does not store it
     * in endFrame.
     */
    override fun showMessage(operationCode: String) {
        scope.launch {
            // short scenario id taken from a random UUID
            val paymentId = UUID.randomUUID().toString().replace("-", "").take(8)
            // Stored in both holder and tracker, so events sent through either of them carry the
            // same id.
            holder.payments.endValue = paymentId
            tracker.state.paymentId = paymentId

            val operations = repository.findOperations()
            val payment = operations?.find { it.accountNumber == operationCode }
            // The account name comes from the matched operation here, not from startFrame, so it
            // is null when no operation matches operationCode.
            val paymentName = payment?.accountName?.lowercase()
            val paymentsSize = payment?.payments?.size ?: 0
            holder.analytics.trackEvent(
                PaymentsView("Event.payments.view").apply {
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                        "scenario" to (holder.payments.startValue as EventPaymentsScenario).value,
                        "account_name" to paymentName,
                        "total_payments" to paymentsSize,
                        "scenario_id" to holder.payments.endValue,
                    )
                }
            )
        }
    }

    /**
     * Reports how many payments were chosen for sending against the account's total.
     */
    override fun showCount(checked: Int?) {
        scope.launch {
            val operations = repository.findOperations()
            val payment = operations?.find {
                it.accountNumber == holder.payments.endFrame
            }

            // The chosen count is kept in interpolator before the event is sent. A null checked
            // value is stored and sent as a null send_payments.
            holder.payments.interpolator = checked
            val sendPayments = checked
            val totalPayments = payment?.payments?.size ?: 0
            holder.analytics.trackEvent(
                PaymentsConfirm("Event.payments.confirm").apply {
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.INTERACTION.value,
                        "scenario" to (holder.payments.startValue as EventPaymentsScenario).value,
                        "account_name" to (holder.payments.startFrame as String?)?.lowercase(),
                        "total_payments" to totalPayments,
                        "send_payments" to sendPayments,
                        "scenario_id" to holder.payments.endValue,
                    )
                }
            )
        }
    }

    /**
     * Builds a PaymentsSuccessEvent around this instance and tracks it inside the scope, so it can
     * read the same shared state.
     */
    override fun finishFlow() {
        scope.launch { PaymentsSuccessEvent(this@EventAnalyticsInteractorImpl).track() }
    }

    /**
     * Sends the deleted event with the SUCCESS_REQUEST trigger, using the same account and total
     * lookup as the other payment events.
     */
    override fun dismissDialog() {
        scope.launch {
            val operations = repository.findOperations()
            val payment = operations?.find {
                it.accountNumber == holder.payments.endFrame
            }

            holder.analytics.trackEvent(
                PaymentsDeleted("Event.payments.deleted").apply {
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.SUCCESS_REQUEST.value,
                        "scenario" to (holder.payments.startValue as EventPaymentsScenario).value,
                        "account_name" to (holder.payments.startFrame as String?)?.lowercase(),
                        "total_payments" to (payment?.payments?.size ?: 0),
                        "scenario_id" to holder.payments.endValue
                    )
                }
            )
        }
    }

    /**
     * Sends the restored event with the SUCCESS_REQUEST trigger. Apart from the event type, its
     * attributes match dismissDialog.
     */
    override fun navigateBack() {
        scope.launch {
            val operations = repository.findOperations()
            val payment = operations?.find {
                it.accountNumber == holder.payments.endFrame
            }

            holder.analytics.trackEvent(
                PaymentsRestored("Event.payments.restored").apply {
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.SUCCESS_REQUEST.value,
                        "scenario" to (holder.payments.startValue as EventPaymentsScenario).value,
                        "account_name" to (holder.payments.startFrame as String?)?.lowercase(),
                        "total_payments" to (payment?.payments?.size ?: 0),
                        "scenario_id" to holder.payments.endValue
                    )
                }
            )
        }
    }

    /**
     * Like finishFlow, but wraps this instance in a PaymentsRestoreEvent.
     */
    override fun clearErrors() {
        scope.launch { PaymentsRestoreEvent(this@EventAnalyticsInteractorImpl).track() }
    }

    /**
     * Runs synchronously, with no coroutine. Null eventType or action values are put into the map
     * as null values. The event is sent first, then the confirm and success screens, in that
     * order.
     */
    override fun showLoading() {
        analytics.trackEvent(
            EventSelect("Event.select").apply {
                attributes = mapOf(
                    "event_type" to holder.state.eventType?.value,
                    "currency" to holder.state.currency,
                    "action" to holder.state.action?.value,
                )
            }
        )
        analytics.trackScreen(IncomeInvoiceConfirm())
        analytics.trackScreen(IncomeInvoiceSuccess())
    }
    /**
     * Sends the delete event with the INTERACTION trigger, while dismissDialog sends the deleted
     * event with SUCCESS_REQUEST.
     */
    override fun hideLoading() {
        scope.launch {
            val operations = repository.findOperations()
            val payment = operations?.find {
                it.accountNumber == holder.payments.endFrame
            }

            holder.analytics.trackEvent(
                PaymentsDelete("Event.payments.delete").apply {
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.INTERACTION.value,
                        "scenario" to (holder.payments.startValue as EventPaymentsScenario).value,
                        "account_name" to (holder.payments.startFrame as String?)?.lowercase(),
                        "total_payments" to (payment?.payments?.size ?: 0),
                        "scenario_id" to holder.payments.endValue
                    )
                }
            )
        }
    }

    /**
     * Selects the account identified by operationCode and reports the swipe.
     */
    override fun openUrl(operationCode: String) {
        scope.launch {
            // Written inside the coroutine before the lookup, so events from later calls key on
            // this account.
            holder.payments.endFrame = operationCode
            val operations = repository.findOperations()
            val payment = operations?.find {
                it.accountNumber == operationCode
            }

            val paymentsSize = payment?.payments?.size ?: 0
            // Overwrites startFrame with the lowercased name from the operation, or with null when
            // nothing matches. The map below reuses it without lowercasing it again.
            holder.payments.startFrame = payment?.accountName?.lowercase()

            holder.analytics.trackEvent(
                PaymentsSwiped("Event.payments.swiped").apply {
                    attributes = mapOf(
                        "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                        "scenario" to (holder.payments.startValue as EventPaymentsScenario).value,
                        "account_name" to holder.payments.startFrame,
                        "total_payments" to paymentsSize,
                        "scenario_id" to holder.payments.endValue
                    )
                }
            )
        }
    }

    /**
     * The hasError flag is sent under the curr_sale key here and in the other invoice events that
     * take it.
     */
    override fun setSigned(invoiceNumber: String, hasError: Boolean?) {
        analytics.trackEvent(
            IncomeInvoice("Event.income_invoice").apply {
                attributes = mapOf(
                    "action" to holder.state.action?.value,
                    "currency" to holder.state.currency,
                    "invoice_number" to invoiceNumber,
                    "curr_sale" to hasError,
                )
            }
        )
    }

    /**
     * Sends the doc-add event, then tracks the upload screen and the select screen, in that order.
     */
    override fun showDocumentDetails(type: IncomeInvoiceDocType, invoiceNumber: String) {
        analytics.trackEvent(
            IncomeInvoiceDocAdd("Event.income_invoice.doc.add").apply {
                attributes = mapOf(
                    "action" to holder.state.action?.value,
                    "currency" to holder.state.currency,
                    "invoice_number" to invoiceNumber,
                    "doc_type" to type.value,
                )
            }
        )

        analytics.trackScreen(IncomeInvoiceDocUpload())
        analytics.trackScreen(IncomeInvoiceDocSelect())
    }

    /**
     * Sends the notice event with its type, then tracks the notice view as a screen.
     */
    override fun showWarning(invoiceNumber: String, type: IncomeInvoiceNoticeType, hasError: Boolean?) {
        analytics.trackEvent(
            IncomeInvoiceNotice("Event.income_invoice.notice").apply {
                attributes = mapOf(
                    "action" to holder.state.action?.value,
                    "currency" to holder.state.currency,
                    "invoice_number" to invoiceNumber,
                    "notice_type" to type.value,
                    "curr_sale" to hasError,
                )
            }
        )
        analytics.trackScreen(IncomeInvoiceNoticeView())
    }

    /**
     * Sends IncomeInvoiceNoticeView as an event with the same attributes as showWarning, and
     * tracks no screen.
     */
    override fun showNotice(invoiceNumber: String, type: IncomeInvoiceNoticeType, hasError: Boolean?) {
        analytics.trackEvent(
            IncomeInvoiceNoticeView().apply {
                attributes = mapOf(
                    "action" to holder.state.action?.value,
                    "currency" to holder.state.currency,
                    "invoice_number" to invoiceNumber,
                    "notice_type" to type.value,
                    "curr_sale" to hasError,
                )
            }
        )
    }

    /**
     * A null reason is sent as a null reason value, and the other keys are still sent.
     */
    override fun showErrorReason(invoiceNumber: String, hasError: Boolean?, reason: IncomeInvoiceErrorReason?) {
        analytics.trackEvent(
            IncomeInvoiceError("Event.income_invoice.error").apply {
                attributes = mapOf(
                    "action" to holder.state.action?.value,
                    "currency" to holder.state.currency,
                    "invoice_number" to invoiceNumber,
                    "curr_sale" to hasError,
                    "reason" to reason?.value,
                )
            }
        )
    }

    /**
     * Every parameter is nullable, and each null is sent as a null attribute value. A null type
     * gives a null doc_type.
     */
    override fun showFullDocument(
        invoiceNumber: String?,
        type: IncomeInvoiceDocType?,
        hasError: Boolean?,
        description: String?,
        documentsCount: Int?
    ) {
        analytics.trackEvent(
            IncomeInvoiceSuccess().apply {
                attributes = mapOf(
                    "action" to holder.state.action?.value,
                    "currency" to holder.state.currency,
                    "invoice_number" to invoiceNumber,
                    "doc_type" to type?.value,
                    "curr_sale" to hasError,
                    "comment" to description,
                    "attach_count" to documentsCount,
                )
            }
        )
    }

    /**
     * Uses the same keys as showFullDocument but sends IncomeInvoiceConfirm, and here
     * invoiceNumber cannot be null.
     */
    override fun showSummary(
        invoiceNumber: String,
        type: IncomeInvoiceDocType?,
        hasError: Boolean?,
        description: String?,
        documentsCount: Int?
    ) {
        analytics.trackEvent(
            IncomeInvoiceConfirm().apply {
                attributes = mapOf(
                    "action" to holder.state.action?.value,
                    "currency" to holder.state.currency,
                    "invoice_number" to invoiceNumber,
                    "doc_type" to type?.value,
                    "curr_sale" to hasError,
                    "comment" to description,
                    "attach_count" to documentsCount,
                )
            }
        )
    }

    /**
     * The attachType list object itself is passed as the attach_type value, with no joining or
     * conversion.
     */
    override fun showDocumentList(invoiceNumber: String, type: IncomeInvoiceDocType, attachType: ArrayList<String>) {
        analytics.trackEvent(
            IncomeInvoiceDocUpload().apply {
                attributes = mapOf(
                    "action" to holder.state.action?.value,
                    "currency" to holder.state.currency,
                    "invoice_number" to invoiceNumber,
                    "doc_type" to type.value,
                    "attach_type" to attachType,
                )
            }
        )
    }

    /**
     * Sends IncomeInvoiceDoc with the action, currency, invoice number and doc type.
     */
    override fun showDocumentError(type: IncomeInvoiceDocType, invoiceNumber: String) {
        analytics.trackEvent(
            IncomeInvoiceDoc("Event.income_invoice.doc").apply {
                attributes = mapOf(
                    "action" to holder.state.action?.value,
                    "currency" to holder.state.currency,
                    "invoice_number" to invoiceNumber,
                    "doc_type" to type.value,
                )
            }
        )
    }

    /**
     * Sends IncomeInvoiceDocSelect as an event with the same four attributes as showDocumentError.
     */
    override fun showDocumentPending(type: IncomeInvoiceDocType, invoiceNumber: String) {
        analytics.trackEvent(
            IncomeInvoiceDocSelect().apply {
                attributes = mapOf(
                    "action" to holder.state.action?.value,
                    "currency" to holder.state.currency,
                    "invoice_number" to invoiceNumber,
                    "doc_type" to type.value,
                )
            }
        )
    }

    /**
     * Sends IncomeInvoiceDocSearch with the same four attributes.
     */
    override fun showDocumentSuccess(type: IncomeInvoiceDocType, invoiceNumber: String) {
        analytics.trackEvent(
            IncomeInvoiceDocSearch("Event.income_invoice.doc.search").apply {
                attributes = mapOf(
                    "action" to holder.state.action?.value,
                    "currency" to holder.state.currency,
                    "invoice_number" to invoiceNumber,
                    "doc_type" to type.value,
                )
            }
        )
    }

    /**
     * Sends IncomeInvoiceComment with the same four attributes.
     */
    override fun showDocumentFailure(type: IncomeInvoiceDocType, invoiceNumber: String) {
        analytics.trackEvent(
            IncomeInvoiceComment("Event.income_invoice.comment").apply {
                attributes = mapOf(
                    "action" to holder.state.action?.value,
                    "currency" to holder.state.currency,
                    "invoice_number" to invoiceNumber,
                    "doc_type" to type.value,
                )
            }
        )
    }
}

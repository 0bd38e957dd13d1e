/*
 * Builds analytics events for the loan flow and the Peltaria QR screens and sends one event per
 * call, each with a new property map. Loan events go out through the loan session's own source.
 * Peltaria events go through sender, with merchant and scenario data read from peltariaSession
 * when the call is made. The methods share no mutable state, so they can be called in any order.
 */
package analytics

import analytics3.PropertiesHolder
import analytics3.PeltariaEmployeeTracker
import app.analytics.data.Counter
import kotlin.NoWhenBranchMatchedException
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.LoansState
import com.qualeto.android.core.analytics.PeltariaEmployeeState
import com.qualeto.android.core.analytics.PeltariaState
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.domain.entity.services.peltaria.Employee
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import app.analytics.AnalyticsTracker as AnalyticsSender
import java.util.Locale

class AnalyticsTracker(
    val sender: AnalyticsSender,
    val peltariaSession: PeltariaEmployeeTracker,
    val loanSession: PropertiesHolder
) {
    val counter = Counter(0)

    fun trackLoanRequest(email: String, flow: Boolean = false) {
        // True gives FLOW and false gives MAKE_REQUEST. The else branch cannot be reached and
        // exists only because a subjectless when needs one.
        val scenario = when {
            flow -> LoansState.FLOW
            !flow -> LoansState.MAKE_REQUEST
            else -> throw NoWhenBranchMatchedException()
        }
        val event = AnalyticsEvent.Session.LoansSuccess("Services.loans.success")
        // The backslash keeps "$event_trigger" a literal key rather than a string template.
        // email_filled takes the loan session's lock value.
        event.properties = mapOf(
            "\$event_trigger" to EventTrigger.SUCCESS_REQUEST.value,
            "scenario_id" to loanSession.properties.scenarioId,
            "state" to scenario.value,
            "email_filled" to loanSession.properties.lock,
            "email" to email,
            "mvp" to true
        )
        // This event is sent through loanSession.source, not sender like the Peltaria methods.
        loanSession.source.trackEvent(event)
    }

    fun trackPeltariaEmployee(scenario: PeltariaEmployeeState, eployee: Employee? = null, merchantAvaliable: Int? = null) {
        // Inside this block, state is read from peltariaSession, so every event carries the current
        // Peltaria scenario id.
        with(peltariaSession) {
            val event = AnalyticsEvent.Session.QrEmployee("Services.qr.employee")
            val parameters = mutableMapOf<String, Any?>(
                "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                "scenario" to state.mainMerchant?.value,
                "scenario_id" to state.merchantName,
                "state" to scenario.value
            ).also { map ->
                if (scenario == PeltariaEmployeeState.EDIT) {
                    // Employee details are added only for EDIT. toString is called on nullable
                    // values, so a missing count, merchant list or refund flag is sent as the text
                    // "null": merchantAvaliable = null gives "null". Phone, name and position stay
                    // real nulls.
                    map["employee_phone"] = eployee?.phone
                    map["employee_name"] = eployee?.name
                    map["employee_position"] = eployee?.position
                    map["merchants_avaliable"] = merchantAvaliable.toString()
                    map["merchants_selected"] = eployee?.merchants?.size.toString()
                    map["refund"] = eployee?.refundsAllowed.toString()
                }
            }
            event.properties = parameters
            sender.trackEvent(event)
        }
    }

    fun trackPeltariaMain(service: Service.Peltaria? = null) {
        with(peltariaSession) {
            val serviceData = service?.serviceData
            val event = AnalyticsEvent.Session.QrMain("Services.qr.main")
            // When service is null, the merchant count and staff amount are null, and state comes
            // from fromActiveFlag(null).
            val parameters = mutableMapOf<String, Any?>(
                "\$event_trigger" to EventTrigger.SUCCESS_OPEN.value,
                "state" to PeltariaState.fromActiveFlag(serviceData?.active).value,
                "scenario" to state.peltariaScenario?.value,
                "active_merchants" to serviceData?.merchants?.size,
                "active_staff" to serviceData?.employeesWithAccessAmount,
                "scenario_id" to state.merchantName
            ).also { map ->
                if (serviceData != null && serviceData.active == true) {
                    // has_amount is added only when active is exactly true. Because active is
                    // nullable, null is treated like false here.
                    map["has_amount"] = serviceData.hasRefunds
                }
            }
            event.properties = parameters
            sender.trackEvent(event)
        }
    }

    fun trackMerchantPaymentsAvailability(status: Merchant.MerchantStatus? = null) {
        with(peltariaSession) {
            val event = AnalyticsEvent.Session.QrMerchantPaymentsAvailability("Services.qr.merchant.payments_availability.success")
            // merchant_status is the enum constant's name lowercased with Locale.ROOT, so the
            // value does not vary with device language. A null status sends null.
            val parameters = mutableMapOf<String, Any?>(
                "\$event_trigger" to EventTrigger.SUCCESS_REQUEST.value,
                "scenario" to state.merchant?.value,
                "scenario_id" to state.merchantName,
                "merchant_status" to status?.name?.lowercase(Locale.ROOT),
                "action" to state.merchantAction?.value
            )
            event.properties = parameters
            sender.trackEvent(event)
        }
    }

    fun trackPeltariaStaffEmployee(scenario: PeltariaEmployeeState) {
        with(peltariaSession) {
            val event = AnalyticsEvent.Session.QrStaffEmployee("Services.qr.staff.employee")
            // Uses the same base keys as trackPeltariaEmployee but sends an INTERACTION trigger
            // instead of SUCCESS_OPEN, and never adds employee details.
            val parameters = mutableMapOf<String, Any?>(
                "\$event_trigger" to EventTrigger.INTERACTION.value,
                "scenario" to state.mainMerchant?.value,
                "scenario_id" to state.merchantName,
                "state" to scenario.value
            )
            event.properties = parameters
            sender.trackEvent(event)
        }
    }

}

/*
 * Reports the confirm and success steps of the employee QR flow through an AnalyticsTracker. Both
 * methods send the same employee fields plus scenario data taken from the shared
 * PeltariaAnalyticsData, which callers fill before tracking. The two events differ in name, in the
 * employee type they read and in the trigger.
 */
package analytics3

import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.PeltariaEmployeeState
import com.qualeto.android.domain.entity.services.peltaria.Employee
import analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics.data.PeltariaAnalyticsData
import app.model.service.EmployeeData

class PeltariaEmployeeTracker(
    val sender: AnalyticsTracker
) {
    /**
     * Holds the main merchant and the merchant name, sent as scenario and scenario_id in both
     * events.
     */
    val state = PeltariaAnalyticsData()

    fun trackConfirm(
        qState : PeltariaEmployeeState,
        employee : EmployeeData,
        merchantsAvailible : Int
    ) {
        val event = AnalyticsEvent.ServicesEvents.ServicesEvent21("Services.qr.employee.confirm")
        // merchants_selected is the size of employee.merchants, or null when that list is null;
        // the confirm event always carries the interaction trigger.
        event.properties = mutableMapOf(
            "\$event_trigger" to EventTrigger.INTERACTION.value,
            "scenario" to state.mainMerchant?.value,
            "scenario_id" to state.merchantName,
            "employee_phone" to employee.phone,
            "employee_name" to employee.name,
            "employee_position" to employee.position,
            "merchants_avaliable" to merchantsAvailible,
            "merchants_selected" to employee.merchants?.size,
            "refund" to employee.refundsAllowed,
            "state" to qState.value,
        )
        sender.trackEvent(event)
    }

    fun trackSuccess(
        qState : PeltariaEmployeeState,
        employee : Employee,
        merchantsAvailible : Int
    ){
        // Only EDIT maps to SUCCESS_REQUEST; every other PeltariaEmployeeState value maps to
        // SUCCESS_OPEN.
        val eventTrigger = when(qState){
            PeltariaEmployeeState.EDIT -> EventTrigger.SUCCESS_REQUEST
            else -> EventTrigger.SUCCESS_OPEN
        }
        val event = AnalyticsEvent.ServicesEvents.ServicesEvent24("Services.qr.employee.success")
        // Same keys as the confirm event, so both steps can be matched on employee and scenario
        // fields.
        event.properties = mutableMapOf(
            "\$event_trigger" to eventTrigger.value,
            "scenario" to state.mainMerchant?.value,
            "scenario_id" to state.merchantName,
            "employee_phone" to employee.phone,
            "employee_name" to employee.name,
            "employee_position" to employee.position,
            "merchants_avaliable" to merchantsAvailible,
            "merchants_selected" to employee.merchants?.size,
            "refund" to employee.refundsAllowed,
            "state" to qState.value
        )
        sender.trackEvent(event)
    }
}

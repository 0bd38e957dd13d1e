/*
 * Presenter for the employee removal screen. On first attach it formats the employee's name and
 * position into the description. On the remove tap it calls the data source in presenterScope. On
 * Result.Success it sends an analytics event, derives a snackbar margin from the service's
 * merchant count, then tells the view to hide progress, go back and show the snackbar. Any other
 * result goes to the base presenter's server-error handling.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.employee.deleting

import android.content.Context
import android.text.SpannableStringBuilder
import analytics.AnalyticsEvent
import app.util.AppUtils
import com.qualeto.android.core.analytics.EventTrigger
import com.qualeto.android.core.analytics.PeltariaEmployeeState
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import app.peltaria.PeltariaDataSource
import app.crypto.result.Result
import analytics.AnalyticsTracker

@InjectViewState
class DeletingEmployeePresenter(
    private val args: DeletingEmployeeFragmentArgs,
    private val employeeRepository: PeltariaDataSource,
    private val context: Context,
    private val analytics: AnalyticsTracker,
) : BaseMvpPresenter<DeletingEmployeeView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The format argument is the name followed by a comma, plus the position and another comma
        // when the position is non-empty. Name Ann and position Cashier give "Ann, Cashier,". A
        // null or empty position gives "Ann,".
        viewState.showDescription(
            context.getString(
                // string resource of the description
                2132018878,
                SpannableStringBuilder(args.employee.name).apply {
                    append(",")
                    if (args.employee.position?.isNotEmpty() == true) {
                        append(" ")
                        append(args.employee.position)
                        append(",")
                    }
                }
            )
        )
    }

    fun onClickRemove() {
        presenterScope.launch {
            // Only the employee id is passed, and any result other than Result.Success takes the
            // else branch.
            val result = employeeRepository.getQrCode(args.employee.id)
            if (result is Result.Success) {
                // The event fields come from the analytics session state, including that state's
                // own employee, not from the screen's args.
                val peltariaAnalytics = analytics.peltariaSession
                val session = peltariaAnalytics.state
                val employee = session.employee
                val event: AnalyticsEvent = AnalyticsEvent.Custom.Action("Services.qr.employee.delete.success")
                event.params = mapOf(
                    "\$event_trigger" to EventTrigger.SUCCESS_REQUEST.value,
                    "scenario" to session.mainMerchant?.value,
                    "scenario_id" to session.merchantName,
                    "employee_phone" to employee?.phone,
                    "employee_name" to employee?.name,
                    "employee_position" to employee?.position,
                    "merchants_avaliable" to session.count,
                    "merchants_selected" to employee?.merchants?.size,
                    "refund" to session.employee?.refundsAllowed,
                    "state" to PeltariaEmployeeState.EDIT.value
                )
                peltariaAnalytics.sender.trackEvent(event)
                // A missing service, service data or merchant list counts as 0 merchants. For
                // example, 3 merchants select the dimen, while 0 or 1 gives 0.
                val merchantCount = employeeRepository.getService()
                    ?.serviceData
                    ?.merchants
                    ?.size
                    ?: 0
                // dimen resource passed to the snackbar when there is more than one merchant
                val offsetRes = if (merchantCount > 1) 2131166181 else 0
                // The order is hide progress, pop the screen, then show the snackbar. The last two
                // commands are OneExecution, so they are not replayed.
                AppUtils.withMainContext {
                    viewState.setProgressVisible(false)
                    viewState.navigateBack()
                    viewState.showWarning(offsetRes)
                }
            } else {
                handleServerError(result, null)
                AppUtils.withMainContext { viewState.setProgressVisible(false) }
            }
        }
    }
}

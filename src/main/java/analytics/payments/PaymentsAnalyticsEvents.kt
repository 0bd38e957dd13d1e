/*
 * Declares, without implementing, the events a payments flow reports for analytics: screen
 * lifecycle, navigation, selections, toggles, filters and free-form actions. Every method returns
 * Unit, so an implementation can only record events.
 */
package analytics.payments

import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.operation.PaymentType

interface PaymentsAnalyticsEvents {
    fun onScreenOpened()
    fun onSearch(query: String)
    fun onBack()
    fun onContinue()
    fun onCancel()
    fun onTabSelected(index: Int)
    fun onPaymentTypeSelected(type: PaymentType)
    fun onItemToggled(index: Int, isOn: Boolean)
    fun onConfirm()
    fun onRetry()
    fun onToggleChanged(isOn: Boolean)
    fun onFilterChanged(title: String)
    fun list()
    fun onRefresh()
    fun onOperationSelected(operation: Operation)
    fun onAction(action: String, value: String)
    /**
     * All three parameters are nullable, so a location choice can be reported without a toggle
     * state or coordinates.
     */
    fun onLocationSelected(isOn: Boolean?, defaultLatitude: Double?, defaultLongitude: Double?)
    fun onClose()
    fun view()
}

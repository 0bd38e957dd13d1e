package analytics.payments

import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.operation.PaymentType

interface PaymentsAnalyticsEvents {
    fun onScreenOpened()
    fun onSearch(contractor: String)

    fun onBack()
    fun onContinue()
    fun onCancel()

    fun onTabSelected(pos: Int)
    fun onPaymentTypeSelected(paymentType: PaymentType)

    fun onItemToggled(pos: Int, enabled: Boolean)

    fun onConfirm()
    fun onRetry()

    fun onToggleChanged(checked: Boolean)
    fun onFilterChanged(name: String)
    fun onRefresh()

    fun list()
    fun view()

    fun onOperationSelected(operation: Operation)
    fun onAction(paymentTypeValue: String, paymentName: String)

    /**
     * PaymentsAnalyticsInteractorImpl throws NoWhenBranchMatchedException for a null isPay, so
     * callers pass true to pay or false to save.
     */
    fun onLocationSelected(isPay: Boolean?, paymentAmount: Double?, paymentCommission: Double?)
    fun onClose()
}

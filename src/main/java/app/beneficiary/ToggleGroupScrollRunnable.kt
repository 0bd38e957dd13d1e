package app.beneficiary

import app.extensions.setInsetListener
import app.flow.PaymentToBeneficiaryBinding
import app.ui.helpers.BottomInsetMarginListener
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.PaymentToBeneficiaryFragment
import kotlin.jvm.internal.Ref

/**
 * Обрабатывает скролл для toggleGroup
 */
class ToggleGroupScrollRunnable (
    private val scrollState: Ref.IntRef,
    private val binding: PaymentToBeneficiaryBinding,
    private val threshold: Int,
    private val fragment: PaymentToBeneficiaryFragment
) : Runnable {
    override fun run() {
        // The shared counter drops by the toggle group's bottom on every run, so repeated runs
        // keep lowering it. For example, 900 with bottom 600 gives 300.
        scrollState.element -= binding.toggleGroup.bottom

        // No listener is installed unless the remainder exceeds threshold. A null amountFocusFlag
        // counts as false.
        if (scrollState.element > threshold) {
            binding.toggleGroup.setInsetListener(
                BottomInsetMarginListener(
                    view = binding.toggleGroup,
                    defaultBottomMargin = if (fragment.amountFocusFlag == true) 0 else scrollState.element
                )
            )
        }
    }
}

/*
 * Lowers a scroll value held in an IntRef by the input layout's bottom coordinate. When the
 * remainder still exceeds threshold, it installs a BottomInsetMarginListener on that layout.
 */
package app.beneficiary

import app.extensions.setInsetListener
import app.flow.PaymentToBeneficiaryBinding
import app.ui.helpers.BottomInsetMarginListener
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.PaymentToBeneficiaryFragment
import kotlin.jvm.internal.Ref

/**
 * Обрабатывает скролл для inputLayout
 */
class InputLayoutScrollRunnable (
    private val scrollState: Ref.IntRef,
    private val binding: PaymentToBeneficiaryBinding,
    private val threshold : Int,
    private val fragment: PaymentToBeneficiaryFragment
) : Runnable {
    override fun run() {
        // The result is written back into the IntRef, so each run subtracts again from what
        // earlier runs left. Example: element 900, bottom 600 and threshold 200 leave 300, which
        // passes the check; a remainder of 150 installs nothing.
        scrollState.element -= binding.inputLayout.bottom

        if (scrollState.element > threshold) {
            // нулевой отступ, если amountFocusFlag == true, иначе отступ равен накопленному смещению
            binding.inputLayout.setInsetListener(
                BottomInsetMarginListener(
                    view = binding.inputLayout,
                    defaultBottomMargin = if (fragment.amountFocusFlag == true) 0
                    else scrollState.element
                )
            )
        }
    }
}

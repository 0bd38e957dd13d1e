/*
 * Configures the amount field once the watched view has a nonzero measured size. Layout passes
 * where either measured dimension is zero do nothing and leave the listener registered. On the
 * first pass where both are positive, it installs a DashInputFilter, a PaymentTextWatcher and a
 * kind-0 BeneficiaryFunctionCallback as the focus handler.
 */
package app.beneficiary

import android.text.InputFilter
import android.view.ViewTreeObserver
import app.amount.input.DashInputFilter
import app.flow.PaymentToBeneficiaryBinding
import app.internal.callbacks.PaymentTextWatcher
import com.qualeto.android.ui.fragment.payment.payment_to_beneficiary.PaymentToBeneficiaryFragment
import com.qualeto.core.ui.widget.replenishment.AmountInputEditText

class AmountInputLayoutListener (
    private val view: AmountInputEditText,
    private val binding: PaymentToBeneficiaryBinding,
    private val fragment: PaymentToBeneficiaryFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Detaching before configuring keeps later layout passes from adding a second text
            // watcher on top of the first.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // поле суммы настраивается один раз, после того как view измерена
            binding.amountInput.apply {
                binding.editText
                    .filters = arrayOf<InputFilter>(DashInputFilter())

                binding.editText
                    .addTextChangedListener(PaymentTextWatcher(1, fragment))

                setOnFocusChangeListener(
                    BeneficiaryFunctionCallback(0, this@AmountInputLayoutListener.binding, fragment)
                )
            }
        }
    }
}

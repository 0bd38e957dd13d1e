package app.dispatch

import android.view.View
import app.databinding.RateFragmentBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import kotlin.jvm.internal.Ref

/**
 * RateFragment's bridge between the quick-amount toggles and the amount field: a checked toggle
 * puts its amount (the number in its label, built in addQuickAmounts) into the field. [isUserFocused]
 * is set meanwhile, so the field's watcher does not clear the toggle the amount came from.
 */
class ToggleCheckedListener(
    private val view: View,
    private val isUserFocused: Ref.BooleanRef,
    private val binding: RateFragmentBinding,
    private val fragment: RateFragment
) : MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (!isChecked) return
        val label = group.findViewById<MaterialButton>(checkedId)?.text ?: return
        isUserFocused.element = true
        binding.amountInput.setAmount(label.filter { it.isDigit() }.toString().toDoubleOrNull())
        isUserFocused.element = false
    }
}

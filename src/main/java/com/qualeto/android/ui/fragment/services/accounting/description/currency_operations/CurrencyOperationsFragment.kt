/*
 * Shows a static currency operations screen that has no presenter, where both the toolbar's
 * navigation icon and the button just navigate back. The root view also gets press feedback.
 */
package com.qualeto.android.ui.fragment.services.accounting.description.currency_operations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.CurrencyOperationsBinding
import app.ui.helpers.setPressFeedback
import app.ui.screen.BaseFragment

class CurrencyOperationsFragment : BaseFragment<CurrencyOperationsBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CurrencyOperationsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is null, none of the click handlers are set.
        binding?.let { binding ->
            with(binding) {
                root.apply {
                    setPressFeedback()
                }
                toolbar.apply {
                    // The toolbar and the button share the same navigateBack action, so either one
                    // closes the screen.
                    setOnNavClickListener { navigateBack() }
                }
                button.apply {
                    setOnClickListener { navigateBack() }
                }
            }
        }
    }
}

/*
 * Shows a static status page with no presenter. The fragment inflates a layout with a button, a
 * toolbar and a status view, and it fails with the missing view's resource name if any of them is
 * absent. The toolbar's back action and the next button both just navigate back.
 */
package com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.confirmation.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import databinding.StatusPageBinding
import app.ui.helpers.setPressLift
import app.ui.helpers.applyBottomInsets

class StatusPageFragment : BaseFragment<ViewBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(2131558612, container, false)
        // The id is updated before each lookup, so the thrown message names the first view not
        // found.
        var id = 2131362070
        val buttonNext = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362070)
        if (buttonNext != null) {
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
            if (toolbar != null) {
                id = 2131364608
                // The status view is only checked for presence; the binding holds just the root,
                // the button and the toolbar.
                if (ViewBindings.findChildViewById<StatusPageView>(view, 2131364608) != null) {
                    return StatusPageBinding(view as ConstraintLayout, buttonNext, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as StatusPageBinding?)?.apply {
            toolbar.setPressLift()
            toolbar.setOnNavClickListener {
                navigateBack()
            }
            // Bottom insets are applied to the button so it is positioned clear of the system
            // bottom inset.
            buttonNext.applyBottomInsets()
            buttonNext.setOnClickListener {
                navigateBack()
            }
        }
    }
}

/*
 * Shows a status screen whose toolbar navigation and single button both go back. The binding is
 * built by hand: the layout is inflated, required children are looked up in a fixed order, and
 * onViewCreated casts the binding back to its concrete type.
 */
package com.qualeto.android.feature.selection.ui.fragment.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleBackgroundMode
import selectionbinding.PaymentFormFragmentStatusNoRegistrationBinding

class AllAccountsOpenFragment : BaseFragment<ViewBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        // attachToRoot is false, so the view is returned detached and group only supplies layout
        // params.
        val view = inflater.inflate(R.layout.payment_form_fragment_status_no_registration, group, false)
        // id tracks the child being looked up, so the exception names the missing view; e.g. a
        // missing toolbar leaves id at R.id.toolbar when the throw is reached.
        var id = R.id.button
        val button = ViewBindings.findChildViewById<PrimaryButton>(view, R.id.button)
        if (button != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                id = R.id.statusPageView
                // statusPageView must exist, but it is not passed to the binding.
                if (ViewBindings.findChildViewById<StatusPageView>(view, R.id.statusPageView) != null) {
                    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                    return PaymentFormFragmentStatusNoRegistrationBinding(view as ConstraintLayout, button, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as PaymentFormFragmentStatusNoRegistrationBinding?)?.apply {
            toolbar.run {
                setPressLift()
                setOnNavClickListener { navigateBack() }
            }
            button.setOnClickListener {
                navigateBack()
            }
            root.setRippleBackgroundMode()
        }
    }
}

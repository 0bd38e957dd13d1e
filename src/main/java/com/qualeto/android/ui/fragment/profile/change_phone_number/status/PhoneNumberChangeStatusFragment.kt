/*
 * Shows a status page whose toolbar back arrow and single button both return to the previous
 * screen. createBinding inflates the layout and wraps it in a PhoneNumberChangeStatusBinding only
 * after every required child view has been found. onViewCreated then reads that binding to style
 * the toolbar and root and to attach the navigateBack listeners. Moxy fills the presenter
 * property, and this class never calls it.
 */
package com.qualeto.android.ui.fragment.profile.change_phone_number.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.profile.change_phone_number.status.PhoneNumberChangeStatusPresenter
import com.qualeto.android.presentation.view.profile.change_phone_number.status.PhoneChangeStatusView
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import app.flow.PhoneNumberChangeStatusBinding
import app.ui.helpers.ViewHelper
import moxy.presenter.InjectPresenter
import app.ui.screen.BaseFragment
import androidx.viewbinding.ViewBindings

class PhoneNumberChangeStatusFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), PhoneChangeStatusView {

    @InjectPresenter
    lateinit var presenter: PhoneNumberChangeStatusPresenter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(R.layout.fragment_phone_number_change_status, container, false)
        // Id of the first required view that is missing, reported in the exception below
        var missingId = 2131362070
        // The lookups are nested, so each runs only after the previous view was found, and
        // missingId is left on the first absent view.
        val button = ViewBindings.findChildViewById<View>(view, 2131362070) as PrimaryButton?
        if (button != null) {
            missingId = 2131364081
            val toolbar = ViewBindings.findChildViewById<View>(view, 2131364081) as HiceToolbar?
            if (toolbar != null) {
                missingId = 2131364608
                // The StatusPageView is only checked for presence; it is not passed to the
                // binding.
                if ((ViewBindings.findChildViewById<View>(view, 2131364608) as StatusPageView?) != null) {
                    // The root is cast to ConstraintLayout, so a layout with a different root type
                    // fails here with ClassCastException.
                    return PhoneNumberChangeStatusBinding(view as ConstraintLayout, button, toolbar)
                }
            }
        }
        // Reached only when a lookup returned null; the id is turned into its resource name for
        // the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as PhoneNumberChangeStatusBinding?)?.let {
            // This block runs only when binding is non-null; otherwise no listeners are attached.
            it.toolbar.also { toolbar ->
                ViewHelper.setPressLift(toolbar)
                toolbar.setOnNavClickListener { navigateBack() }
            }

            ViewHelper.setRippleWithAlpha(it.root, 0, 7)

            // The status page's one button leaves it, like the toolbar's back arrow.
            it.button.setOnClickListener { navigateBack() }
        }
    }
}

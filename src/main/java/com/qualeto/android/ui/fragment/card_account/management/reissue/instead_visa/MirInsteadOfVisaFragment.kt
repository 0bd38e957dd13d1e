/*
 * Shows a static screen with a toolbar that goes back and an action button that moves on to
 * confirmation. createBinding checks three child views but passes only the root, the button and
 * the toolbar to the binding. onViewCreated sets the listeners once the view exists, reading the
 * binding through a nullable cast.
 */
package com.qualeto.android.ui.fragment.card_account.management.reissue.instead_visa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.navigation.ActionOnlyNavDirections
import com.qualeto.android.R
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import databinding.MirInsteadOfVisaBinding
import app.ui.helpers.navigateUp
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.screen.BaseFragment
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
class MirInsteadOfVisaFragment : BaseFragment<ViewBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558564, container, false)
        // Id of the view currently looked up, reported if it is missing
        var id = 2131362070
        val actionBtn = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362070)
        if (actionBtn != null) {
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
            if (toolbar != null) {
                id = 2131364608
                // The status page must exist for the layout to bind, yet its reference is not
                // kept, because this screen never changes its text.
                if (ViewBindings.findChildViewById<StatusPageView>(view, 2131364608) != null) {
                    return MirInsteadOfVisaBinding(view as ConstraintLayout, actionBtn, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as MirInsteadOfVisaBinding?)?.run {
            toolbar.run {
                setPressLift()
                setOnNavClickListener { navigateUp() }
            }
            root.setRippleWithAlpha(0, 7)
            // Unlike the toolbar, which goes back, the button moves forward through the
            // confirmation action via navigateActionFinallyIfExists.
            actionBtn.setOnClickListener { navigateActionFinallyIfExists(ActionOnlyNavDirections(R.id.action_to_confirmation)) }
        }
    }
}

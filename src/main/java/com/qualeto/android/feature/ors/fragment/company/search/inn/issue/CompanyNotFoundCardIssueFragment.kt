/*
 * Shows a screen for when a company card is not found and wires its three controls to navigation
 * exits. createBinding inflates the layout and checks four child views before building the
 * binding. onViewCreated then attaches listeners through the binding. The toolbar's navigation
 * icon closes the whole activity, while the two buttons leave only this destination.
 */
package com.qualeto.android.feature.ors.fragment.company.search.inn.issue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.TextButton
import databinding.CompanyNotFoundCardIssueBinding
import app.ui.helpers.setPressFeedback
import app.ui.helpers.setPressLift

class CompanyNotFoundCardIssueFragment :
    BaseFragment<CompanyNotFoundCardIssueBinding>() {

    // Inflates the layout and binds the required child views
    override fun createBinding(i: LayoutInflater, c: ViewGroup?): CompanyNotFoundCardIssueBinding {
        val view = i.inflate(2131558643, c, false)
        // id always holds the view being looked up, so a failed lookup names the right view in the
        // exception below.
        var id = 2131361992
        val textButton = ViewBindings.findChildViewById<TextButton>(view, 2131361992)
        if (textButton != null) {
            id = 2131362046
            val primaryButton = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362046)
            if (primaryButton != null) {
                id = 2131364081
                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                if (toolbar != null) {
                    id = 2131364608
                    // The status page must be present for the binding to be built, but the binding
                    // constructor does not receive it.
                    if (ViewBindings.findChildViewById<StatusPageView>(view, 2131364608) != null) {
                        return CompanyNotFoundCardIssueBinding(view as ConstraintLayout, toolbar, primaryButton, textButton)
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        // run does nothing when the binding is null, so no listener is attached then.
        binding?.run {
            textButton.setPressFeedback()
            toolbar.setPressLift()
            // finish() ends the host activity, which leaves more than navigateUp or popBackStack
            // do.
            toolbar.setOnNavClickListener { requireActivity().finish() }
            // navigateUp and popBackStack usually give the same result here; navigateUp can also
            // leave the graph when nothing is left on the back stack.
            primaryButton.setOnClickListener { findNavController().navigateUp() }
            textButton.setOnClickListener { findNavController().popBackStack() }
        }
    }
}

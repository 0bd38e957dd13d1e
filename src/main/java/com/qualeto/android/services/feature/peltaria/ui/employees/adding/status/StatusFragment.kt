/*
 * Shows the result of adding an employee: a toolbar, a status page with a title and description,
 * and one action button. The navigation argument carries the employee into a presenter built here
 * with a Koin data source and the fragment's context. On first attach the presenter sets the texts
 * and the button mode, and Moxy replays both to a recreated view. Each of the three view methods
 * reads the binding made in createBinding and does nothing while it is null.
 */
package com.qualeto.android.services.feature.peltaria.ui.employees.adding.status

import app.ui.helpers.goSafely
import com.qualeto.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding2.StatusPageBinding
import app.ui.helpers.navigateUp
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setPressLift
import app.ui.screen.BaseFragment
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

internal class StatusFragment : BaseFragment<ViewBinding>(), StatusView {

    private val args by navArgs<StatusFragmentArgs>()

    /**
     * Because it is built inside the moxyPresenter delegate, args and requireContext() are read
     * only when the presenter is first created, not on each view recreation.
     */
    val presenter: StatusPresenter by moxyPresenter {
        StatusPresenter(
            args = args,
            serviceProvider = get(),
            context = requireContext()
        )
    }

    override fun goBack() {
        navigateUp()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewBinding {
        // Inflates the layout and fails if a required view is missing
        val view = inflater.inflate(2131558683, null, false)
        // missingId tracks the view being looked up, so the exception reports the first of the
        // button, toolbar and status page that is absent.
        var missingId = 2131362086
        val primaryButton = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362086)
        if (primaryButton != null) {
            missingId = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
            if (toolbar != null) {
                missingId = 2131364608
                val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, 2131364608)
                if (statusPage != null) {
                    return StatusPageBinding(
                        view as ConstraintLayout,
                        primaryButton,
                        toolbar,
                        statusPage
                    )
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val binding = this.binding as StatusPageBinding?
        if (binding != null) {
            with(binding) {
                toolbar.setPressLift()
                toolbar.setOnNavClickListener { goBack() }
                primaryButton.setDefaultBackground()
            }
        }
    }

    override fun setTitleAndDescription(title: String, description: String) {
        val binding = this.binding as StatusPageBinding?
        if (binding != null) {
            val statusPage = binding.statusPage
            if (statusPage != null) {
                with(statusPage) {
                    setTitle(title)
                    setDescription(description)
                }
            }
        }
    }

    /**
     * When noMerchants is true, the button reads add again and closes this screen. Otherwise it
     * reads learn how and opens howtoUrl. A later call replaces both the text and the listener.
     */
    override fun showActionButton(noMerchants: Boolean, howtoUrl: String?) {
        val binding = this.binding as StatusPageBinding?
        if (binding != null) {
            with(binding.primaryButton) {
                if (noMerchants) {
                    setText(getString(R.string.adding_employee_add_again))
                    setOnClickListener { goBack() }
                } else {
                    setText(getString(R.string.adding_employee_learn_how))
                    setOnClickListener { howtoUrl.let { goSafely(it) } }
                }
            }
        }
    }
}
